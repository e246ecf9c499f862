/*
 * Shows, as a grid, the pictures kept in a folder named after the app on external storage, with
 * ads around it. onCreate decodes each file at reduced size and passes two lists that share one
 * index, bitmaps with names and file Uris, to GridViewAdapter. Two banners are placed at once,
 * IronSource at the top and Facebook at the bottom, each replaced by a StartApp banner if it
 * fails. Two seconds after every resume, Unity and IronSource are initialised and a fresh Facebook
 * interstitial is loaded; onPause cancels that pending load and onDestroy releases the
 * interstitial. On back, showInterstitial takes the first ready network in the order Facebook,
 * IronSource, Unity, else StartApp.
 */
package com.bridetec.labeditor.photolabeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.util.ArrayList;

/**
 * Class use for the Creation activity Ads ironsource Ad and pre all Banner
 */
public class Creation extends AppCompatActivity implements
        InterstitialAdListener {
    GridView gridView;
    GridViewAdapter gridAdapter;
    String[] fileNames;
    /**
     * Holds file Uris in the same order as imageItems, so one position gives a picture and its
     * Uri.
     */
    ArrayList<Uri> imageUris = new ArrayList<Uri>();
    /**
     * Each entry pairs a decoded bitmap with its file name; it is filled once in onCreate.
     */
    ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();
    TextView notifyText;
    /**
     * Runs the delayed ad load on the main thread; onPause clears it.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        AdLoadBanner1();
        AdLoadBanner2();
        notifyText = findViewById(R.id.text_notify);
        // Load all the items locally if it exist
        File folder = new File(Environment.getExternalStorageDirectory(),
                getString(R.string.app_name));

        // list() is null where the folder is missing, is no folder or cannot be read.
        fileNames = folder.list();
        // With no listing the grid stays empty and the notice text is shown instead.
        if (fileNames != null) {
            for (int i = 0; i < fileNames.length; i++) {
                String path = folder.getPath() + "/" + fileNames[i];
                // The bounds come first, so a picture is decoded at about the width of its cell,
                // half the screen.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                // Sample size is the picture width over half the screen width, at least 1. A 4000
                // px wide picture on a 1080 px screen gives 4000 / 540 = 7, which the decoder
                // rounds down to a power of two, 4. A picture narrower than 540 px gives 0, raised
                // to 1. If the bounds can't be read, outWidth is -1, the quotient 0 and the size
                // 1.
                options.inSampleSize = Math.max(1, options.outWidth / (getResources().getDisplayMetrics().widthPixels / 2));
                options.inJustDecodeBounds = false;
                Bitmap myBitmap = BitmapFactory.decodeFile(path, options);
                // If the second decode fails, myBitmap is null and is stored that way.
                imageItems.add(new ImageItem(myBitmap, fileNames[i]));
                Uri imagelink = Uri.fromFile(new File(folder,
                        fileNames[i]));
                // Added in the same pass as the ImageItem, which keeps both lists the same length
                // and order.
                imageUris.add(imagelink);
            }
        } else
            notifyText.setVisibility(View.VISIBLE);

        // Load all items using grid view adapter
        gridView = findViewById(R.id.gridView);
        // The adapter reads both lists by the same position.
        gridAdapter = new GridViewAdapter(this, R.layout.creation_item, imageItems, imageUris);
        gridView.setAdapter(gridAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The activity is already finishing from super when the interstitial is requested, and
        // finish is then called again.
        showInterstitial();
        finish();
    }

    //Call the banner from iron source ads, falling back to a StartApp banner
    private void AdLoadBanner1() {
        // Without a network the top ad area top1 is hidden and no banner is made.
        if (CheckInternet.isNetworkAvailable(Creation.this)) {
            IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
            final RelativeLayout adContainer = findViewById(R.id.ads1);
            IronSourceBannerLayout banner = IronSource.createBanner(this, ISBannerSize.BANNER);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Index 0 puts the banner in front of any other child of the container.
            adContainer.addView(banner, 0, params);

            banner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {

                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {
                    // The fallback changes views, which must happen on the main thread, so it is
                    // posted there. It adds a StartApp banner aligned to the bottom of the same
                    // container.
                    Creation.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout adContainer = findViewById(R.id.ads1);
                            Banner startAppBanner = new Banner(Creation.this);
                            RelativeLayout.LayoutParams bannerParameters =
                                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            adContainer.addView(startAppBanner, bannerParameters);
                        }
                    });
                }

                @Override
                public void onBannerAdClicked() {

                }

                @Override
                public void onBannerAdScreenPresented() {

                }

                @Override
                public void onBannerAdScreenDismissed() {

                }

                @Override
                public void onBannerAdLeftApplication() {

                }
            });
            // The listener is set before loading, so a failed load reaches the fallback.
            IronSource.loadBanner(banner);
        } else {
            findViewById(R.id.top1).setVisibility(View.GONE);
        }
    }

    //Call the banner from face book ads
    private void AdLoadBanner2() {
        // Without a network the bottom ad area btm1 is hidden.
        if (CheckInternet.isNetworkAvailable(this)) {
            AdView adView = new AdView(this, MainAds.fb_Banner, AdSize.BANNER_HEIGHT_50);
            RelativeLayout adContainer = findViewById(R.id.ads2);
            adContainer.addView(adView);
            adView.loadAd();
            adView.setAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // A failed Facebook banner is followed by a StartApp banner added to the same
                    // container.
                    super.onError(ad, adError);
                    RelativeLayout adContainer = findViewById(R.id.ads2);
                    Banner startAppBanner = new Banner(Creation.this);
                    RelativeLayout.LayoutParams bannerParameters =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    adContainer.addView(startAppBanner, bannerParameters);
                }
            });
        } else {
            findViewById(R.id.btm1).setVisibility(View.GONE);
        }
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
        // Called on each resume, so Unity and IronSource are initialised again every time.
        UnityAds.initialize(Creation.this, MainAds.UnityAds, unityAdsListener);
        startIronSourceInitTask();
        // Any earlier interstitial is destroyed first, so at most one is held and listened to.
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        fbinterstitialAd = new InterstitialAd(Creation.this, MainAds.fb_Interstitial);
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
                return IronSource.getAdvertiserId(Creation.this);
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

    /***Start work with fb Interstitial ADs***/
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

    /**
     * Nulling the field makes showInterstitial skip Facebook until loadAds makes a new one.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        //destroy the fbInterstitial ad when its dismissed
        fbinterstitialAd.destroy();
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
        // The networks are tried in a fixed order and only one is shown. Every branch first shows
        // the same short toast.
        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
            Toast.makeText(Creation.this, "Ads Load...",
                    Toast.LENGTH_SHORT).show();
            fbinterstitialAd.show();
        } else if (IronSource.isInterstitialReady()) {
            Toast.makeText(Creation.this, "Ads Load...",
                    Toast.LENGTH_SHORT).show();
            IronSource.showInterstitial();
        } else if (UnityAds.isReady()) {
            Toast.makeText(Creation.this, "Ads Load...",
                    Toast.LENGTH_SHORT).show();
            UnityAds.show(Creation.this);
        } else {
            Toast.makeText(Creation.this, "Ads Load...",
                    Toast.LENGTH_SHORT).show();
            // StartApp is the last resort and is called without a readiness check.
            StartAppAd.showAd(Creation.this);
        }
    }
}
