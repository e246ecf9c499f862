/* Stand-in for the Facebook Audience Network SDK class of this name (not served here): it never has an ad. */
package com.facebook.ads;

/**
 * Only onError here; the SDK's class also gives empty onAdLoaded, onAdClicked and the other
 * listener callbacks.
 */
public abstract class AbstractAdListener {
    public void onError(Ad ad, AdError adError) {
    }
}
