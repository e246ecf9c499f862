package com.bridetec.labeditor.photolabeditor;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

/**
 * Class use for the font preview adapter
 */
public class FilterAdapterFactory extends RecyclerView.Adapter<FilterAdapterFactory.FilterHolder> {

    private Context mContext;
    /**
     * Asset paths passed to Typeface.createFromAsset, one per item.
     */
    String[] Fonts;

    //Constructor use for get current context and font asset paths
    public FilterAdapterFactory(Context mContext, String[] fonts) {
        this.mContext = mContext;
        this.Fonts = fonts;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view1, parent, false);
        return new FilterHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterHolder viewHolder, int position) {
        // Each path needs at least 4 characters for the substring below; for example "fonts/a.ttf"
        // shows "font".
        String fontPath = Fonts[position];
        //generate random colors
        int color = ColorGenerator.MATERIAL.getRandomColor();
        Typeface myFont = Typeface.createFromAsset(mContext.getAssets(), Fonts[position]);
        // Changing background color of the icon view with rectangle
        TextDrawable drawable = TextDrawable.builder().beginConfig().withBorder(2).useFont(myFont).fontSize(35).endConfig().rect().build(fontPath.substring(0, 4), color);
        //Show the font preview according to the position.
        viewHolder.imFilter.setImageDrawable(drawable);
    }

    // Return the size of your itemsData (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The count is the array length, so the array must not be null.
        return Fonts.length;
    }

    //Holds the preview image of each font
    public class FilterHolder extends RecyclerView.ViewHolder {
        public ImageView imFilter;

        public FilterHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            imFilter = itemView.findViewById(R.id.imageitem);
        }
    }
}
