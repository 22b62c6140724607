/*
 * Lists the saved pictures: onCreate reads the album folder, fills filePaths and fileNames in
 * matching order and gives the paths to the grid adapter. The item-click listener, given this
 * activity, sends both arrays and the tapped position to the viewer, as AlbumShareTest checks.
 */
package com.onexlabs.birthday.photoframes;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

import java.io.File;
import java.util.Arrays;

import photoframe.ui.AlbumItemClickListener;
import photoframe.ui.GridEditorAdapter;

/**
 * Album: a grid of the JPEGs saved in Pictures/<app name>/; a tap opens the viewer.
 */
public class AlbumImage extends Activity {
    /**
     * Both arrays start empty, so a missing folder gives an empty grid rather than null arrays.
     */
    public String[] filePaths = new String[0];
    public String[] fileNames = new String[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
        File[] files = dir.listFiles((folder, name) -> name.endsWith(".jpg"));
        if (files != null) {
            // Sorting by path keeps the grid in name order, so 1.jpg comes before 2.jpg.
            Arrays.sort(files);
            filePaths = new String[files.length];
            fileNames = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                filePaths[i] = files[i].getAbsolutePath();
                fileNames[i] = files[i].getName();
            }
        }
        GridView albumGrid = findViewById(R.id.albumGrid);
        albumGrid.setAdapter(new GridEditorAdapter(this, filePaths));
        albumGrid.setOnItemClickListener(new AlbumItemClickListener(this));
    }
}
