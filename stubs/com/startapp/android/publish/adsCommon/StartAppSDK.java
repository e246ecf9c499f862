/* Stand-in for the StartApp SDK class of this name (not served here): it never has an ad. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Ignores its arguments and starts nothing, unlike the SDK's init.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
