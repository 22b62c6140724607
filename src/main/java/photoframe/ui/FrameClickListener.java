/*
 * Starts the editor for one grid item, passing the item's drawable id as the "frame" extra that
 * ActivityFrameSave reads; it starts the editor from the clicked view's own context, so the
 * listener needs no activity of its own.
 */
package photoframe.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.onexlabs.birthday.photoframes.ActivityFrameSave;

/**
 * A frame thumbnail's click (kind 2): opens the editor with that item's frame.
 */
public final class FrameClickListener implements View.OnClickListener {
    public final int kind;
    public final CardAdapter adapter;
    public final ImageItem item;

    public FrameClickListener(CardAdapter adapter, int kind, ImageItem item) {
        this.adapter = adapter;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        Intent intent = new Intent(context, ActivityFrameSave.class);
        // The editor hands this id to setImageResource, so it must be a drawable resource.
        intent.putExtra("frame", item.imageRes);
        context.startActivity(intent);
    }
}
