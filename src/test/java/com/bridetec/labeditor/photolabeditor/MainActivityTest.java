/*
 * Runs the editor end to end with real drawing. It picks a small green PNG and checks that it is
 * shown unchanged. It checks that each tap on a frame, font or colour changes the drawn picture,
 * and that filter 0 restores the photo. It saves and checks the JPEG's folder, name, size and
 * caption rows. A second test checks that a cancelled pick closes the editor.
 */
package com.bridetec.labeditor.photolabeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Idles first so pending layout and redraw requests apply, then renders the view into a bitmap
     * of its own size.
     */
    static Bitmap draw(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The child index equals the adapter position only while no item is scrolled off the front of
     * the list.
     */
    static void tap(MainActivity activity, int listId, int position) {
        ((RecyclerView) activity.findViewById(listId)).getChildAt(position).performClick();
    }

    @Test
    public void pickedPhotoIsStyledAndSavedIntoTheCreationFolder() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        // onCreate has already started the picker, so the test answers that exact request.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = new File(activity.getCacheDir(), "photo.png");
        // PNG is lossless and 40 px is narrower than the screen, so the sample size comes out 1
        // and the decoded bitmap equals this one exactly.
        Bitmap green = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        FileOutputStream out = new FileOutputStream(photo);
        green.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.photo)).getDrawable()).getBitmap();
        assertTrue(green.sameAs(shown));

        View picture = activity.findViewById(R.id.picture);
        ((EditText) activity.findViewById(R.id.caption)).setText("Hello");
        Bitmap before = draw(picture);
        tap(activity, R.id.frames, 1);
        Bitmap framed = draw(picture);
        assertFalse(before.sameAs(framed));
        tap(activity, R.id.fonts, 1);
        Bitmap font = draw(picture);
        assertFalse(framed.sameAs(font));
        // The colour list has its own click handling, so the colour change arrives through the
        // adapter's observer in MainActivity.
        tap(activity, R.id.colors, 1);
        assertEquals(activity.getResources().getColor(R.color.caption_red),
                ((EditText) activity.findViewById(R.id.caption)).getCurrentTextColor());
        Bitmap colored = draw(picture);
        assertFalse(font.sameAs(colored));
        // Position 0 shows the stored original photo, so it matches the green bitmap pixel for
        // pixel.
        tap(activity, R.id.filters, 0);
        assertTrue(green.sameAs(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.photo)).getDrawable()).getBitmap()));

        EditText caption = activity.findViewById(R.id.caption);
        // An empty caption would show its hint, so the saved picture would differ if save failed
        // to clear the hint.
        caption.setText("");
        activity.findViewById(R.id.save).performClick();
        // The hint must be back after saving.
        assertEquals("Caption", caption.getHint().toString());
        Intent save = shadow.getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
        File saved = new File(save.getStringExtra("uri"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Photo Lab Editor"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The JPEG is as large as the picture layout, because save sizes its bitmap from the
        // layout.
        assertEquals(picture.getWidth(), jpeg.getWidth());
        assertEquals(picture.getHeight(), jpeg.getHeight());
        // Across the caption's rows the saved picture shows only the photo, the frame and the background.
        caption.setVisibility(View.INVISIBLE);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The expected picture goes through the same JPEG quality of 90, so both carry similar
        // compression noise.
        draw(picture).compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        Bitmap expected = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
        for (int y = caption.getTop(); y < caption.getBottom(); y++) {
            for (int x = 0; x < jpeg.getWidth(); x++) {
                int a = jpeg.getPixel(x, y), b = expected.getPixel(x, y);
                // Channel differences are summed, so a difference of 20 in each of red, green and
                // blue adds to 60 and fails, since the sum must stay below 60.
                assertTrue(x + "," + y, Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                        + Math.abs(Color.blue(a) - Color.blue(b)) < 60);
            }
        }
    }

    @Test
    public void cancelledPickFinishes() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
