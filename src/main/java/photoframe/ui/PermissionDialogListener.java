/*
 * Relaunches one of the activity's two permission requests when a dialog button is clicked. Kinds
 * 0 to 2 use framePermissionLauncher and kinds 3 and above use albumPermissionLauncher, each group
 * asking for READ_MEDIA_IMAGES, READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE in that order.
 * The which argument is ignored, so every button of the dialog launches the request.
 */
package photoframe.ui;

import android.Manifest;
import android.content.DialogInterface;

import com.onexlabs.birthday.photoframes.ActivityFirst;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ActivityFirst activity;

    // Конструктор извне привязывает диалоговое окно
    public PermissionDialogListener(ActivityFirst activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                activity.framePermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES);
                break;

            case 1:
                activity.framePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                break;

            case 2:
                activity.framePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;

            case 3:
                activity.albumPermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES);
                break;

            case 4:
                activity.albumPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                break;

            // Any kind outside 0 to 4, not only 5, requests WRITE_EXTERNAL_STORAGE through the
            // album launcher.
            default:
                activity.albumPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
}
