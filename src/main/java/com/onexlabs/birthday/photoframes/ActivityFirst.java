/*
 * Builds the start screen: four menu buttons share one click-listener class told apart by kind 0
 * to 3, a layout listener on the banner's container sizes the banner, and back shows a
 * leave-or-stay dialog built once in onCreate. Both permission launchers hand their answers to one
 * callback class, kind 0 for frames and kind 1 for the album. ActivityFirstTest shows a granted
 * answer opening the matching screen and a refusal showing a toast.
 */
package com.onexlabs.birthday.photoframes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import photoframe.ui.AdSizeLayoutListener;
import photoframe.ui.DialogButtonListener;
import photoframe.ui.MenuClickListener;
import photoframe.ui.PermissionResultCallback;
import w1.BannerView;

/**
 * Start screen: frames, album, web page and store page, the banner, and the leave-or-stay dialog
 * on back.
 */
public class ActivityFirst extends ComponentActivity {
    /**
     * Guard for the banner's one-time sizing. The tests clear it so the layout listener sizes the
     * banner again, and a second layout with it still set sends no second ad request.
     */
    public boolean adLayoutDone;
    public BannerView adView;
    public FrameLayout adContainer;
    public Dialog dialog;
    /**
     * Registered in field initialisers so that both launchers exist before the activity starts,
     * which the activity result API requires.
     */
    public final ActivityResultLauncher<String> framePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this, 0));
    public final ActivityResultLauncher<String> albumPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this, 1));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        findViewById(R.id.frames).setOnClickListener(new MenuClickListener(this, 0));
        findViewById(R.id.album).setOnClickListener(new MenuClickListener(this, 1));
        findViewById(R.id.webPage).setOnClickListener(new MenuClickListener(this, 2));
        findViewById(R.id.storePage).setOnClickListener(new MenuClickListener(this, 3));

        adContainer = findViewById(R.id.adContainer);
        adView = findViewById(R.id.adView);
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new AdSizeLayoutListener(this));

        // Built once here so every back press reuses the same dialog; the leave button (kind 0)
        // finishes the activity and stay (kind 1) only dismisses it.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_leave);
        dialog.findViewById(R.id.leave).setOnClickListener(new DialogButtonListener(this, 0));
        dialog.findViewById(R.id.stay).setOnClickListener(new DialogButtonListener(this, 1));
    }

    @Override
    public void onBackPressed() {
        dialog.show();
    }

    public void showPermissionRationale(DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setMessage("Photo access lets you put your pictures in frames and keep them in the album.")
                .setPositiveButton("OK", listener)
                .show();
    }
}
