package photoframe.ui;

import android.view.View;
import android.widget.ImageView;

import com.onexlabs.birthday.photoframes.R;

import x0.e1_2;

public final class ImageViewHolder extends e1_2 {
    public final ImageView thumbnail;

    public ImageViewHolder(View view) {
        super(view);
        // Looks up the thumbnail once per holder, not on every bind.
        thumbnail = (ImageView) view.findViewById(R.id.idIVCourseImage);
    }
}
