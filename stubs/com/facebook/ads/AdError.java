/* Stand-in for the Facebook Audience Network SDK class of this name (not served here): it never has an ad. */
package com.facebook.ads;

/**
 * The SDK's AdError also carries a code and a message and defines more errors, such as
 * NETWORK_ERROR.
 */
public class AdError {
    /** The one error the stand-ins report: no ad to fill the slot. */
    public static final AdError NO_FILL = new AdError();
}
