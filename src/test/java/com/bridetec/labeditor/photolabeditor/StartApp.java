/*
 * Renders the started FirstActivity's window into an ARGB bitmap and saves it as a PNG; native
 * graphics mode makes the drawing produce real pixels.
 */
package com.bridetec.labeditor.photolabeditor;

import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;

/**
 * The host's part of a start: launches the launcher FirstActivity as the device would and writes
 * what the screen shows to target/FirstActivity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
        View screen = activity.getWindow().getDecorView();
        // setupActivity has laid out the decor view, so its size is the screen's; a zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        // The path is relative, so a target folder must exist under the working directory, or this
        // throws FileNotFoundException.
        FileOutputStream out = new FileOutputStream("target/FirstActivity.png");
        assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        out.close();
    }
}
