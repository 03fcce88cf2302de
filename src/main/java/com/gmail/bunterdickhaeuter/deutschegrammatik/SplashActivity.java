/*
 * Shows a portrait splash screen without a title bar, with the app name, the version and a pulsing
 * loading text, and then opens AppState after three seconds. The stored language code is read from
 * "mispreferencias", saved back and applied to the resources before the texts are set, so they
 * appear in that language. A java.util.Timer fires the switch once on its own background thread,
 * and the splash finishes itself right after starting the next screen. onDestroy cancels the
 * timer, so leaving the splash early stops the pending start.
 */
package com.gmail.bunterdickhaeuter.deutschegrammatik;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {

    TextView appNameText;
    TextView copyrightText;
    TextView versionText;
    TextView loadingText;
    Timer timer;

    /**
     * An empty code is ignored. Otherwise the code is saved, becomes the default locale and is
     * pushed into the base context's resources for the lookups that follow.
     */
    public void setLanguage(final String language) {

        if (language.equalsIgnoreCase("")) {
            return;
        }

        final Locale locale = new Locale(language);
        saveLanguage(language);
        Locale.setDefault(locale);
        final Configuration config = new Configuration();

        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

    } //end setLanguage()

    /**
     * Returns the stored code, or de when none exists yet.
     */
    public String getLanguage() {
        final SharedPreferences sharedPreferences = getSharedPreferences("mispreferencias", Context.MODE_PRIVATE);
        return sharedPreferences.getString("pref_idiomamostrar_valor", "de");
    }

    public void saveLanguage(final String language) {

        SharedPreferences.Editor editor = getSharedPreferences("mispreferencias", MODE_PRIVATE).edit();
        editor.putString("pref_idiomamostrar_valor", language);
        editor.commit();

    } //end saveLanguage()

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash_screen);

        // Also saves the code it reads, so a first start stores de.
        this.setLanguage(this.getLanguage());  //in order to apply the setting to this screen

        copyrightText = findViewById(R.id.DERECHOS);
        appNameText = findViewById(R.id.NOMBRE_APP_LARGO);
        versionText = findViewById(R.id.VERSION);
        loadingText = findViewById(R.id.LOADING);

        copyrightText.setText(R.string.derechos);
        appNameText.setText("Deutsche Grammatik");
        try {
            versionText.setText("Ver " + getPackageManager().getPackageInfo(getPackageName(),0).versionName);
        }
        catch (final Exception e) {
            versionText.setText("Ver unknown");
        }
        loadingText.setText(R.string.cargando);

        //loadingText color animation:
        final ValueAnimator colorAnim = ObjectAnimator.ofInt(loadingText, "textColor", 0xffacacac, 0xffff4040);
        // Each pass from grey to red takes one second. With an infinite repeat in REVERSE mode,
        // the text pulses back and forth for as long as the splash is shown.
        colorAnim.setDuration(1000);
        // Without ArgbEvaluator the int animator would step through the packed colour numbers
        // instead of blending each colour channel.
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.setRepeatCount(ValueAnimator.INFINITE);
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
        colorAnim.start();

        // Runs on the Timer's own thread, so startActivity and finish are called from there rather
        // than from the UI thread.
        TimerTask task = new TimerTask() {
			  @Override
			  public void run() {
				  //open the main screen:
				  Intent intent = new Intent().setClass(SplashActivity.this, AppState.class);
				  startActivity(intent);
                  finish();  //disappear SplashActivity
			  }
        };
        timer = new Timer();
        // Fires once, 3000 ms after onCreate schedules it.
        timer.schedule(task, 3000);

    } // end onCreate()

    @Override
    protected void onDestroy() {
        // Leaving the splash with Back cancels the pending start of the main screen.
        timer.cancel();
        super.onDestroy();
    }

}
