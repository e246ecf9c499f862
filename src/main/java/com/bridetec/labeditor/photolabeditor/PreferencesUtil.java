/*
 * Records, per permission string in a private preferences file, whether that permission is being
 * asked for the first time.
 */
package com.bridetec.labeditor.photolabeditor;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {

    private static String PREFS_FILE_NAME = "permisson";

    /**
     * apply writes in the background; the new value is still visible to later reads right away.
     */
    public static void firstTimeAskingPermission(Context context, String permission, boolean isFirstTime){
        SharedPreferences sharedPreference = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        sharedPreference.edit().putBoolean(permission,isFirstTime).apply();
    }

    /**
     * Returns true for a permission that has never been stored, so it counts as a first ask until
     * false is saved.
     */
    public static boolean isFirstTimeAskingPermission(Context context, String permission){
        return context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE).getBoolean(permission, true);
    }
}
