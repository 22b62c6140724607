/*
 * Finds the card's thumbnail ImageView once, when the holder is created, so each later bind can
 * reuse it without another lookup.
 */
package photoframe.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.onexlabs.birthday.photoframes.R;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;

    public ImageViewHolder(View view) {
        super(view);
        thumbnail = view.findViewById(R.id.idIVCourseImage);
    }
}
