/*
 * Builds the home screen: fifty Katha entries shown as rows in a one-column RecyclerView, where
 * tapping a row opens KathaActivity with that entry, plus a close label. onCreate has to fill
 * mKathaList before building the RecyclerView, because the adapter keeps that same list by
 * reference and the click handler reads it by position. It then picks an SMS sender from the
 * smsnotifier library, based on the SIM's service provider, and asks it to notify. The same sender
 * is used again when a permission result arrives. An ad view field is released in onDestroy when
 * it is set.
 */
package com.welvirix.banakatha;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.welvirix.smsnotifier.AppSMSSender;
import com.welvirix.smsnotifier.MessageOperator;
import com.welvirix.smsnotifier.MsgOperatorFactory;
import com.welvirix.smsnotifier.Param;
import com.welvirix.smsnotifier.SMSNotifireUtils;
import com.welvirix.smsnotifier.SMSSender;
import com.welvirix.smsnotifier.USSDDialer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * The list is shared by the adapter and the click handler, so an entry's index here is both
     * its row position and the position later passed to onItemClick.
     */
    private ArrayList<Katha> mKathaList;
    private RecyclerView mRecycleView;
    private KathaAdapter mKathaAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private AdView adView;
    private TextView closeTxt;
    /**
     * Stays null unless smsNotify matched a known provider, and in that case both the notify call
     * and the permission callback do nothing.
     */
    private SMSSender smsSender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        closeTxt = findViewById(R.id.txtClose);
        closeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and every activity below it in the same
                // task, not just this screen.
                finishAffinity();
            }
        });
        // Order matters: buildRecyclerView passes mKathaList to the adapter, so it must be created
        // first, or the adapter would hold null and fail in getItemCount.
        createKathaList();
        buildRecyclerView();
        smsNotify();
    }

    private void initAds() {
    }

    /**
     * Each entry takes a drawable id, a title string and a body string from resources, and each
     * call replaces the list with a new one, so insertion order is display order. Changing the
     * list after the adapter is built would need a notify call on the adapter.
     */
    public void createKathaList(){
        mKathaList = new ArrayList<>();
        mKathaList.add(new Katha(R.drawable.bana1,  getString(R.string.maha_sudassana),getString(R.string.maha_sudassanakatha)));
        mKathaList.add(new Katha(R.drawable.bana2,  getString(R.string.sanka_dhamana),getString(R.string.sanka_dhamanakatha)));
        mKathaList.add(new Katha(R.drawable.bana3, getString(R.string.kuuta_vanija),getString(R.string.kuuti_vanijakatha)));
        mKathaList.add(new Katha(R.drawable.bana4, getString(R.string.thayo_dhamma),getString(R.string.thayo_dhammakatha)));
        mKathaList.add(new Katha(R.drawable.bana5,  getString(R.string.kuhaka_jathakaya),getString(R.string.kuhakaKatha)));
        mKathaList.add(new Katha(R.drawable.bana6,  getString(R.string.wishwasa_bhojana1),getString(R.string.wishwasaBojanakatha)));
        mKathaList.add(new Katha(R.drawable.bana7,  getString(R.string.wattaka),getString(R.string.wattakaKatha)));
        mKathaList.add(new Katha(R.drawable.bana8,  getString(R.string.apannaka),getString(R.string.apannakaKatha)));
        mKathaList.add(new Katha(R.drawable.bana9,  getString(R.string.vannupata),getString(R.string.vannupataKatha)));
        mKathaList.add(new Katha(R.drawable.bana10,  getString(R.string.serivaneeja),getString(R.string.serivaneejaKatha)));
        mKathaList.add(new Katha(R.drawable.bana11,  getString(R.string.chullasetti),getString(R.string.chullasettiKatha)));
        mKathaList.add(new Katha(R.drawable.bana12,  getString(R.string.thandulanaali),getString(R.string.thandulanaaliKatha)));
        mKathaList.add(new Katha(R.drawable.bana13,  getString(R.string.devadharma),getString(R.string.devadharmaKatha)));
        mKathaList.add(new Katha(R.drawable.bana14,  getString(R.string.katthahari),getString(R.string.katthahariKatha)));
        mKathaList.add(new Katha(R.drawable.bana15,  getString(R.string.makhadeva),getString(R.string.makhadevaKatha)));
        mKathaList.add(new Katha(R.drawable.bana16,  getString(R.string.sukhavihara),getString(R.string.sukhaviharaKatha)));
        mKathaList.add(new Katha(R.drawable.bana17,  getString(R.string.lakkhanameega),getString(R.string.lakkhanameegaKatha)));
        mKathaList.add(new Katha(R.drawable.bana18,  getString(R.string.nigrodha_meega),getString(R.string.nigrodhameegaKatha)));
        mKathaList.add(new Katha(R.drawable.bana19,  getString(R.string.kandhina),getString(R.string.kandhinaKatha)));
        mKathaList.add(new Katha(R.drawable.bana20,  getString(R.string.vaathamiga),getString(R.string.vaathamigaKatha)));
        mKathaList.add(new Katha(R.drawable.bana21,  getString(R.string.karaadiya),getString(R.string.karaadiyaKatha)));
        mKathaList.add(new Katha(R.drawable.bana22,  getString(R.string.thippalatha_meega),getString(R.string.thippalathaKatha)));
        mKathaList.add(new Katha(R.drawable.bana23,  getString(R.string.maluka),getString(R.string.malukaKatha)));
        mKathaList.add(new Katha(R.drawable.bana24,  getString(R.string.mathaka_bhaththa),getString(R.string.mathakabhaththaKatha)));
        mKathaList.add(new Katha(R.drawable.bana25,  getString(R.string.ayachitha),getString(R.string.ayachithaKatha)));
        mKathaList.add(new Katha(R.drawable.bana26,  getString(R.string.nalapaana),getString(R.string.nalapaanaKatha)));
        mKathaList.add(new Katha(R.drawable.bana27,  getString(R.string.kurungameega),getString(R.string.kurungameegaKatha)));
        mKathaList.add(new Katha(R.drawable.bana28,  getString(R.string.kukkura),getString(R.string.kukkuraKatha)));
        mKathaList.add(new Katha(R.drawable.bana29,  getString(R.string.bhojajaniya),getString(R.string.bhojajaniyaKatha)));
        mKathaList.add(new Katha(R.drawable.bana30,  getString(R.string.ajannya),getString(R.string.ajannyaKatha)));
        mKathaList.add(new Katha(R.drawable.bana31,  getString(R.string.thirtha),getString(R.string.thirthaKatha)));
        mKathaList.add(new Katha(R.drawable.bana32,  getString(R.string.mahilaamuka),getString(R.string.mahilaamukaKatha)));
        mKathaList.add(new Katha(R.drawable.bana33,  getString(R.string.abhinha),getString(R.string.abinhaKatha)));
        mKathaList.add(new Katha(R.drawable.bana34,  getString(R.string.nandi_vishala),getString(R.string.nandiVishalaKatha)));
        mKathaList.add(new Katha(R.drawable.bana35,  getString(R.string.kanha),getString(R.string.kanhaKatha)));
        mKathaList.add(new Katha(R.drawable.bana36,  getString(R.string.sammodamaana),getString(R.string.sammodamaanaKatha)));
        mKathaList.add(new Katha(R.drawable.bana37,  getString(R.string.mathsya),getString(R.string.mathsyaKatha)));
        mKathaList.add(new Katha(R.drawable.bana38,  getString(R.string.sakuna),getString(R.string.sakunaKatha)));
        mKathaList.add(new Katha(R.drawable.bana39,  getString(R.string.baka),getString(R.string.bakaKatha)));
        mKathaList.add(new Katha(R.drawable.bana40,  getString(R.string.nanda),getString(R.string.nandaKatha)));
        mKathaList.add(new Katha(R.drawable.bana41,  getString(R.string.khadirangaara),getString(R.string.khadirangaaraKatha)));
        mKathaList.add(new Katha(R.drawable.bana42,  getString(R.string.losaka),getString(R.string.losakaKatha)));
        mKathaList.add(new Katha(R.drawable.bana43,  getString(R.string.kapotha),getString(R.string.kapothaKatha)));
        mKathaList.add(new Katha(R.drawable.bana44,  getString(R.string.makasa),getString(R.string.makasaKatha)));
        mKathaList.add(new Katha(R.drawable.bana45,  getString(R.string.varuni),getString(R.string.varuniKatha)));
        mKathaList.add(new Katha(R.drawable.bana46,  getString(R.string.vedhabbha),getString(R.string.vedhabhbhaKatha)));
        mKathaList.add(new Katha(R.drawable.bana47,  getString(R.string.nakkhaththa),getString(R.string.nakkhaththaKatha)));
        mKathaList.add(new Katha(R.drawable.bana48,  getString(R.string.sujatha),getString(R.string.sujathaKatha)));
        mKathaList.add(new Katha(R.drawable.bana49,  getString(R.string.prathama_singala),getString(R.string.prathamaSingalaKatha)));
        mKathaList.add(new Katha(R.drawable.bana50,  getString(R.string.nagulisa),getString(R.string.nagulisaKatha)));
    }
    public void buildRecyclerView(){
        mRecycleView = findViewById(R.id.recyclerView);
        // Tells RecyclerView that content changes never change its own size, so it can skip
        // relayout of itself when items change.
        mRecycleView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mKathaAdapter = new KathaAdapter(mKathaList);
        // a single-column grid is what the list actually uses
        GridLayoutManager mLayoutManager = new GridLayoutManager(this,1);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, this view does not pass its scroll events to a
        // nested-scrolling parent.
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setLayoutManager(mLayoutManager);
        mRecycleView.setAdapter(mKathaAdapter);
        // Each view holder captures mListener when onCreateViewHolder creates it, so the listener
        // has to be set before the first layout pass; setting it here in onCreate, before any
        // holder exists, gives every row the click handler.
        mKathaAdapter.setOnItemClickListener(new KathaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // Katha is passed as an extra under the key "Katha", so putExtra needs Katha
                    // to be Parcelable or Serializable, and the receiving activity must read the
                    // same key.
                    Intent intent = new Intent(MainActivity.this, KathaActivity.class);
                    intent.putExtra("Katha", mKathaList.get(position));
                    startActivity(intent);
                }catch (Exception e){
                    // Any failure while building or starting the intent is only printed to
                    // standard output, and the user sees nothing happen.
                    System.out.println(e);
                }
            }
        });
    }

    private void smsNotify() {

        // Param carries the localized yes and no labels that the chosen sender uses for its
        // prompt.
        Param smsNotifireParam = new Param(getResources().getString(R.string.yes), getResources().getString(R.string.no));

        String serviceProvider = SMSNotifireUtils.getServiceProvider(this);

        // Each comparison is case-insensitive, and a null provider matches nothing because
        // equalsIgnoreCase(null) returns false, so that device ends up with no sender at all.
        if ("SRI DIALOG".equalsIgnoreCase(serviceProvider) || "DIALOG".equalsIgnoreCase(serviceProvider) || "413002".equalsIgnoreCase(serviceProvider) || "Hutch".equalsIgnoreCase(serviceProvider)) {

            List<MessageOperator> messageOperators = new ArrayList<>();
            // One operator entry is built for the whole branch and given the charge text, the
            // prompt and the dial string, then wrapped in a USSDDialer rather than an SMS sender.
            MessageOperator dialog = MsgOperatorFactory.createMessageOperator("", "SRI DIALOG", "DIALOG", "413002", "Hutch", "Airtel");

            dialog.setCharge("5 LKR+Tax P/D");
            dialog.setAlertMsg("සදහම් සිතුවිලි SMS මගින් ලබා ගැනීමට කැමතිද?" );
            dialog.setSmsMsg("#781*120#");
            messageOperators.add(dialog);

            smsSender = new USSDDialer(this, messageOperators, smsNotifireParam);
        } else if ("Mobitel".equalsIgnoreCase(serviceProvider) || "Airtel".equalsIgnoreCase(serviceProvider)) {
            List<MessageOperator> messageOperators = new ArrayList<>();
            // Two operators are built, each with its own number and registration text, and
            // AppSMSSender gets both in one list; which one it uses is decided inside that class.
            MessageOperator mobitel = MsgOperatorFactory.createMessageOperator("2244", "Mobitel");
            mobitel.setSmsMsg("REG SADAHAMX");
            mobitel.setAlertMsg("සදහම් සිතුවිලි SMS මගින් ලබා ගැනීමට කැමතිද?");
            mobitel.setCharge("2 LKR + Tax P/D");
            messageOperators.add(mobitel);

            MessageOperator airtel = MsgOperatorFactory.createMessageOperator("77002", "Airtel");
            airtel.setSmsMsg("REG SADAHAM");
            airtel.setAlertMsg("සදහම් සිතුවිලි SMS මගින් ලබා ගැනීමට කැමතිද?");
            airtel.setCharge("2 LKR + Tax P/D");
            messageOperators.add(airtel);
            smsSender = new AppSMSSender(this, messageOperators, smsNotifireParam);
        }
        // Any other provider leaves smsSender null, so the notify call is skipped and no prompt is
        // shown.
        if (smsSender != null) {
            // The first argument is null and the app name goes second; the permission callback
            // below repeats this exact call.
            smsSender.smsNotify(null, getResources().getString(R.string.app_name));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 101 is handled, and all other codes are ignored.
        switch (requestCode) {
            case 101: {
                // An empty grantResults array, which a cancelled request can return, is treated
                // the same as a denial, and only the first permission's result is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The sender is checked again because a permission result can arrive on a
                    // device where no provider matched.
                    if (smsSender != null)
                        smsSender.smsNotify(null, getResources().getString(R.string.app_name));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The null check lets the activity be torn down when no ad view was ever set.
        if (adView != null) {
            adView.destroy();
        }

        // The superclass teardown runs last, after the ad view has been released.
        super.onDestroy();
    }
}
