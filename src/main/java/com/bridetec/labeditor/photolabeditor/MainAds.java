/*
 * Holds, in mutable public static fields, the ad network identifiers that Image_choose reads when
 * it creates and initialises ads.
 */
package com.bridetec.labeditor.photolabeditor;

public class MainAds {
    public static String fb_Banner                 = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String fb_Interstitial          = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String fb_Native                  = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String Start_Ads                         = "YOUR_STARTAPP_APP_ID";
    public static String UnityAds                            ="YOUR_UNITY_GAME_ID";
    /**
     * Image_choose uses this both as the IronSource app key and as the user id when no advertiser
     * id is available.
     */
    public static String IronSourceAds                      = "YOUR_IRONSOURCE_APP_KEY";
    public static String MoreApps                     ="Example+Studio";

}
