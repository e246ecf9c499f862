/* Stand-in for the Facebook Audience Network SDK class of this name (not served here): it never has an ad. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    /**
     * Only HEIGHT_300 here; the SDK also has heights such as HEIGHT_120.
     */
    public enum Type {
        HEIGHT_300
    }

    /** An empty view: no native ad ever loads here. */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new View(context);
    }
}
