/*
 * RecyclerView adapter for a grid of promoted apps, read from three static lists on HomeActivity
 * by the same position: names, icon file names and package names. The item count comes from
 * appnamelist, so the other two lists must be at least as long. Glide loads each icon from a
 * remote folder, showing a placeholder until it arrives. Tapping an icon opens that package's Play
 * Store page.
 */
package com.bridetec.labeditor.photolabeditor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Class use for the More Apps Grid view, each item opens the app page in the Play Store
 */
public class FrameGridAdapter extends RecyclerView.Adapter<FrameGridAdapter.MyViewHolder> {

    private Context mContext;
    private static final int FADE_DURATION = 1000;

    //var holder class using view holder
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView image;

        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.grid_image);
            name = view.findViewById(R.id.appname);
        }
    }

    public FrameGridAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_single, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //Set the app name
        holder.name.setText(HomeActivity.appnamelist.get(position));
        // loading app icon using Glide library
        Glide.with(mContext).load("http://apppromotion.example/images/subcategory/" +
                HomeActivity.appiconList.get(position)).placeholder(R.drawable.placeholder).into(holder.image);
        // The click handler holds its own bound position and reads the package name only when
        // tapped.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = HomeActivity.appopenlist.get(position);
                //Open the app page in the Play Store
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                mContext.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        // Only the name list sets the count; the icon and package lists are indexed up to this
        // size.
        return HomeActivity.appnamelist.size();
    }
}
