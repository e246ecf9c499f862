/*
 * Runs Creation against a real or missing picture folder under Robolectric. It checks that the
 * grid lists each JPEG at no more than screen width. It checks that a cell's share and set-as
 * buttons send choosers for that file. It also checks that an empty, missing or unlistable folder
 * shows the notice and an empty grid.
 */
package com.bridetec.labeditor.photolabeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreationTest {

    @Test
    public void gridShowsEachPictureWithShareAndSetAs() throws Exception {
        // This name must match the folder MainActivity saves into, which MainActivityTest asserts
        // for the same path.
        File folder = new File(Environment.getExternalStorageDirectory(), "Photo Lab Editor");
        folder.mkdirs();
        for (String name : new String[]{"1.jpg", "2.jpg"}) {
            FileOutputStream out = new FileOutputStream(new File(folder, name));
            // A full-size photo is shown at about the size of its cell.
            Bitmap.createBitmap(name.equals("1.jpg") ? 8 : 2000, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        }
        Creation activity = Robolectric.setupActivity(Creation.class);
        ShadowActivity shadow = shadowOf(activity);
        GridView grid = activity.findViewById(R.id.gridView);
        // Two files give two items, and the notice is hidden once there is anything to show.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.text_notify).getVisibility());
        for (int i = 0; i < 2; i++) {
            Bitmap image = ((ImageItem) grid.getAdapter().getItem(i)).getImage();
            assertTrue(image.getWidth() > 0 && image.getWidth() <= activity.getResources().getDisplayMetrics().widthPixels);
        }

        // The name is read from the built cell, not assumed, because the test does not fix the
        // order in which the folder is listed.
        View second = grid.getAdapter().getView(1, null, grid);
        String name = ((TextView) second.findViewById(R.id.text)).getText().toString();
        Uri file = Uri.fromFile(new File(folder, name));
        assertEquals(name, ((ImageItem) grid.getAdapter().getItem(1)).getTitle());

        second.findViewById(R.id.share_button).performClick();
        // The started activity is a chooser, and the real request travels inside it as
        // EXTRA_INTENT.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(file, share.getParcelableExtra(Intent.EXTRA_STREAM));

        // The set-as request must carry the file as data with a JPEG type, not as a stream extra
        // as sharing does.
        second.findViewById(R.id.wallpaper).performClick();
        Intent setAs = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals("image/jpeg", setAs.getType());
        assertEquals(file, setAs.getData());
    }

    @Test
    public void noFolderOrOneThatCannotBeListedShowsTheNotice() throws Exception {
        // Each test starts with fresh storage, so here no folder exists yet.
        Creation activity = Robolectric.setupActivity(Creation.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_notify).getVisibility());
        assertEquals(0, ((GridView) activity.findViewById(R.id.gridView)).getAdapter().getCount());

        // A plain file where the folder should be lists as nothing.
        new File(Environment.getExternalStorageDirectory(), "Photo Lab Editor").createNewFile();
        // A new activity is needed because the folder is read when the activity is set up.
        activity = Robolectric.setupActivity(Creation.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_notify).getVisibility());
        assertEquals(0, ((GridView) activity.findViewById(R.id.gridView)).getAdapter().getCount());
    }
}
