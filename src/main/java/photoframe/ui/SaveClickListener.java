/*
 * Handles two buttons of ActivityFrameSave by action code. Code 0 starts the system image picker;
 * any other code runs the save path. The save path counts taps in the activity's saveClickCount.
 * Below the threshold it shows the loading dialog and posts a SaveTask two seconds later. At the
 * threshold it writes captureView's drawing cache as a JPEG under the public Pictures directory,
 * in a folder named after the app, and stores the result in the activity's fileName and savedFile.
 */
package photoframe.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.onexlabs.birthday.photoframes.ActivityFrameSave;
import com.onexlabs.birthday.photoframes.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityFrameSave activity;

    // Параметр action определяет, какое именно действие будет выполнено при клике
    public SaveClickListener(ActivityFrameSave activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            // Выбор изображения из галереи
            case 0:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 1 is what the activity's result handler receives for this pick.
                activity.startActivityForResult(intent, 1);
                break;

            // Сохранение кадра в Pictures; сохраняет только на каждом втором нажатии
            default:
                activity.saveClickCount++;
                // Trace: the count goes 0 to 1, the dialog is shown and the task posted; the next
                // tap takes it from 1 to 2, the file is written and the count returns to 0.
                if (activity.saveClickCount < 2) {
                    activity.loadingDialog.show();
                    // A Handler made with no arguments is bound to the calling thread's looper,
                    // which for a click is the UI thread, so the task runs there after 2000 ms.
                    new Handler().postDelayed(new SaveTask(22, activity), 2000);
                } else {
                    activity.saveClickCount = 0;
                    // The cache has to be enabled first, or getDrawingCache does not return the
                    // view's current rendering.
                    activity.captureView.setDrawingCacheEnabled(true);
                    Bitmap bitmap = activity.captureView.getDrawingCache();
                    try {
                        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + activity.getResources().getString(R.string.app_name) + "/");
                        // mkdirs returns false when the folder already exists, and that result is
                        // ignored. A folder that is still missing surfaces as a
                        // FileNotFoundException, an IOException, from the stream below.
                        dir.mkdirs();
                        // A millisecond timestamp names each file, so saves made at different
                        // times do not overwrite each other.
                        activity.fileName = System.currentTimeMillis() + ".jpg";
                        activity.savedFile = new File(dir, activity.fileName);
                        FileOutputStream fileOutputStream = new FileOutputStream(activity.savedFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        activity.captureView.setDrawingCacheEnabled(false);
                        activity.resultView.setVisibility(View.VISIBLE);
                        Toast.makeText(activity.getApplicationContext(), "Image Saved in Storage/Pictures/Birthday Photo Frames", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        // A failed write is reported, not shown as saved.
                        Toast.makeText(activity.getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
