/*
 * Lists images by file path. Each row inflates the grideditor layout and decodes its file into the
 * row's image view. getItem and getItemId return null and 0 for every position, so callers must
 * use the position itself to identify a row.
 */
package photoframe.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.onexlabs.birthday.photoframes.R;

public final class GridEditorAdapter extends BaseAdapter {
    /**
     * The inflater is static, so each new adapter overwrites it for all instances with the
     * inflater of the last activity passed in.
     */
    public static LayoutInflater inflater = null;
    public final String[] filePaths;

    public GridEditorAdapter(Activity activity, String[] filePath) {
        filePaths = filePath;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return filePaths.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grideditor, null);
        }
        ImageView image = convertView.findViewById(R.id.imageView3);
        // The file is decoded again on every call, even for a recycled row. A path that cannot be
        // decoded gives null, which leaves the image view empty.
        Bitmap bmp = BitmapFactory.decodeFile(filePaths[position]);
        image.setImageBitmap(bmp);
        return convertView;
    }
}
