/*
 * Runs the start screen, which sends the user either to photo editing or to saved creations, each
 * behind a storage permission check. It also fills the screen with ads. onCreate loads a native ad
 * and two banners; each banner falls back to a StartApp banner when its network fails, and its
 * container is hidden when there is no connection. Every resume schedules loadAds two seconds
 * later, which initialises Unity Ads and IronSource and replaces the single Facebook interstitial
 * kept in fbinterstitialAd. showInterstitial tries Facebook, then IronSource, then Unity, and
 * finally StartApp, and runs before each forward navigation and on back.
 */
package com.bridetec.labeditor.photolabeditor;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Implementing InterstitialAdListener lets the activity itself take the Facebook interstitial
 * callbacks, which loadAds wires up with setAdListener(this).
 */
public class Image_choose extends AppCompatActivity implements InterstitialAdListener {
    Button chooseButton, myCreationButton, rateButton;
    /**
     * A single static instance is passed to every UnityAds.initialize call; all of its callbacks
     * do nothing.
     */
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();
    private InterstitialAd fbinterstitialAd;
    /**
     * These two codes tag which storage permission a request came from: 1 for write and 2 for
     * read.
     */
    public static final int RequestPermissionCode_write = 1;
    public static final int RequestPermissionCode_read = 2;
    RelativeLayout rootLayout;
    /**
     * Created with the activity, so it posts to the main thread's looper; onResume uses it to
     * delay loadAds and onPause clears it.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_choose);
        // The ads are requested before the buttons are looked up; each loader finds its own
        // container by id.
        AdLoadNative();
        AdLoadBanner1();
        AdLoadBanner2();
        chooseButton = findViewById(R.id.choose_acitivy);
        myCreationButton = findViewById(R.id.my_creation);
        rateButton = findViewById(R.id.rate);

        rootLayout = findViewById(R.id.root);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the store details URL from this app's package name, so the same code
                // points at whichever package it is built into.
                String appPackageName = getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                startActivity(intent);
            }
        });


        myCreationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readpermission();
            }
        });


        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                writepermisson();
            }
        });


    }

    /**
     * PermissionUtil.checkPermission chooses one of the four callbacks. Both the ask and
     * previously-denied cases request READ_EXTERNAL_STORAGE with code 2. The disabled case offers
     * a link to settings instead, and only the granted case moves on to Creation.
     */
    private void readpermission() {
        PermissionUtil.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                new PermissionUtil.PermissionAskListener() {
                    @Override
                    public void onPermissionAsk() {
                        ActivityCompat.requestPermissions(Image_choose.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                RequestPermissionCode_read
                        );
                    }

                    @Override
                    public void onPermissionPreviouslyDenied() {
                        ActivityCompat.requestPermissions(Image_choose.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                RequestPermissionCode_read);
                    }

                    @Override
                    public void onPermissionDisabled() {
                        Snackbar snackbar = Snackbar.make(rootLayout, getResources().getString(R.string.message_no_storage_permission_snackbar), Snackbar.LENGTH_LONG);
                        snackbar.setAction(getResources().getString(R.string.settings), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The "package" scheme with this app's name makes the
                                // details-settings screen open on this app rather than on a list
                                // of apps.
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        });
                        snackbar.show();
                    }

                    @Override
                    public void onPermissionGranted() {
                        // The ad is shown and the next activity started in the same call, so the
                        // two happen together rather than the activity waiting for the ad to
                        // close.
                        showInterstitial();
                        startActivity(new Intent(Image_choose.this, Creation.class));

                    }
                });
    }

    /**
     * Same flow as readpermission, but for WRITE_EXTERNAL_STORAGE with request code 1; the granted
     * case opens MainActivity.
     */
    private void writepermisson() {
        PermissionUtil.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new PermissionUtil.PermissionAskListener() {
                    @Override
                    public void onPermissionAsk() {
                        ActivityCompat.requestPermissions(Image_choose.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                RequestPermissionCode_write
                        );
                    }

                    @Override
                    public void onPermissionPreviouslyDenied() {
                        ActivityCompat.requestPermissions(Image_choose.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                RequestPermissionCode_write);
                    }

                    @Override
                    public void onPermissionDisabled() {
                        Snackbar snackbar = Snackbar.make(rootLayout, getResources().getString(R.string.message_no_storage_permission_snackbar), Snackbar.LENGTH_LONG);
                        snackbar.setAction(getResources().getString(R.string.settings), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        });
                        snackbar.show();
                    }

                    @Override
                    public void onPermissionGranted() {
                        showInterstitial();
                        startActivity(new Intent(Image_choose.this, MainActivity.class));
                    }
                });
    }

    // shows an interstitial when leaving the screen
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitial();
        finish();
    }

    /**
     * Loads the native ad without a network check. On success it renders the ad at the 300
     * template height into the nativeAds container; on error nothing is shown and the container
     * stays empty.
     */
    private void AdLoadNative() {

        // Declared final so the anonymous listener below can render this same instance once it has
        // loaded.
        final NativeAd nativeAd = new NativeAd(this, MainAds.fb_Native);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

                View adView = NativeAdView.render(Image_choose.this, nativeAd, NativeAdView.Type.HEIGHT_300);
                RelativeLayout nativeAdContainer = findViewById(R.id.nativeAds);
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        nativeAd.loadAd();

    }

    /**
     * When online, creates an IronSource banner in the ads1 container at index 0, full width. When
     * offline, the whole top1 section is hidden and no SDK work is done.
     */
    private void AdLoadBanner1() {
        if (CheckInternet.isNetworkAvailable(this)) {

            IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);

            RelativeLayout bannerContainer = findViewById(R.id.ads1);
            IronSourceBannerLayout adBanner = IronSource.createBanner(this, ISBannerSize.BANNER);
            bannerContainer.addView(adBanner, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            adBanner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                    // The failure callback is not guaranteed to come on the main thread, and views
                    // may only be changed there, so the fallback banner is added through
                    // runOnUiThread.
                    Image_choose.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // fall back to a StartApp banner
                            RelativeLayout layout = findViewById(R.id.ads1);
                            Banner startAppBanner = new Banner(Image_choose.this);
                            RelativeLayout.LayoutParams bannerParameters =
                                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layout.addView(startAppBanner, bannerParameters);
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
            IronSource.loadBanner(adBanner);
        } else {
            RelativeLayout relativeLayout = findViewById(R.id.top1);
            relativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When online, puts a 50-high Facebook banner into ads2; on an error callback a StartApp
     * banner is added to the same container. When offline, the btm1 section is hidden instead.
     */
    private void AdLoadBanner2() {
        if (CheckInternet.isNetworkAvailable(this)) {
            AdView adView = new AdView(this, MainAds.fb_Banner, AdSize.BANNER_HEIGHT_50);
            RelativeLayout adContainer = findViewById(R.id.ads2);
            adContainer.addView(adView);
            adView.loadAd();
            adView.setAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    super.onError(ad, error);
                    RelativeLayout layout = findViewById(R.id.ads2);
                    Banner startAppBanner = new Banner(Image_choose.this);
                    RelativeLayout.LayoutParams bannerParameters =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                    bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layout.addView(startAppBanner, bannerParameters);
                }

            });
        } else {

            RelativeLayout relativeLayout = findViewById(R.id.btm1);
            relativeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume waits two seconds before loadAds, so leaving and reopening the screen
        // triggers a fresh load each time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAds();
            }
        }, 2000); // 2000 milliseconds = 2 seconds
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
     * Starts Unity Ads, starts the IronSource setup in the background, and then replaces the
     * Facebook interstitial. The old instance is destroyed before a new one is made, so at most
     * one is held at a time.
     */
    private void loadAds() {
        UnityAds.initialize(this, MainAds.UnityAds, unityAdsListener);
        startIronSourceInitTask();
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        fbinterstitialAd = new InterstitialAd(this, MainAds.fb_Interstitial);
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd();
    }

    /**
     * The advertiser id is read off the main thread in doInBackground. onPostExecute then runs on
     * the main thread, where IronSource is set up with that id.
     */
    private void startIronSourceInitTask() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return getAdvertiserIdInBackground(voids);
            }

            @Override
            protected void onPostExecute(String advertiserId) {
                applyUserId(advertiserId);
            }

            protected String getAdvertiserIdInBackground(Void... params) {
                return IronSource.getAdvertiserId(Image_choose.this);
            }

            protected void applyUserId(String advertiserId) {
                // TextUtils.isEmpty is true for both null and "", so in either case the IronSource
                // app key is used as the user id instead.
                String userId = TextUtils.isEmpty(advertiserId) ? MainAds.IronSourceAds : advertiserId;
                initIronSource(MainAds.IronSourceAds, userId);
            }
        }.execute();
    }

    private void initIronSource(String appKey, String userId) {
        // The user id is set before the init calls. Init then runs once without ad units and once
        // each for banner and interstitial.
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
     * Dropping the instance here makes showInterstitial skip Facebook and try the next network
     * until the next resume runs loadAds.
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
     * Tries the networks in a fixed order: a loaded Facebook interstitial, a ready IronSource one,
     * then a ready Unity ad. StartApp is the last branch and is called with no readiness check. A
     * toast is shown in every branch.
     */
    private void showInterstitial() {
        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            fbinterstitialAd.show();
        } else if (IronSource.isInterstitialReady()) {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            IronSource.showInterstitial();

        } else if (UnityAds.isReady()) {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            UnityAds.show(this);
        } else {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            StartAppAd.showAd(this);
        }
    }

    /**
     * Static nested class, so the shared listener holds no reference to an activity.
     */
    private static class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String zoneId) {

        }

        @Override
        public void onUnityAdsStart(String zoneId) {

        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }
    }
}
