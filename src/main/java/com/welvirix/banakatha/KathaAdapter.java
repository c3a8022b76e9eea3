package com.welvirix.banakatha;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows one row per Katha with its title. The list is kept by reference, so the
 * caller must call the notify methods after changing it.
 */
public class KathaAdapter extends RecyclerView.Adapter<KathaAdapter.KathaViewHolder> {
    private ArrayList<Katha> mKatha;
    private KathaAdapter.OnItemClickListener mListener;

    public interface OnItemClickListener{
        void onItemClick(int position);

    }
    /**
     * Each holder captures the listener when it is created, so set it before the first layout
     * pass; holders made earlier keep the old listener.
     */
    public void setOnItemClickListener(KathaAdapter.OnItemClickListener listener){
        mListener = listener;
    }

    public static class KathaViewHolder extends RecyclerView.ViewHolder{
       public TextView title;

        public KathaViewHolder(View itemView, final KathaAdapter.OnItemClickListener listener){
            super(itemView);

            title = itemView.findViewById(R.id.mahasudasnaButton);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        int position = getAdapterPosition();
                        // The position is NO_POSITION while the item is being removed or before
                        // the adapter update is laid out, so such clicks are dropped.
                        if (position !=  RecyclerView.NO_POSITION){
                            listener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }
    /**
     * The list must not be null, because it is read on every count and bind.
     */
    public KathaAdapter(ArrayList<Katha> katha){
        mKatha = katha;
    }

    @NonNull
    @Override
    public KathaAdapter.KathaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //how to create view holder
        // will inflate the layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.katha_item , parent, false);
        return new KathaViewHolder(v, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull KathaAdapter.KathaViewHolder holder, int position) {
        //what should happen when we bind the view holder
        Katha currentItem = mKatha.get(position);
        holder.title.setText(currentItem.getTitle());


    }

    @Override
    public int getItemCount() {
        return mKatha.size();
    }
}
