/*
 * Start screen with two image buttons: one shows an interstitial and opens Image_choose, the other
 * opens this app's store page. A bottom banner is filled in onCreate. Each resume schedules
 * loadAds two seconds later to set up StartApp, Unity Ads and IronSource and to rebuild the
 * interstitial; pause cancels a load still waiting. showInterstitial reads the state that loadAds
 * and the dismissal callback leave in fbinterstitialAd.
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class SecondActivity extends AppCompatActivity implements InterstitialAdListener {

    private InterstitialAd fbinterstitialAd;
    /**
     * Static nested type with empty callbacks, so the shared instance keeps no reference to an
     * activity.
     */
    public static final UnityAdsListener unityAdsListener =
            new UnityAdsListener();
    ImageView startButton,rateButton;
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        // Runs after setContentView because it looks up ads2 and btm1 by id.
        AdLoadBanner2();


        startButton=findViewById(R.id.start);
        rateButton=findViewById(R.id.rate);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ad call returns at once, and Image_choose is started right after it.
                showInterstitial();
                Intent intent=new Intent(SecondActivity.this,Image_choose.class);
                startActivity(intent);

            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String appPackageName = getPackageName();
                // The store page address is built from getPackageName, so it follows the package
                // the app is installed under; ACTION_VIEW lets the system pick an app to open it.
                Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                startActivity(appStoreIntent);

            }
        });


    }

    @Override
    protected void onResume() {

        super.onResume();

        // Ads load two seconds after each resume; pausing sooner cancels the load.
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

    private void loadAds() {

        // Each load initializes StartApp, Unity Ads and IronSource again before rebuilding the
        // interstitial.
        StartAppSDK.init(this, MainAds.Start_Ads, true);
        UnityAds.initialize(this, MainAds.UnityAds, unityAdsListener);

        startIronSourceInitTask();
        // Destroying the previous instance before replacing it keeps one live interstitial per
        // activity.
        if (fbinterstitialAd != null) {

            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }

        fbinterstitialAd = new InterstitialAd(this, MainAds.fb_Interstitial);
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd();

    }

    /**
     * Fetches the advertiser id in doInBackground and sets up IronSource in onPostExecute on the
     * main thread; a null or empty id makes the app key the user id.
     */
    private void startIronSourceInitTask() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return fetchAdvertiserId(voids);
            }

            @Override
            protected void onPostExecute(String advertiserId) {
                onAdvertiserIdFetched(advertiserId);
            }

            protected String fetchAdvertiserId(Void... voids) {
                return IronSource.getAdvertiserId(SecondActivity.this);
            }

            protected void onAdvertiserIdFetched(String advertiserId) {
                String userId;
                if (TextUtils.isEmpty(advertiserId)) {
                    userId = MainAds.IronSourceAds;
                } else {
                    userId = advertiserId;
                }
                initIronSource(MainAds.IronSourceAds, userId);
            }
        }.execute();
    }

    /**
     * setUserId comes before every init call; the app key is initialized alone and then for the
     * banner and interstitial units.
     */
    private void initIronSource(final String appKey, final String userId) {
        IronSource.setUserId(userId);
        IronSource.init(this, appKey);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.INTERSTITIAL);
    }


    private static class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(final String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }


    /**
     * Once the ad is dismissed it is released and the field set to null, so the next start tap
     * uses another network until a resume reloads it.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        fbinterstitialAd.destroy();
        fbinterstitialAd = null;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Tries a loaded Facebook interstitial, then IronSource, then Unity Ads, and finally StartApp
     * without a readiness check; only one branch runs, and each shows the same toast.
     */
    private void showInterstitial() {

        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {

            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            fbinterstitialAd.show();

        } else {

            if (IronSource.isInterstitialReady()) {

                Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
                IronSource.showInterstitial();

            } else {

                if (UnityAds.isReady()) {

                    Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
                    UnityAds.show(this);

                } else {
                    Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
                    StartAppAd.showAd(this);
                }

            }

        }

    }

    /**
     * With a network, a Facebook banner 50 dp high goes into ads2, and a load error adds a
     * StartApp banner aligned to the bottom there. Without a network, the btm1 area is hidden.
     */
    private void AdLoadBanner2() {

        if (CheckInternet.isNetworkAvailable(this)) {

            AdView adView = new AdView(this, MainAds.fb_Banner, AdSize.BANNER_HEIGHT_50);
            RelativeLayout adContainer = findViewById(R.id.ads2);
            adContainer.addView(adView);
            adView.loadAd();
            adView.setAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    // fall back to a StartApp banner
                    RelativeLayout adContainer = findViewById(R.id.ads2);
                    Banner startAppBanner = new Banner(SecondActivity.this);
                    RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    adContainer.addView(startAppBanner, bannerParameters);
                }
            });
        } else {
            findViewById(R.id.btm1).setVisibility(View.GONE);
        }

    }
}
