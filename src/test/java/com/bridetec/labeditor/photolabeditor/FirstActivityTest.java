/*
 * Drives FirstActivity's four buttons under Robolectric and checks what each one starts. Start
 * opens SecondActivity and brings up an ad toast. Rate opens this app's store page, share sends a
 * plain-text link, and more opens the developer page. It ends by running the ad loading that
 * resume schedules, and passes as long as nothing throws.
 */
package com.bridetec.labeditor.photolabeditor;

import android.content.Intent;
import android.os.Looper;

import com.google.common.util.concurrent.MoreExecutors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    /**
     * This app's store page, reused by Image_chooseTest for its rate button.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.bridetec.labeditor.photolabeditor";

    @Test
    public void buttonsOpenTheirPagesAndAdsLoadTwoSecondsAfterResume() {
        // Makes AsyncTasks run at once on the calling thread, so their results are ready when the
        // looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());
        FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.start).performClick();
        assertEquals(SecondActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // No network has an ad, so the interstitial falls through to StartApp, which toasts too.
        assertEquals("Ads Load...", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.rate).performClick();
        assertEquals(STORE, shadow.getNextStartedActivity().getDataString());

        activity.findViewById(R.id.share).performClick();
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The expected text is the app name, a space, a newline, " : ", then the store address.
        assertEquals("Photo Lab Editor \n : " + STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.more).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio",
                shadow.getNextStartedActivity().getDataString());

        // loadAds, the IronSource init task and the interstitial's no-fill answer all run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // idleFor runs tasks due within the two seconds, and this idle then runs whatever those
        // tasks posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
