/*
 * Opens ShareImage when an album item is tapped, passing the album activity's filePaths and
 * fileNames together with the tapped position.
 */
package photoframe.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.onexlabs.birthday.photoframes.AlbumImage;
import com.onexlabs.birthday.photoframes.ShareImage;

public final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    public final AlbumImage activity;

    public AlbumItemClickListener(AlbumImage activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(activity, ShareImage.class);
        intent.putExtra("filepath", activity.filePaths);
        intent.putExtra("filename", activity.fileNames);
        // The path and name extras are identical for every item, so the position is the only thing
        // that tells one tap from another.
        intent.putExtra("position", i);
        activity.startActivity(intent);
    }
}
