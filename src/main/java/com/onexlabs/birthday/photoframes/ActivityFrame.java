/*
 * Shows the frame picker: three ImageItems, one per frame drawable, feed a CardAdapter in a
 * two-column grid, and tapping a thumbnail starts the editor with that frame's id.
 */
package com.onexlabs.birthday.photoframes;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import photoframe.ui.CardAdapter;
import photoframe.ui.ImageItem;

/**
 * Frame picker: a grid of every frame; a tap opens the editor with it.
 */
public class ActivityFrame extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        // List order is grid order, so position 1 is frame2, the one the picker test taps.
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(new ImageItem(R.drawable.frame1));
        items.add(new ImageItem(R.drawable.frame2));
        items.add(new ImageItem(R.drawable.frame3));
        RecyclerView frameList = findViewById(R.id.frameList);
        frameList.setLayoutManager(new GridLayoutManager(this, 2));
        frameList.setAdapter(new CardAdapter(items));
    }
}
