/*
 * Shows a promotion screen made of three text lines from resources, with a close button that only
 * finishes the activity. Tapping anywhere on the layout opens the developer's listing. It first
 * tries the store app through the market scheme, and if startActivity throws because nothing
 * handles that, it opens the web store page instead. Nothing is stored, and no data is sent back
 * to the caller.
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

public class PublicityActivity extends AppCompatActivity {

    private ImageButton closeButton;
    private RelativeLayout adLayout;
    private TextView adLine1;
    private TextView adLine2;
    private TextView adLine3;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publicidad);

        closeButton = findViewById(R.id.BOTONCERRARPUBLICIDAD);
        closeButton.setOnClickListener(new ImageButton.OnClickListener() {

            @Override
            public void onClick(final View v) {

                // No result is set before finishing, so a caller that started this for a result
                // receives RESULT_CANCELED.
                PublicityActivity.this.finish();

            }

        });

        adLine1 = findViewById(R.id.TEXTOPUBLICIDAD1);
        adLine1.setText(R.string.publicidad_cadena1);

        adLine2 = findViewById(R.id.TEXTOPUBLICIDAD2);
        adLine2.setText(R.string.publicidad_cadena2);

        adLine3 = findViewById(R.id.TEXTOPUBLICIDAD3);
        adLine3.setText(R.string.publicidad_cadena3);

        adLayout = findViewById(R.id.RELATIVELAYOUTPUBLICIDAD);
        adLayout.setOnClickListener(new RelativeLayout.OnClickListener() {

            @Override
            public void onClick(final View v) {

            // The whole layout acts as one tap target, so a tap on any text line also ends up
            // here, unless a child view consumes the click itself.
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://developer?id=Example%20Vendor"));
            // Any exception from the first start, such as having no store app installed, sends the
            // user to the browser page instead.
            try {
                //try to go the Google Play page:
                startActivity(intent);
            } catch (final Exception e) {
                //try to launch the browser:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Vendor")));
            } //end catch

        }

        });

    } // end onCreate()

}
