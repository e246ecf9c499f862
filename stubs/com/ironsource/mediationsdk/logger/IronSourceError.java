/* Stand-in for the IronSource mediation SDK class of this name (not served here): it never has an ad. */
package com.ironsource.mediationsdk.logger;

/**
 * Empty here; the SDK's error carries a code and a message, read with getErrorCode and
 * getErrorMessage.
 */
public class IronSourceError {
}
