/*
 * Feeds a speaker list into RecyclerView rows: update swaps in a new list and redraws every row,
 * SpeakerHolder builds and fills each row, and taps on a row or its favourite view go to the
 * Listener given to setListener.
 */
package pro.zensatro.zensatro.screens.speakers.list;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class SpeakersAdapter extends BaseAdapter<SpeakerHolder> {

    /**
     * Starts empty so counting and binding work before the first update.
     */
    private List<Speaker> items = new ArrayList<>();
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void update(List<Speaker> speakers) {
        // Keeps the caller's list itself, so later changes to it show only after another update.
        items = speakers;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SpeakerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return SpeakerHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull SpeakerHolder holder, int position) {
        Speaker speaker = items.get(position);
        holder.bind(speaker);
        holder.itemView.setOnClickListener(v -> listener.onItemClick(speaker));
        // Reads the position at tap time, not bind time, since rows can move after binding.
        holder.favoriteView.setOnClickListener(v -> listener.onFavoriteClick(speaker, holder.getAdapterPosition()));
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface Listener {
        void onItemClick(Speaker item);

        void onFavoriteClick(Speaker item, int position);
    }
}
