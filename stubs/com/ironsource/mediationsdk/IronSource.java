/* Stand-in for the IronSource mediation SDK class of this name (not served here): it never has an ad. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class IronSource {
    public enum AD_UNIT {
        BANNER, INTERSTITIAL
    }

    /**
     * Does nothing here; the SDK's init starts the listed ad units for the app key.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setUserId(String userId) {
    }

    /** No advertising id can be had here. */
    public static String getAdvertiserId(Context context) {
        return null;
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    /** Answers the banner's listener later, on the main thread, with a no-fill error. */
    public static void loadBanner(final IronSourceBannerLayout banner) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (banner.getBannerListener() != null) {
                    banner.getBannerListener().onBannerAdLoadFailed(new IronSourceError());
                }
            }
        });
    }

    /**
     * Always false here; the SDK reports whether an interstitial has loaded.
     */
    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
    }
}
