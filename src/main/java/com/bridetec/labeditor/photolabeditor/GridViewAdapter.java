/*
 * ArrayAdapter behind the picture grid in Creation. Rows are recycled, with their child views kept
 * in a ViewHolder stored as the row's tag. Each row shows the title and bitmap of the ImageItem at
 * its position. Its share and set-as buttons send the Uri at that same position in imageuri, so
 * both lists must stay in the same order.
 */
package com.bridetec.labeditor.photolabeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Class use for Gridviewadapter
 */
public class GridViewAdapter extends ArrayAdapter {
    private Context context;
    private int layoutResourceId;
    /**
     * The same list is given to super, so the adapter's count follows it.
     */
    private ArrayList<ImageItem> data;
    private ArrayList<Uri> imageuri;

    public GridViewAdapter(Context context, int layoutResourceId,
                           ArrayList<ImageItem> data, ArrayList<Uri> imageuri) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.imageuri = imageuri;
    }

    //Set the grid view task using Adapter
    @NonNull
    @Override
    public View getView(final int position, View convertView,
                        @NonNull ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        // A new row is inflated only when there is none to reuse; a reused row gets its views from
        // its tag instead of searching again.
        if (row == null) {
            LayoutInflater inflater =
                    ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.title = row.findViewById(R.id.text);
            holder.image = row.findViewById(R.id.image);
            holder.shareButton = row.findViewById(R.id.share_button);
            holder.wallpaperButton = row.findViewById(R.id.wallpaper);
            row.setTag(holder);

        } else {
            holder = (ViewHolder) row.getTag();
        }
        ImageItem item = data.get(position);
        holder.title.setText(item.getTitle());
        holder.image.setImageBitmap(item.getImage());
        //Holder class lets implement share button
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent();
                //set action share
                shareIntent.setAction(Intent.ACTION_SEND);
                // Adding the content url for sharing
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageuri.get(position));
                shareIntent.setType("image/*");
                //Start activity for the shareIntent
                context.startActivity(Intent.createChooser(shareIntent, "Share images to.."));
            }
        });

        //get value from wallpaper button click
        holder.wallpaperButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Attach the image data so it can be set as wallpaper or photo
                Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                attachIntent.addCategory(Intent.CATEGORY_DEFAULT);
                // The type is given as JPEG for every file and is repeated in the extra named
                // mimeType.
                attachIntent.setDataAndType(imageuri.get(position), "image/jpeg");
                attachIntent.putExtra("mimeType", "image/jpeg");
                //Let the user choose where to set the image
                context.startActivity(Intent.createChooser(attachIntent, "Set as:"));
            }
        });
        return row;
    }

    /**
     * Static, so it holds no reference to the adapter; one is kept per row view.
     */
    static class ViewHolder {
        TextView title;
        ImageView image;
        ImageButton shareButton, wallpaperButton;
    }
}
