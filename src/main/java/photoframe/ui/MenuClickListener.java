/*
 * Handles the main menu buttons of ActivityFirst, with the action code picking the behaviour.
 * Actions 0 and 1 open ActivityFrame and AlbumImage only once the storage or media permission for
 * the running API level is held. Without it, they either show the activity's rationale dialog with
 * a PermissionDialogListener or launch the matching permission request directly. Action 2 opens a
 * web page, and any other code opens this app's store listing. The dialog kinds 0 to 5 passed here
 * select the same launcher and permission as the direct launch beside each of them, so both routes
 * ask for the same thing.
 */
package photoframe.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.onexlabs.birthday.photoframes.ActivityFirst;
import com.onexlabs.birthday.photoframes.ActivityFrame;
import com.onexlabs.birthday.photoframes.AlbumImage;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityFirst activity;

    // Параметр action определяет, какое именно действие будет выполнено при клике
    public MenuClickListener(ActivityFirst activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // The permission depends on API level: 33 and up asks for READ_MEDIA_IMAGES, 30 to
                // 32 for READ_EXTERNAL_STORAGE, and below 30 for WRITE_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (activity.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                        activity.startActivity(new Intent(activity, ActivityFrame.class));
                    } else {
                        // The platform returns true here after an earlier denial. In that case the
                        // explanation is shown first, and the listener handed to it launches the
                        // same request when clicked. Otherwise the system prompt is requested at
                        // once.
                        if (activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES))
                            activity.showPermissionRationale(new PermissionDialogListener(activity, 0));
                        else
                            activity.framePermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES);
                    }
                }
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        activity.startActivity(new Intent(activity, ActivityFrame.class));
                    } else {
                        if (activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE))
                            activity.showPermissionRationale(new PermissionDialogListener(activity, 1));
                        else
                            activity.framePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }
                else {
                    if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        activity.startActivity(new Intent(activity, ActivityFrame.class));
                    } else {
                        if (activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            activity.showPermissionRationale(new PermissionDialogListener(activity, 2));
                        else
                            activity.framePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
                break;

            // Same three-level permission check as action 0. Success opens AlbumImage, and both
            // the direct launch and dialog kinds 3 to 5 use albumPermissionLauncher instead of
            // framePermissionLauncher.
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (activity.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                        activity.startActivity(new Intent(activity, AlbumImage.class));
                    } else {
                        if (activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES))
                            activity.showPermissionRationale(new PermissionDialogListener(activity, 3));
                        else
                            activity.albumPermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES);
                    }
                }
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        activity.startActivity(new Intent(activity, AlbumImage.class));
                    } else {
                        if (activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE))
                            activity.showPermissionRationale(new PermissionDialogListener(activity, 4));
                        else
                            activity.albumPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }
                else {
                    if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        activity.startActivity(new Intent(activity, AlbumImage.class));
                    } else {
                        if (activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            activity.showPermissionRationale(new PermissionDialogListener(activity, 5));
                        else
                            activity.albumPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
                break;

            case 2:
                // Opens the site through any app that handles ACTION_VIEW for web links.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoframes.example/"));
                activity.startActivity(browserIntent);
                break;

            // Every action code other than 0, 1 or 2 ends up here, including negative codes.
            default:
                // The package name is read at run time, so both store links point at this app's
                // own listing.
                final String appPackageName = activity.getPackageName();
                // The https store page is tried first; the market: scheme is used only if that
                // startActivity throws.
                try {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                    activity.startActivity(marketIntent);
                } catch (Exception e) {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse("market://details?id=" + appPackageName));
                    activity.startActivity(marketIntent);
                }
                break;
        }
    }
}
