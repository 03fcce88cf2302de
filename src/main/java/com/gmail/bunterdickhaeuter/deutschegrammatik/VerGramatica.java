package com.gmail.bunterdickhaeuter.deutschegrammatik;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Locale;

public class VerGramatica extends AppCompatActivity {
    String searchQuery;//se usa para poder saber si estamos viendo estas notas desde la búsqueda completa

    String subgroupId;
    String htmlPrefix;

    WebView webView;

    boolean notesChanged=false;//indica si se han cambiado o no las notas en la web ...es el valor que devolveremos en onOptionsItemSelected
    private ActionMode actionMode = null;

    private String language;//idioma de la app

    private AdView adView;
    private FrameLayout adContainer;

    //tamaño de anuncios
    private AdSize createAdaptiveAdSize() {
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The adaptive banner takes its width in dp, so pixels are divided by density, e.g. 1080
        // px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }


    private void loadInterstitialAd(){
        // Only one interstitial is kept at a time, shared through AppState; a new one is
        // requested only when the old one was shown, dismissed or failed.
        if(AppState.interstitialAd ==null) {
            AdRequest adRequest = new AdRequest.Builder().build();
//Intersticial
            InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd mInterstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            AppState.interstitialAd = mInterstitialAd;

                            AppState.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                @Override
                                public void onAdClicked() {
                                    // Called when a click is recorded for an ad.
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when ad is dismissed.
                                    // Set the ad reference to null so you don't show the ad a second time.
                                    AppState.interstitialAd  = null;
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when ad fails to show.
                                    AppState.interstitialAd  = null;
                                }

                                @Override
                                public void onAdImpression() {
                                    // Called when an impression is recorded for an ad.
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            AppState.interstitialAd = null;
                        }
                    });
        }
    }

    private void loadBannerAd() {
//banner
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // Clearing the container first leaves only one banner in it if this runs again.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdSize adSize = createAdaptiveAdSize();
        adView.setAdSize(adSize);


        // The request is built once and kept in AppState, so later banners reuse it.
        if(AppState.adRequest ==null) AppState.adRequest =new AdRequest.Builder().
                        build();


        adView.loadAd(AppState.adRequest);

    }

    public void setLocale(String l) {
        // Si no se ha guardado el idioma antes nos vamos sin hacer nada
        if (l.equalsIgnoreCase(""))
            return;

        Locale locale = new Locale(l);

        Locale.setDefault(locale);
        Configuration config = new Configuration();

        config.locale = locale;

//actualizamos el configuration
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    public String getSavedLanguage()
    {
        SharedPreferences settings = getSharedPreferences("mispreferencias",MODE_PRIVATE);
        // German is the default when no language has been saved.
        return settings.getString("pref_idiomamostrar_valor", "de");
    }

    @Override
    protected void onActivityResult(int requestCode  , int resultCode, Intent data) {

        // Request code 1 is the editor started from the Edit menu item.
        if(requestCode  ==1) {
//set notesChanged
            if(resultCode == RESULT_OK){
                // notesChanged stays true once any edit changed the notes, so a later edit with no
                // changes does not hide it; the page is reloaded only when the notes changed.
                if(data.getBooleanExtra("nuevasnotas",false)) {
                    notesChanged=true;

//recarga notas
                    webView.loadDataWithBaseURL("file:///android_asset/", htmlPrefix + AppState.notes.get(Integer.parseInt(subgroupId)-1) + "</pre></b></BODY></HTML>","text/html", "UTF-8",null);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner created in loadBannerAd.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    /**
     * Back always returns RESULT_OK with the change flag, so the caller can tell whether to
     * refresh.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent();
//pasamos los datos
        intent.putExtra("nuevasnotas", notesChanged);
//si cancelamos no hacemos nada, dejamos que no se haga nada nunca cancelamos, solo volvemos
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ver_gramatica);

        language=getSavedLanguage();

        setLocale(language);

//initialize the Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        adContainer = findViewById(R.id.ad_view_container);
        // el banner se carga cuando el contenedor ya está colocado
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBannerAd();
            }
        });

        Bundle extras = getIntent().getExtras(); //obtenemos el DICCIONARIO de los datos actuales

        String subgroupTitle = extras.getString("subgrupo");
        subgroupId =  extras.getString("idsubgrupo");
        htmlPrefix=extras.getString("HTML_INCOMPLETO");

        searchQuery = extras.getString("cadenaBuscadaBusquedaCompleta");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

//para que aparezca el título del subgrupo
        getSupportActionBar().setTitle(subgroupTitle);

        // Cargar WebView

        webView = findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //se escapa la cadena para usarla dentro de un literal de JavaScript
                if(searchQuery !=null)webView.loadUrl("javascript:MyApp_HighlightAllOccurencesOfString('"+searchQuery.replace("\\", "\\\\").replace("'", "\\'")+"')");
            }
        });

        // Notes are 1-based here and the list is 0-based, so subgroup "3" shows notes.get(2); a
        // non-numeric or out-of-range id throws and ends onCreate.
        webView.loadDataWithBaseURL("file:///android_asset/", htmlPrefix + AppState.notes.get(Integer.parseInt(subgroupId) -1) + "</pre></b></BODY></HTML>", "text/html", "UTF-8",null);

        final SharedPreferences settings = getSharedPreferences("mispreferencias",MODE_PRIVATE);


        // The counter counts every opening of this screen and is saved at once so the count
        // carries over to later runs.
        AppState.interstitialCounter++;

        settings.edit().putInt("interstitial_contador", AppState.interstitialCounter).commit();

        // From the fifth opening on, an interstitial is requested ahead of time, so one can be
        // ready when the count passes five.
        if(AppState.interstitialCounter>4)loadInterstitialAd();//cagar intersticial antes de que podamos verlo

        // The ad only shows once it has loaded and the count is above five; if it is not ready
        // yet, the count keeps growing and the show is tried again on the next opening.
        if(AppState.interstitialAd !=null && AppState.interstitialCounter>5) {
            //resetea contador
            AppState.interstitialCounter=0;
            settings.edit().putInt("interstitial_contador", AppState.interstitialCounter).commit();
            AppState.interstitialAd.show(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Item id 1 must match the case in onOptionsItemSelected.
        MenuItem menuItem = menu.add(Menu.NONE, 1, Menu.NONE, "Edit").setIcon(android.R.drawable.ic_menu_edit);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;

        switch(item.getItemId()){
            // The Up button returns the same result as Back.
            case android.R.id.home:
                intent = new Intent();
//pasamos los datos
                intent.putExtra("nuevasnotas", notesChanged);
//si cancelamos no hacemos nada, dejamos que no se haga nada nunca cancelamos, solo volvemos
                setResult(RESULT_OK, intent);

                finish();

                return true;
            case 1:
                Intent intent2 = new Intent(this,NotesActivity.class);

                intent2.putExtra("idsubgrupo", subgroupId);

                startActivityForResult(intent2, 1);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
