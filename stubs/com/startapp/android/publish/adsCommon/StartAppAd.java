/* Stand-in for the StartApp SDK class of this name (not served here): it never has an ad. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    /** Shows nothing: there is no ad to show. */
    public static void showAd(Context context) {
    }
}
