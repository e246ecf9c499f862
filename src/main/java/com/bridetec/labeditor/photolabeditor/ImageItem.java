/*
 * Pairs a decoded picture with its file name for the Creation grid, which reads the name back to
 * find the file to share or set.
 */
package com.bridetec.labeditor.photolabeditor;

import android.graphics.Bitmap;

/**
 * One picture of the Creation grid: the decoded image and its file name.
 */
public class ImageItem {
    private Bitmap image;
    private String title;

    public ImageItem(Bitmap image, String title) {
        this.image = image;
        this.title = title;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
