/*
 * Fills three static lists from string-array resources and shows them in a three-column grid. The
 * grid's adapter reads the lists by position, so entry i of each array must describe the same app.
 * The lists are replaced in onCreate before the adapter is built, which is why the adapter finds
 * them filled.
 */
package com.bridetec.labeditor.photolabeditor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * More Apps grid: the names, icon file names and package ids that FrameGridAdapter reads.
 */
public class HomeActivity extends AppCompatActivity {
    public static List<String> appnamelist = new ArrayList<String>();
    public static List<String> appiconList = new ArrayList<String>();
    public static List<String> appopenlist = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Arrays.asList returns fixed-size lists, so adding to or removing from these lists throws
        // UnsupportedOperationException.
        appnamelist = Arrays.asList(getResources().getStringArray(R.array.more_app_names));
        appiconList = Arrays.asList(getResources().getStringArray(R.array.more_app_icons));
        appopenlist = Arrays.asList(getResources().getStringArray(R.array.more_app_packages));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new FrameGridAdapter(this));
    }
}
