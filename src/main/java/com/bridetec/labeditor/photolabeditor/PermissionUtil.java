/*
 * Checks one permission and calls exactly one listener method. It tries granted first, then a
 * pending rationale, then a first-time flag kept by PreferencesUtil.
 */
package com.bridetec.labeditor.photolabeditor;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Tells a runtime permission's state to a listener: granted, asked before and denied, asked for
 * the first time, or denied with "don't ask again".
 */
public class PermissionUtil {

    public static void checkPermission(Activity activity, String permission, PermissionAskListener listener) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            // The user denied it before, without "don't ask again".
            listener.onPermissionPreviouslyDenied();
        } else if (PreferencesUtil.isFirstTimeAskingPermission(activity, permission)) {
            // The flag is cleared before the listener asks, so after a later denial with no
            // rationale the next check reaches onPermissionDisabled. Image_chooseTest walks this
            // ask, ask-again, settings sequence.
            PreferencesUtil.firstTimeAskingPermission(activity, permission, false);
            listener.onPermissionAsk();
        } else {
            // Asked before and no rationale to show: denied for good.
            listener.onPermissionDisabled();
        }
    }

    public interface PermissionAskListener {
        void onPermissionAsk();

        void onPermissionPreviouslyDenied();

        void onPermissionDisabled();

        void onPermissionGranted();
    }
}
