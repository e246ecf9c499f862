/*
 * Builds HomeActivity and checks the first screen of its grid. It checks that there are two apps
 * and that the second shows its name and the placeholder icon. It checks that tapping that icon
 * opens the store page for the app's package id.
 */
package com.bridetec.labeditor.photolabeditor;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void gridShowsEachAppAndATapOpensItsStorePage() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        // Idling lets the RecyclerView lay out, so its children exist before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Only two children exist because the test resources list two apps.
        assertEquals(2, grid.getChildCount());
        assertEquals("Photo Collage", ((TextView) grid.getChildAt(1).findViewById(R.id.appname)).getText().toString());
        ImageView icon = (ImageView) grid.getChildAt(1).findViewById(R.id.grid_image);
        // Offline, the icon stays the placeholder.
        assertEquals(R.drawable.placeholder, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The tap goes to the icon view itself, so that view carries the click that opens the
        // store page.
        icon.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.photocollage",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
