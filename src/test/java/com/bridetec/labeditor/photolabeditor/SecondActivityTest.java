/*
 * Robolectric tests that build SecondActivity through its full start-up and check its behaviour.
 * Its start and rate buttons open the image chooser and the store page. Its banner slot ends up
 * holding the Facebook AdView and then a StartApp Banner once the stubbed AdView reports no fill.
 * With no active network its bottom area is hidden. Each test builds its own activity, so no state
 * carries over between them.
 */
package com.bridetec.labeditor.photolabeditor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;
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
public class SecondActivityTest {

    @Test
    public void startOpensImageChooseAndRateTheStorePage() {
        SecondActivity activity = Robolectric.setupActivity(SecondActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        // getNextStartedActivity removes the oldest recorded intent, so each click is checked
        // right after it and before the next click.
        activity.findViewById(R.id.start).performClick();
        assertEquals(Image_choose.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rate).performClick();
        assertEquals(FirstActivityTest.STORE, shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void failedFacebookBannerFallsBackToStartApp() {
        SecondActivity activity = Robolectric.setupActivity(SecondActivity.class);
        // Starting the screen idles the main looper, where the banner's no-fill error arrives.
        RelativeLayout ads2 = activity.findViewById(R.id.ads2);
        assertEquals(2, ads2.getChildCount());
        assertTrue(ads2.getChildAt(0) instanceof AdView);
        assertTrue(ads2.getChildAt(1) instanceof Banner);
    }

    @Test
    public void offlineHidesTheBannerArea() {
        // This runs before setupActivity so that the network state is already empty when the
        // activity starts.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SecondActivity activity = Robolectric.setupActivity(SecondActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.btm1).getVisibility());
    }
}
