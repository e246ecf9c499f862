/*
 * Opens SaveActivity on a small red JPEG passed as a plain path, and checks that the image is
 * shown at its own size. Each share button swaps to its pressed drawable on touch down. On release
 * it swaps back and starts a chooser around an image send intent, aimed at a fixed package or
 * none. Done and back both return to Image_choose.
 */
package com.bridetec.labeditor.photolabeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveActivityTest {

    /**
     * Sends one touch at (1, 1) with the given action; down time and event time are both now.
     */
    static void touch(Button button, int action) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    public void showsTheImageAndSendsItToEachApp() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.jpg");
        Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        SaveActivity activity = Robolectric.buildActivity(SaveActivity.class,
                new Intent().putExtra("uri", file.getAbsolutePath())).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.mainImageView)).getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(20, shown.getHeight());

        int[] buttons = {R.id.facebook, R.id.insta, R.id.whatsup, R.id.share};
        int[] normal = {R.drawable.fb, R.drawable.insta, R.drawable.what, R.drawable.share};
        int[] pressed = {R.drawable.fb1, R.drawable.insta1, R.drawable.what1, R.drawable.share1};
        // The first three buttons target one app package each, and the last is a generic share
        // with no package.
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp", null};
        for (int i = 0; i < buttons.length; i++) {
            Button button = activity.findViewById(buttons[i]);
            touch(button, MotionEvent.ACTION_DOWN);
            assertEquals(pressed[i], shadowOf(button.getBackground()).getCreatedFromResId());
            // The share is started on release, so the chooser is looked for only after ACTION_UP.
            touch(button, MotionEvent.ACTION_UP);
            assertEquals(normal[i], shadowOf(button.getBackground()).getCreatedFromResId());

            Intent chooser = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/*", send.getType());
            assertEquals(packages[i], send.getPackage());
            assertEquals(Uri.parse("file://" + file.getAbsolutePath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }

        // Done acts on release alone, with no press before it.
        touch((Button) activity.findViewById(R.id.done), MotionEvent.ACTION_UP);
        assertEquals(Image_choose.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Back goes to Image_choose as well, instead of returning to the editor.
        activity.onBackPressed();
        assertEquals(Image_choose.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
