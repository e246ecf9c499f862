/*
 * Adapts an array of drawable resource ids for a RecyclerView, showing each one in a heart-shaped
 * image and tracking one selected position. A tap stores the tapped position and rebinds every
 * row. Binding then colors each border by comparing the row with the stored position, so only the
 * selected row has the selected look.
 */
package com.bridetec.labeditor.photolabeditor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.siyamed.shapeimageview.HeartImageView;

public class Recy_adapter1 extends RecyclerView.Adapter<Recy_adapter1.Myviewholder> {

    Context context;
    int[] imageIds;
    /**
     * Starts at 0, so the first image shows as selected before any tap.
     */
    int selectedPosition = 0;

    public Recy_adapter1(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    public class Myviewholder extends RecyclerView.ViewHolder {

        public HeartImageView imFilter;

        public Myviewholder(View itemView) {
            super(itemView);
            imFilter = itemView.findViewById(R.id.image);
        }
    }

    @Override
    public Myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new Myviewholder(v);
    }

    @Override
    public void onBindViewHolder(final Myviewholder holder, final int position) {

        try {

            holder.imFilter.setImageResource(imageIds[position]);

            // The selected row gets the transparent border and every other row gets the hover
            // color; both branches set a color so a recycled holder never keeps an old one.
            if (selectedPosition == position) {
                holder.imFilter.setBorderColor(context.getResources().getColor(R.color.tranparent));
            } else {
                holder.imFilter.setBorderColor(context.getResources().getColor(R.color.hover_color));
            }


            holder.imFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // notifyDataSetChanged rebinds all rows, which moves the selected look from
                    // the old row to this one.
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });


        } catch (Exception e) {

        }


    }

    @Override
    public int getItemCount() {

        return imageIds.length;
    }
}
