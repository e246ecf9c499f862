/* Stand-in for the StartApp SDK class of this name (not served here): it never has an ad. */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty banner view. */
public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
    }
}
