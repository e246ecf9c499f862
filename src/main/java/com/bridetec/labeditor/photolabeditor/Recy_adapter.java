/*
 * Adapts a list of strings for a RecyclerView, drawing each string as a rectangular text image
 * inside the ImageView of an item_view2 row. Rows are inflated once per holder and refilled on
 * every bind, and the item count follows the list size.
 */
package com.bridetec.labeditor.photolabeditor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.List;

public class Recy_adapter extends RecyclerView.Adapter<Recy_adapter.Myviewholder> {

    Context context;
    List<String> items;
    int selectedPosition = 0;

    public Recy_adapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public class Myviewholder extends RecyclerView.ViewHolder {

        public ImageView imFilter;

        public Myviewholder(View itemView) {
            super(itemView);
            imFilter = itemView.findViewById(R.id.imageitem);
        }
    }

    @Override
    public Myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while the
        // parent still supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view2, parent, false);
        return new Myviewholder(v);
    }

    @Override
    public void onBindViewHolder(final Myviewholder holder, int position) {


        // A fresh random color is drawn on every bind, so a row that scrolls off and back can
        // return in a different color.
        String text = items.get(position);

        // random color
        int color = ColorGenerator.MATERIAL.getRandomColor();

        // rectangular text image
        TextDrawable drawable = TextDrawable.builder().beginConfig()
                .withBorder(2)  /* thickness in px */
                .fontSize(35)
                .endConfig()
                .rect()
                .build(text, color);

        // The new drawable replaces whatever a recycled holder showed before.
        holder.imFilter.setImageDrawable(drawable);

    }

    @Override
    public int getItemCount() {

        return items.size();
    }
}
