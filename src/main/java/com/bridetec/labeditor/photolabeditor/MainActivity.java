/*
 * Runs the editing screen. onCreate wires four horizontal lists and the save button, then at once
 * asks the system picker for a photo. onActivityResult decodes the pick into photo, which every
 * filter tap starts from. Taps on the filter, frame and font lists reach onItemClick through
 * hearTaps, which switches on the list id. The colour list reports instead through its adapter's
 * data observer. save draws the whole picture layout into a bitmap, writes it as a JPEG named by
 * the current time, and hands the path to SaveActivity.
 */
package com.bridetec.labeditor.photolabeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * The editor: pick a photo, give it a filter, a frame and a caption in a font and colour, then
 * save the picture into the folder that Creation lists and show it in SaveActivity.
 */
public class MainActivity extends AppCompatActivity {
    public static final int RequestCode_pick = 1;
    /**
     * The frames and fonts lists are given these same arrays, so a tapped position indexes the
     * matching entry in onItemClick.
     */
    int[] frames = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3};
    String[] fonts = {"fonts/DejaVuSans.ttf", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf"};
    /**
     * The heart drawables and the caption colours they stand for, at the same positions.
     */
    int[] colors = {R.drawable.caption_black, R.drawable.caption_red, R.drawable.caption_yellow};
    /**
     * Indexed by the colour adapter's selectedPosition, so it must have as many entries as colors,
     * in the same order.
     */
    int[] captionColors = {R.color.caption_black, R.color.caption_red, R.color.caption_yellow};
    RelativeLayout pictureLayout;
    ImageView photoView, frameView;
    EditText captionText;
    /**
     * The unfiltered decode, kept so that each filter is applied to the original and filters never
     * stack.
     */
    Bitmap photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        pictureLayout = findViewById(R.id.picture);
        photoView = findViewById(R.id.photo);
        frameView = findViewById(R.id.frame);
        captionText = findViewById(R.id.caption);

        hearTaps(setList(R.id.filters, new Recy_adapter(this, Arrays.asList(getResources().getStringArray(R.array.filters)))));
        hearTaps(setList(R.id.frames, new Frameadapter(this, frames)));
        hearTaps(setList(R.id.fonts, new FilterAdapterFactory(this, fonts)));
        // Final because the anonymous observer below reads it.
        final Recy_adapter1 colorAdapter = new Recy_adapter1(this, colors);
        setList(R.id.colors, colorAdapter);
        // Recy_adapter1 keeps the selection itself and tells it by notifyDataSetChanged.
        colorAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Runs on every notifyDataSetChanged of the colour adapter, so the caption colour
                // is always recomputed from the current selection.
                captionText.setTextColor(getResources().getColor(captionColors[colorAdapter.selectedPosition]));
            }
        });

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        // Started from onCreate, so the editor has no photo until the picker answers.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RequestCode_pick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing picked: there is nothing to edit.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        try {
            // The bounds come first, so a photo wider than the screen is decoded at about its width.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns
            // no bitmap.
            BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()), null, options);
            // For example, a 4000 px wide photo on a 1080 px screen gives 3, which the decoder
            // rounds down to 2, so the photo decodes about 2000 px wide. A photo narrower than the
            // screen gives 0, and max lifts that to 1.
            options.inSampleSize = Math.max(1, options.outWidth / getResources().getDisplayMetrics().widthPixels);
            options.inJustDecodeBounds = false;
            // The stream is opened a second time because the bounds pass already read the first
            // one.
            photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()), null, options);
            photoView.setImageBitmap(photo);
        } catch (FileNotFoundException e) {
            Toast.makeText(this, "Image not found", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    //Show an adapter in one of the horizontal lists
    private RecyclerView setList(int listId, RecyclerView.Adapter adapter) {
        RecyclerView list = findViewById(listId);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        return list;
    }

    //Hear the taps on the items of a list whose adapter has no click handling of its own
    private void hearTaps(final RecyclerView list) {
        // A listener is set as each child attaches, so a recycled item view gets a fresh click
        // listener every time it is shown again.
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it matches whatever item the view
                        // is bound to now.
                        onItemClick(list.getId(), list.getChildAdapterPosition(v));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    private void onItemClick(int listId, int position) {
        switch (listId) {
            case R.id.filters:
                // Position 0 is Original, 1 Earlybird.
                if (position == 0) {
                    photoView.setImageBitmap(photo);
                } else {
                    // A new GPUImage is made on each tap and renders off screen into a new bitmap.
                    GPUImage gpuImage = new GPUImage(this);
                    // Always the original photo, so choosing Earlybird twice gives the same
                    // picture as choosing it once.
                    gpuImage.setImage(photo);
                    gpuImage.setFilter(new IFEarlybirdFilter(this));
                    photoView.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
                }
                break;
            case R.id.frames:
                frameView.setImageResource(frames[position]);
                break;
            case R.id.fonts:
                captionText.setTypeface(Typeface.createFromAsset(getAssets(), fonts[position]));
                break;
        }
    }

    //Draw the picture area into a JPEG in the creation folder and show it
    private void save() {
        // Sized like the on-screen layout, so the saved JPEG has exactly the layout's width and
        // height, as MainActivityTest checks.
        Bitmap picture = Bitmap.createBitmap(pictureLayout.getWidth(), pictureLayout.getHeight(), Bitmap.Config.ARGB_8888);
        // The hint and the cursor belong to the editing widget, not to the picture.
        CharSequence hint = captionText.getHint();
        captionText.setHint(null);
        captionText.setCursorVisible(false);
        pictureLayout.draw(new Canvas(picture));
        captionText.setHint(hint);
        captionText.setCursorVisible(true);
        // The folder is named after the app_name string, which is the folder CreationTest fills
        // and Creation lists.
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        // The result is ignored: an existing folder returns false here, and a folder that cannot
        // be made shows up as an IOException below.
        folder.mkdirs();
        // The current time in milliseconds names the file, so each save writes a new file.
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            // Returns so SaveActivity is never opened for a file that was not written.
            return;
        }
        Intent intent = new Intent(MainActivity.this, SaveActivity.class);
        // The extra holds a plain absolute path despite its key, and SaveActivityTest shows
        // SaveActivity turning it into a file URI.
        intent.putExtra("uri", file.getAbsolutePath());
        startActivity(intent);
    }
}
