/* Stand-in for the Facebook Audience Network SDK class of this name (not served here): it never has an ad. */
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad declares methods such as getPlacementId and destroy.
 */
public interface Ad {
}
