/*
 * Covers Image_choose under Robolectric. With permissions granted, its buttons open the editor,
 * the creations and the store page. Without them, it asks, asks again, then offers a Settings
 * action, with a separate request code for reading. It also checks the banner areas' fallbacks,
 * the back button and hiding the banners when offline.
 */
package com.bridetec.labeditor.photolabeditor;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Image_chooseTest {
    /**
     * Write access is what the editor button needs, and reading is what the creations button
     * needs.
     */
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void grantedPermissionsOpenTheEditorAndTheCreations() {
        // With both granted, PermissionUtil takes its granted branch and the buttons start their
        // activities at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Image_choose activity = Robolectric.setupActivity(Image_choose.class);
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.choose_acitivy).performClick();
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.my_creation).performClick();
        assertEquals(Creation.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rate).performClick();
        assertEquals(FirstActivityTest.STORE, shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void deniedPermissionIsAskedThenAskedAgainThenSentToSettings() {
        // No grants here, so the first tap reaches PermissionUtil's first-time branch.
        Image_choose activity = Robolectric.setupActivity(Image_choose.class);
        ShadowActivity shadow = shadowOf(activity);

        // First time: asked, with the write request code.
        activity.findViewById(R.id.choose_acitivy).performClick();
        // The request code tells the result callback which button made the request.
        assertEquals(Image_choose.RequestPermissionCode_write, shadow.getLastRequestedPermission().requestCode);
        assertEquals(WRITE, shadow.getLastRequestedPermission().requestedPermissions[0]);

        // Denied once: the system has a rationale to show, so it is asked again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        activity.findViewById(R.id.choose_acitivy).performClick();
        assertEquals(Image_choose.RequestPermissionCode_write, shadow.getLastRequestedPermission().requestCode);

        // Denied for good: a Snackbar whose Settings action opens this app's details page.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, false);
        activity.findViewById(R.id.choose_acitivy).performClick();
        // Idling lets the Snackbar be added to the view tree, so its text and action can be found.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.message_no_storage_permission_snackbar),
                ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is opened for this app's own package.
        assertEquals("package:com.bridetec.labeditor.photolabeditor", settings.getDataString());
    }

    @Test
    public void myCreationAsksForReadAccessWithItsOwnCode() {
        Image_choose activity = Robolectric.setupActivity(Image_choose.class);
        activity.findViewById(R.id.my_creation).performClick();
        // My creation uses its own code, so a result for reading is not taken for the editor's
        // write request.
        assertEquals(Image_choose.RequestPermissionCode_read, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void failedBannersFallBackToStartAppAndBackFinishes() {
        // Banners cannot load in the test, so each area ends with its first banner plus a fallback
        // banner as the second child.
        Image_choose activity = Robolectric.setupActivity(Image_choose.class);
        RelativeLayout ads1 = activity.findViewById(R.id.ads1);
        RelativeLayout ads2 = activity.findViewById(R.id.ads2);
        assertTrue(ads1.getChildAt(0) instanceof IronSourceBannerLayout);
        assertTrue(ads1.getChildAt(1) instanceof Banner);
        assertTrue(ads2.getChildAt(0) instanceof AdView);
        assertTrue(ads2.getChildAt(1) instanceof Banner);

        // Back finishes this screen rather than returning to one below it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineHidesBothBannerAreas() {
        // A null active network is the offline case CheckInternet reports as false.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Image_choose activity = Robolectric.setupActivity(Image_choose.class);
        // Offline, both the top and bottom banner areas are gone, not just empty.
        assertEquals(View.GONE, activity.findViewById(R.id.top1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btm1).getVisibility());
    }
}
