/* Stand-in for the Unity Ads SDK class of this name (not served here): it never has an ad. */
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED, INTERNAL_ERROR
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
    }

    /**
     * Always false here, unlike the SDK once an ad is ready.
     */
    public static boolean isReady() {
        return false;
    }

    public static void show(Activity activity) {
    }
}
