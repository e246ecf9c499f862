package com.bridetec.labeditor.photolabeditor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Use for the Frame image Adapter set to RecycleView
 */
public class Frameadapter extends RecyclerView.Adapter<Frameadapter
        .Myviewholder> {

    Context context;
    /**
     * Drawable resource ids, one per item.
     */
    private int[] frame;

    //Constructor get current context and Frame array
    public Frameadapter(Context context, int[] frame) {
        this.context = context;
        this.frame = frame;
    }

    @Override
    public Myviewholder onCreateViewHolder(final ViewGroup parent, int viewType) {
        //Inflating the item_view layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view1, parent, false);
        // Uses the same item_view1 layout as FilterAdapterFactory, so both depend on
        // R.id.imageitem.
        return new Myviewholder(view);
    }

    /**
     * Each entry must be a valid drawable id, or setImageResource cannot load it.
     */
    @Override
    public void onBindViewHolder(Myviewholder viewHolder, int i) {
        //Set the frame image according to the position.
        viewHolder.imFilter.setImageResource(frame[i]);
    }

    @Override
    public int getItemCount() {
        // Return the size of your itemsData (invoked by the layout manager)
        return frame.length;
    }

    //Get id's
    public class Myviewholder extends RecyclerView.ViewHolder {
        public ImageView imFilter;

        public Myviewholder(View itemView) {
            super(itemView);
            //get the reference of item view's
            imFilter = itemView.findViewById(R.id.imageitem);
        }
    }
}
