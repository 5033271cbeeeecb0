/*
 * Adapter that shows a list of Speaker objects with SpeakerInlineHolder rows. update replaces the
 * list and redraws every row. A click on a row passes both the holder and the speaker to an
 * optional Listener.
 */
package pro.zensatro.zensatro.screens.speakers.inline;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

/**
 * Speakers listed inside another screen (a speech's moderators or speakers); a tap opens one.
 */
public class SpeakersInlineAdapter extends BaseAdapter<SpeakerInlineHolder> {

    /**
     * Empty until update, so the list starts with no rows.
     */
    private List<Speaker> items = new ArrayList<>();
    private Listener listener;

    public void update(List<Speaker> items) {
        // The given list is stored as is, so a null list would make getItemCount throw.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public SpeakerInlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SpeakerInlineHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(SpeakerInlineHolder holder, int position) {
        Speaker speaker = items.get(position);
        holder.bind(speaker);
        // Set again on every bind, so a recycled row reports its current speaker. The listener is
        // read when the click happens.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onSpeakerClick(holder, speaker);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface Listener {
        /**
         * The holder is passed along with the speaker, so the receiver can reach the clicked row's
         * views.
         */
        void onSpeakerClick(SpeakerInlineHolder holder, Speaker speaker);
    }
}
