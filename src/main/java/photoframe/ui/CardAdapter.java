package photoframe.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.onexlabs.birthday.photoframes.R;

import java.util.ArrayList;

import x0.e1_2;
import x0.g0_2;

/**
 * Binds items to card_view thumbnails. items must hold only ImageItem objects, or the cast in c
 * throws.
 */
public final class CardAdapter extends g0_2 {
    public final ArrayList items;

    public CardAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public void c(e1_2 holder, int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        ImageItem item = (ImageItem) items.get(position);
        viewHolder.thumbnail.setImageResource(item.imageRes);
        // A new listener on every bind keeps a recycled holder tied to the item it currently
        // shows.
        viewHolder.thumbnail.setOnClickListener(new androidx.appcompat.widget.c_2(this, 2, item));
    }

    @Override
    public e1_2 d(RecyclerView parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view, parent, false);
        return new ImageViewHolder(itemView);
    }
}
