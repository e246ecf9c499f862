/*
 * Start screen with four image buttons. Start opens SecondActivity and then asks for an
 * interstitial; Rate opens this app's Play Store page, More opens a Play Store developer page
 * built from MainAds.MoreApps, and Share sends the app name with a store link as plain text. Ads
 * follow the pattern in Creation: two seconds after each resume loadAds initialises StartApp,
 * Unity and IronSource and loads a new Facebook interstitial, onPause cancels a load not yet run,
 * and onDestroy releases the interstitial. showInterstitial takes the first ready network in the
 * order Facebook, IronSource, Unity, else StartApp.
 */
package com.bridetec.labeditor.photolabeditor;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Class use for the First activity with start, rate, share and more apps buttons and Ads
 */
public class FirstActivity extends AppCompatActivity implements
        InterstitialAdListener {
    ImageView startButton;
    ImageView rateButton;
    ImageView shareButton;
    ImageView moreButton;
    /**
     * Runs the delayed ad load on the main thread; onPause clears it.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        startButton = findViewById(R.id.start);
        rateButton = findViewById(R.id.rate);
        shareButton = findViewById(R.id.share);
        moreButton = findViewById(R.id.more);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SecondActivity is started before showInterstitial, so the ad is requested while
                // the next screen opens.
                Intent in = new Intent(FirstActivity.this, SecondActivity.class);
                startActivity(in);
                showInterstitial();
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app's own package name serves as its store listing id.
                final String appPackageName = getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                startActivity(i);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareBody = getResources().getString(R.string.app_name);
                String appPackageName = getPackageName();
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // The text is the app name, a line break, then the store link for this package.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + " \n : https://play.google.com/store/apps/details?id=" + appPackageName);
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=" + MainAds.MoreApps));
                startActivity(i);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad load waits 2000 ms after every resume, so it runs again each time the screen
        // returns.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAds();
            }
        }, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A load still waiting is dropped with the screen; the next resume posts it again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        // The interstitial is released with the activity that is its listener.
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
        }
        super.onDestroy();
    }

    //Declare the function to load Ads
    private void loadAds() {
        // StartApp is initialised here, on every delayed load.
        StartAppSDK.init(FirstActivity.this, MainAds.Start_Ads, true);
        UnityAds.initialize(FirstActivity.this, MainAds.UnityAds, unityAdsListener);
        startIronSourceInitTask();
        // Any earlier interstitial is destroyed first, so at most one is held and listened to.
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        fbinterstitialAd = new InterstitialAd(FirstActivity.this, MainAds.fb_Interstitial);
        // The activity is the listener, which is why its onInterstitialDismissed can release the
        // ad.
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd();
    }

    /**
     * One shared instance; all its callbacks are empty, so Unity events are ignored.
     */
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();

    private static class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }
    }

    //Fetch the advertiser id in the background and initialize IronSource with it
    private void startIronSourceInitTask() {
        // getAdvertiserId runs in doInBackground, off the main thread; onPostExecute then
        // initialises on the main thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return loadAdvertiserId(voids);
            }

            @Override
            protected void onPostExecute(String id) {
                initWithAdvertiserId(id);
            }

            protected String loadAdvertiserId(Void... voids) {
                return IronSource.getAdvertiserId(FirstActivity.this);
            }

            protected void initWithAdvertiserId(String id) {
                // A null or empty id makes the app key itself the user id. For example, id ""
                // gives userId = MainAds.IronSourceAds.
                String advertiserId = TextUtils.isEmpty(id) ? MainAds.IronSourceAds : id;
                initIronSource(MainAds.IronSourceAds, advertiserId);
            }
        }.execute();
    }

    //initialize IronSource for banner and interstitial ads
    private void initIronSource(String appKey, String userId) {
        // The user id is set before init so that init runs with it.
        IronSource.setUserId(userId);
        IronSource.init(this, appKey);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.INTERSTITIAL);
    }

    // declare the fb Interstitial ADs
    private InterstitialAd fbinterstitialAd;

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        //destroy the fbInterstitial ad when its dismissed
        fbinterstitialAd.destroy();
        // Nulling the field makes showInterstitial skip Facebook until loadAds makes a new one.
        fbinterstitialAd = null;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
    /***End work with fb Interstitial ADs***/

    //declare and call function which Ads is come first to show
    private void showInterstitial() {
        //first time enter in fb ads when its show
        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
            // Every branch shows the same short toast before its ad.
            Toast.makeText(FirstActivity.this, "Ads Load...",
                    Toast.LENGTH_SHORT).show();
            fbinterstitialAd.show();
        } else if (IronSource.isInterstitialReady()) {
            Toast.makeText(FirstActivity.this, "Ads Load...",
                    Toast.LENGTH_SHORT).show();
            IronSource.showInterstitial();
        } else if (UnityAds.isReady()) {
            Toast.makeText(FirstActivity.this, "Ads Load...",
                    Toast.LENGTH_SHORT).show();
            UnityAds.show(FirstActivity.this);
        } else {
            Toast.makeText(FirstActivity.this, "Ads Load...",
                    Toast.LENGTH_SHORT).show();
            // StartApp is the last resort and is called without a readiness check.
            StartAppAd.showAd(FirstActivity.this);
        }
    }
}
