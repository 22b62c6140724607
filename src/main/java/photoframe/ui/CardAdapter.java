/*
 * Adapts a raw item list to card thumbnails. onCreateViewHolder inflates card_view into an
 * ImageViewHolder, and onBindViewHolder sets the item's image resource on it and attaches a click
 * listener built from the adapter and that item.
 */
package photoframe.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.onexlabs.birthday.photoframes.R;

import java.util.ArrayList;

/**
 * Binds items to card_view thumbnails. items must hold only ImageItem objects, or the cast in
 * onBindViewHolder throws.
 */
public final class CardAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is kept by reference and getItemCount reads its current size, so the
     * caller must notify the adapter after changing the list or the display falls out of step.
     */
    public final ArrayList items;

    public CardAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        ImageItem item = (ImageItem) items.get(position);
        viewHolder.thumbnail.setImageResource(item.imageRes);
        // A new listener is made on each bind, so a recycled holder replaces the listener for its
        // previous item instead of keeping it.
        viewHolder.thumbnail.setOnClickListener(new FrameClickListener(this, 2, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view, parent, false);
        return new ImageViewHolder(itemView);
    }
}
