/*
 * Shows a second promotion screen with four text lines from resources, on its own layout, and a
 * close button that simply finishes the activity. A tap on the layout opens the developer's
 * listing. It first tries the market scheme in a store app, and when startActivity throws because
 * nothing handles that, it opens the web store page. The activity keeps no state beyond its view
 * references and sends no data back to whoever started it.
 */
package com.gmail.bunterdickhaeuter.deutschegrammatik;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PublicityOtherAppsActivity extends AppCompatActivity {

    private ImageButton closeButton;
    private RelativeLayout adLayout;
    private TextView adLine1;
    private TextView adLine2;
    private TextView adLine3;
    private TextView adLine4;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publicidad2);

        closeButton = findViewById(R.id.BOTONCERRARPUBLICIDAD);
        closeButton.setOnClickListener(new ImageButton.OnClickListener() {

            @Override
            public void onClick(final View v) {

                // No result is set before finishing, so a caller waiting for one receives
                // RESULT_CANCELED.
                PublicityOtherAppsActivity.this.finish();

            }

        });

        adLine1 = findViewById(R.id.PUBLICIDADOTRAS_APP1);
        adLine1.setText(R.string.publicidadotras_app1);

        adLine2 = findViewById(R.id.PUBLICIDADOTRAS_APP2);
        adLine2.setText(R.string.publicidadotras_app2);

        adLine3 = findViewById(R.id.PUBLICIDADOTRAS_APP3);
        adLine3.setText(R.string.publicidadotras_app3);

        adLine4 = findViewById(R.id.PUBLICIDADOTRAS_APP4);
        adLine4.setText(R.string.publicidadotras_app4);

        adLayout = findViewById(R.id.RELATIVELAYOUTPUBLICIDAD);
        adLayout.setOnClickListener(new RelativeLayout.OnClickListener() {

            @Override
            public void onClick(final View v) {

                // The whole layout is one tap target for all four lines; the market link is tried
                // first and the web listing is the fallback.
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://developer?id=Example%20Vendor"));
                try {
                    //try to go the Google Play page:
                    startActivity(intent);
                } catch (final Exception e) {
                    //try to launch the browser:
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Vendor")));
                } //end catch

            } //end onClick()

        }); //end OnClickListener

    } // end onCreate()

}
