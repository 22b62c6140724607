/*
 * Shows one picture from the album: the path array, the name array and a position arrive as
 * extras, the position indexes both arrays, and the share button gets the whole path array
 * together with the position.
 */
package com.onexlabs.birthday.photoframes;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import photoframe.ui.ShareClickListener;

/**
 * Viewer: one saved picture and its name, with a share button.
 */
public class ShareImage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        String[] filePaths = getIntent().getStringArrayExtra("filepath");
        String[] fileNames = getIntent().getStringArrayExtra("filename");
        // The position defaults to 0, the first picture, when the extra is missing.
        int position = getIntent().getIntExtra("position", 0);
        ((ImageView) findViewById(R.id.sharePhoto)).setImageBitmap(BitmapFactory.decodeFile(filePaths[position]));
        ((TextView) findViewById(R.id.shareName)).setText(fileNames[position]);
        findViewById(R.id.share).setOnClickListener(new ShareClickListener(this, filePaths, position));
    }
}
