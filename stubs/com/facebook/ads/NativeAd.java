/* Stand-in for the Facebook Audience Network SDK class of this name (not served here): it never has an ad. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A load answers its listener later, on the main thread, with no fill. */
public class NativeAd implements Ad {
    private NativeAdListener listener;

    /**
     * The context and placement id are ignored; the SDK uses them to request an ad.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }
}
