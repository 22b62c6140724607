/*
 * Acts on the outcome of a single-permission request. When permission is granted it opens
 * ActivityFrame for kind 0 or AlbumImage for any other kind; a denial shows a short toast instead.
 * It implements the raw ActivityResultCallback, so the result arrives as an Object and is cast to
 * Boolean.
 */
package photoframe.ui;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.onexlabs.birthday.photoframes.ActivityFirst;
import com.onexlabs.birthday.photoframes.ActivityFrame;
import com.onexlabs.birthday.photoframes.AlbumImage;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final int kind;
    public final ActivityFirst activity;

    // Конструктор извне привязывает callback к конкретному Activity
    public PermissionResultCallback(ActivityFirst activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (kind) {
            case 0:
                // The cast expects a Boolean result. A null result would throw when unboxed in the
                // if test.
                Boolean result = (Boolean) obj;
                if (result) {
                    activity.startActivity(new Intent(activity, ActivityFrame.class));
                } else {
                    Toast.makeText(activity, "Permissions Not Granted", Toast.LENGTH_SHORT).show();
                }
                break;
            // Every kind except 0, including negative values, opens the album on a grant.
            default:
                Boolean result1 = (Boolean) obj;
                if (result1) {
                    activity.startActivity(new Intent(activity, AlbumImage.class));
                } else {
                    Toast.makeText(activity, "Permissions Not Granted", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
