/*
 * Shares one saved image. On click it turns filePaths[index] into a content URI through the app's
 * FileProvider authority and offers it as image/jpeg in an ACTION_SEND chooser.
 */
package photoframe.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.onexlabs.birthday.photoframes.ShareImage;

import java.io.File;

public final class ShareClickListener implements View.OnClickListener {
    public final ShareImage activity;
    public final String[] filePaths;
    public final int index;

    // Конструктор извне обеспечивает путь к файлу и позицию в списке
    public ShareClickListener(ShareImage activity, String[] filePaths, int index) {
        this.activity = activity;
        this.filePaths = filePaths;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        File photoFile = new File(filePaths[index]);
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for this provider authority.
        Uri contentUri = FileProvider.getUriForFile(activity, "com.onexlabs.birthday.photoframes", photoFile);
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        activity.startActivity(Intent.createChooser(intent, "Share Image"));
    }
}
