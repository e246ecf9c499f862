/*
 * Shows the saved picture whose file path arrives in the "uri" extra, and lets the user send it to
 * one chosen sharing app or to any app through a chooser, while running banner and interstitial
 * ads. onCreate decodes a bitmap sized to the screen and fills two banner slots. It also wires
 * touch listeners that swap the button art on press and act on release. Each resume schedules
 * loadAds two seconds later, which sets up the ad networks and rebuilds the interstitial; pause
 * cancels a load still waiting. Leaving through Done or Back shows whichever interstitial network
 * is ready first, then opens Image_choose.
 */
package com.bridetec.labeditor.photolabeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class SaveActivity extends AppCompatActivity implements InterstitialAdListener {


    private InterstitialAd fbinterstitialAd;
    /**
     * Static nested listener with empty callbacks; because it is static it holds no reference to
     * an activity, so one shared instance is passed to every initialize call.
     */
    public static final UnityAdsListener unityAdsListener =
            new UnityAdsListener();
    Bitmap bitmap;
    Uri uri;
    Button instaButton, facebookButton, whatsupButton, shareButton,doneButton;
    RelativeLayout instaLayout, facebookLayout, whatsupLayout, shareLayout;
    String filePath;
    private ImageView mImageView;
    /**
     * Created on the main thread, so the runnables posted to it run there; onPause clears it.
     */
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // remove notification bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // requestWindowFeature is only allowed before content is added, so the layout is set after
        // it.
        setContentView(R.layout.save_activity);

        // Both banner loaders look up their containers by id, so they run only after the layout is
        // set.
        AdLoadBanner1();
        AdLoadBanner2();

        facebookButton = findViewById(R.id.facebook);
        instaButton = findViewById(R.id.insta);
        whatsupButton = findViewById(R.id.whatsup);
        shareButton = findViewById(R.id.share);
        doneButton = findViewById(R.id.done);
        facebookLayout = findViewById(R.id.facebookll);
        instaLayout = findViewById(R.id.install);
        whatsupLayout = findViewById(R.id.whatsupll);
        shareLayout = findViewById(R.id.sharell);
        mImageView = findViewById(R.id.mainImageView);

        Intent intent=getIntent();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 keeps four bytes per pixel.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        filePath = intent.getStringExtra("uri");
        Log.e("path",filePath);
        // The bounds come first, so a picture wider than the screen is decoded at about its width.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // Example: a file 4000 px wide on a screen 1080 px wide gives 4000 / 1080 = 3, and the
        // decoder rounds that down to the power of two 2, yielding about 2000 px. A file narrower
        // than the screen gives 0, which max raises to 1, so the image is decoded at full size.
        options.inSampleSize = Math.max(1, options.outWidth / getResources().getDisplayMetrics().widthPixels);
        options.inJustDecodeBounds = false;
        // This second pass decodes the pixels, now using the sample size.
        bitmap = BitmapFactory.decodeFile(filePath, options);
        Log.e("bitmap",""+bitmap);
        mImageView.setImageBitmap(bitmap);
        uri = Uri.parse(filePath);



        // Done acts only on ACTION_UP, so a press that is released shows an interstitial and then
        // starts Image_choose.
        doneButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motion) {

                switch (motion.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        Log.i("TAG", "touched down");
                        break;

                    case MotionEvent.ACTION_MOVE:

                        Log.i("TAG", "moving: (" + android.R.attr.x + ", " + android.R.attr.y + ")");
                        break;

                    case MotionEvent.ACTION_UP:
                        Log.i("TAG", "touched up");
                        showInterstitial();
                        Intent intent=new Intent(SaveActivity.this,Image_choose.class);
                        startActivity(intent);
                        break;
                }
                // Returning false lets the button's own touch handling run. Since a Button is
                // clickable, that handling claims the gesture, so the MOVE and UP events keep
                // reaching this listener.
                return false;
            }
        });



        // The four share buttons follow one pattern: DOWN swaps in the pressed image, and UP
        // restores the normal image and starts that button's share.
        facebookButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motion) {

                switch (motion.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        Log.i("TAG", "touched down");
                        facebookButton.setBackgroundResource(R.drawable.fb1);
                        break;

                    case MotionEvent.ACTION_MOVE:

                        Log.i("TAG", "moving: (" + android.R.attr.x + ", " + android.R.attr.y + ")");
                        break;

                    case MotionEvent.ACTION_UP:
                        Log.i("TAG", "touched up");
                        facebook();
                        facebookButton.setBackgroundResource(R.drawable.fb);
                        break;
                }
                return false;
            }
        });


        whatsupButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motion) {

                switch (motion.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        Log.i("TAG", "touched down");

                        whatsupButton.setBackgroundResource(R.drawable.what1);
                        break;

                    case MotionEvent.ACTION_MOVE:

                        Log.i("TAG", "moving: (" + android.R.attr.x + ", " + android.R.attr.y + ")");
                        break;

                    case MotionEvent.ACTION_UP:
                        Log.i("TAG", "touched up");
                        whatsup();
                        whatsupButton.setBackgroundResource(R.drawable.what);
                        break;
                }
                return false;
            }
        });

        instaButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motion) {

                switch (motion.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        Log.i("TAG", "touched down");
                        instaButton.setBackgroundResource(R.drawable.insta1);
                        break;

                    case MotionEvent.ACTION_MOVE:

                        Log.i("TAG", "moving: (" + android.R.attr.x + ", " + android.R.attr.y + ")");
                        break;

                    case MotionEvent.ACTION_UP:
                        Log.i("TAG", "touched up");
                        instaButton.setBackgroundResource(R.drawable.insta);
                        instagram();


                        break;

                }
                return false;
            }
        });

        shareButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motion) {

                switch (motion.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        Log.i("TAG", "touched down");
                        shareButton.setBackgroundResource(R.drawable.share1);
                        break;

                    case MotionEvent.ACTION_MOVE:

                        Log.i("TAG", "moving: (" + android.R.attr.x + ", " + android.R.attr.y + ")");
                        break;

                    case MotionEvent.ACTION_UP:
                        Log.i("TAG", "touched up");
                        share();
                        shareButton.setBackgroundResource(R.drawable.share);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Builds an ACTION_SEND intent for an image stream, limits it with setPackage to one installed
     * app and shows it through a chooser; the read-grant flag lets the receiver open the stream.
     */
    public void facebook() {

        Uri uri = Uri.parse("file://" + filePath);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setPackage("com.facebook.katana");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share image File"));
    }

    /**
     * Same flow as facebook(), with a different target package.
     */
    public void instagram() {


        Uri uri = Uri.parse("file://" + filePath);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setPackage("com.instagram.android");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share image File"));
    }

    /**
     * Same flow as facebook(), with a different target package.
     */
    public void whatsup() {

        Uri uri = Uri.parse("file://" + filePath);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setPackage("com.whatsapp");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share image File"));

    }


    public void share() {

        Uri uri = Uri.parse("file://" + filePath);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share image File"));

    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so this activity stays in the stack while the
        // interstitial is shown and Image_choose starts on top of it.
        showInterstitial();
        Intent intent=new Intent(SaveActivity.this,Image_choose.class);
        startActivity(intent);
    }
    /**
     * Top banner slot. With a network, the IronSource banner unit is initialized and a banner is
     * inserted at index 0 of ads1 at full width; if that banner fails to load, a StartApp banner
     * is added to the same container. Without a network, the top1 area is hidden.
     */
    private void AdLoadBanner1() {

        if (CheckInternet.isNetworkAvailable(this)) {
            IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);

            RelativeLayout adContainer = findViewById(R.id.ads1);

            final IronSourceBannerLayout banner = IronSource.createBanner(this, ISBannerSize.BANNER);
            adContainer.addView(banner, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            banner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                }

                // runOnUiThread makes sure the fallback's view changes happen on the main thread,
                // whichever thread delivers this callback.
                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {
                    // fall back to a StartApp banner
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout adContainer = findViewById(R.id.ads1);
                            Banner startAppBanner = new Banner(SaveActivity.this);
                            RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // Uses a wrapped size and aligns the banner to the bottom edge of the
                            // container.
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
            // The load starts only after the listener is attached, so even an immediate failure
            // reaches the fallback.
            IronSource.loadBanner(banner);
        } else {
            findViewById(R.id.top1).setVisibility(View.GONE);
        }

    }

    /**
     * Bottom banner slot. With a network, a Facebook banner 50 dp high goes into ads2, and any
     * error adds a StartApp banner to the same container. Without a network, the btm1 area is
     * hidden.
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
                    RelativeLayout adContainer = findViewById(R.id.ads2);
                    Banner startAppBanner = new Banner(SaveActivity.this);
                    RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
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

        // Ads load two seconds after each resume; a resume followed quickly by a pause never loads
        // them.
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

    /**
     * Initializes Unity Ads, starts the IronSource setup in the background, and replaces any
     * existing Facebook interstitial with a new one that begins loading. showInterstitial later
     * checks what this leaves ready.
     */
    private void loadAds() {
        UnityAds.initialize(this, MainAds.UnityAds, unityAdsListener);

        startIronSourceInitTask();
        // The previous interstitial is destroyed before the field is reassigned, so repeated
        // resumes leave one live instance.
        if (fbinterstitialAd != null) {

            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }

        fbinterstitialAd = new InterstitialAd(this, MainAds.fb_Interstitial);
        // The activity itself is the listener, which lets onInterstitialDismissed release the
        // instance.
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd();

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

    /**
     * getAdvertiserId runs in doInBackground, off the main thread, and onPostExecute then runs on
     * the main thread to pick the user id. An AsyncTask instance can run only once, so every call
     * creates a new one.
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
                return IronSource.getAdvertiserId(SaveActivity.this);
            }

            protected void onAdvertiserIdFetched(String advertiserId) {
                String userId;
                // TextUtils.isEmpty covers both null and "", and in either case the app key is
                // used as the user id.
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
     * The user id is set before any init call; init then runs for the app key alone and again for
     * the banner and interstitial units.
     */
    private void initIronSource(final String appKey, final String userId) {
        IronSource.setUserId(userId);
        IronSource.init(this, appKey);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.INTERSTITIAL);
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
     * After a dismissal the instance is released and the field set to null, so showInterstitial
     * falls through to the other networks until a resume reloads it.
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
     * Shows at most one interstitial. It tries, in order, a loaded Facebook ad, a ready IronSource
     * ad and a ready Unity ad, and otherwise StartApp, with the same toast in each case. It
     * returns at once, and callers start their next activity right after it.
     */
    private void showInterstitial() {

        // The field is null before the first loadAds and after a dismissal, hence the null check
        // before isAdLoaded.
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

}
