/*
 * Feeds the photo grid. update swaps in a new list and redraws every row, onBindViewHolder fills a
 * PhotoHolder and sends its taps to the listener, and getItemId gives each row its photo's id for
 * the stable-id mode that the fragment turns on.
 */
package pro.zensatro.zensatro.screens.gallery.list;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.photo.Photo;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class PhotosAdapter extends BaseAdapter<PhotoHolder> {

    public interface Listener {
        void onPhotoClick(Photo photo);
    }

    private List<Photo> items = new ArrayList<>();
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void update(List<Photo> items) {
        // The list is kept as passed, not copied, so later changes to it show only after another
        // update.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PhotoHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        Photo photo = items.get(position);
        holder.bind(photo);
        // Each bind sets a fresh click listener holding this row's photo. The listener field is
        // read at click time, so one set after binding still receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onPhotoClick(photo);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Stable ids hold only while no two photos in the list share an id.
        return items.get(position).getId();
    }
}
