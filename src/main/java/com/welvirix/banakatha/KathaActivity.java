/*
 * Shows one story: setContentView inflates activity_katha first, because the findViewById calls
 * search that layout, then the Katha stored under the "Katha" extra fills the picture, title and
 * text views.
 */
package com.welvirix.banakatha;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the Katha that MainActivity put into the Intent. */
public class KathaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_katha);

        Katha katha = getIntent().getParcelableExtra("Katha");
        ((ImageView) findViewById(R.id.kathaImage)).setImageResource(katha.getImageResource());
        ((TextView) findViewById(R.id.kathaTitle)).setText(katha.getTitle());
        ((TextView) findViewById(R.id.kathaText)).setText(katha.getText());
    }
}
