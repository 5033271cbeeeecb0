/*
 * Adapter that shows a list of Speech objects with SpeechInlineHolderSpeaker rows. update replaces
 * the list and redraws every row, and a click on a row passes its speech to an optional Listener.
 * The rows themselves are drawn by the holder's bind.
 */
package pro.zensatro.zensatro.screens.program.inline;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

/**
 * On a speaker's page: the speeches the speaker speaks at, each with its date; a tap opens one.
 */
public class SpeechInlineAdapterSpeaker extends BaseAdapter<SpeechInlineHolderSpeaker> {

    /**
     * Empty until update is called, so the list shows no rows rather than failing.
     */
    private List<Speech> items = new ArrayList<>();
    private Listener listener;

    public void update(List<Speech> items) {
        // The caller's list is kept as given. Later changes to it show only after another notify,
        // and a null list would break getItemCount.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public SpeechInlineHolderSpeaker onCreateViewHolder(ViewGroup parent, int viewType) {
        return SpeechInlineHolderSpeaker.create(parent);
    }

    @Override
    public void onBindViewHolder(SpeechInlineHolderSpeaker holder, int position) {
        Speech speech = items.get(position);
        holder.bind(speech);
        // The listener is set again on each bind so a recycled row points at its current speech. A
        // null listener makes the click do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onSpeechClick(speech);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface Listener {
        void onSpeechClick(Speech speech);
    }
}
