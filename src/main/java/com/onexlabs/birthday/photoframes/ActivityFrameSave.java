/*
 * Runs the editor: the frame drawable comes from the intent's "frame" extra, the photo view takes
 * touch gestures, and the gallery (kind 0) and save (kind 1) buttons share SaveClickListener. A
 * save press shows loadingDialog and posts SaveTask, which leads to savedFile being written and
 * resultView shown.
 */
package com.onexlabs.birthday.photoframes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import photoframe.ui.SaveClickListener;
import photoframe.ui.TouchZoomActivity;

/**
 * Editor: the picked photo, moved, zoomed and turned by touch, under the chosen frame; save writes
 * captureView, the two together, as a JPEG.
 */
public class ActivityFrameSave extends Activity {
    /**
     * Counts presses within one save; FrameEditorTest expects it back at 0 once the picture is
     * written.
     */
    public int saveClickCount;
    public ProgressDialog loadingDialog;
    public View resultView;
    public View captureView;
    public String fileName;
    public File savedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_save);
        captureView = findViewById(R.id.captureView);
        resultView = findViewById(R.id.resultView);
        ((ImageView) findViewById(R.id.frame)).setImageResource(getIntent().getIntExtra("frame", 0));
        findViewById(R.id.photo).setOnTouchListener(new TouchZoomActivity());
        findViewById(R.id.gallery).setOnClickListener(new SaveClickListener(this, 0));
        findViewById(R.id.save).setOnClickListener(new SaveClickListener(this, 1));
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Saving...");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the gallery pick; a cancelled pick or a missing result intent leaves
        // the current photo unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            ((ImageView) findViewById(R.id.photo)).setImageURI(data.getData());
        }
    }
}
