/* Stand-in for the Facebook Audience Network SDK class of this name (not served here): it never has an ad. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/** An empty banner view; a load answers its listener later, on the main thread, with no fill. */
public class AdView extends RelativeLayout implements Ad {
    private AbstractAdListener listener;

    /**
     * The placement id and size are ignored, unlike the SDK, where they choose the ad and the
     * banner height.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        });
    }
}
