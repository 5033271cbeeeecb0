/*
 * Feeds a list of speech attachments to a list view. update replaces the list and redraws every
 * row. onCreateViewHolder inflates SpeechAttachmentInlineHolder rows. onBindViewHolder fills each
 * row and sends taps on the row and on its share icon to the registered Listener.
 */
package pro.zensatro.zensatro.screens.program.attachment;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.speech.SpeechAttachment;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class SpeechAttachmentInlineAdapter extends BaseAdapter<SpeechAttachmentInlineHolder>  {

    /**
     * Both callbacks receive the attachment at the tapped row; a tap on the row and a tap on the
     * share icon go to separate methods.
     */
    public interface Listener {
        void onSpeechAttachmentClick(SpeechAttachment speechAttachment);

        void onShareSpeechAttachmentClick(SpeechAttachment speechAttachment);
    }

    private List<SpeechAttachment> items = new ArrayList<>();

    private Listener listener;


    /**
     * Keeps a reference to the given list, not a copy, and redraws all rows; the list must be
     * non-null because getItemCount calls size on it.
     */
    public void update(List<SpeechAttachment> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public SpeechAttachmentInlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SpeechAttachmentInlineHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(SpeechAttachmentInlineHolder holder, int position) {
        // True only for the final row: with 3 items, position 2 gives 2 + 1 == 3. The holder uses
        // this to hide the divider.
        Boolean isLast = position + 1 == items.size();
        holder.bind(items.get(position), isLast);

        // The listener field is read at tap time, not at bind time, so a listener set after
        // binding still receives clicks; with no listener a tap does nothing.
        holder.attachmentView.setOnClickListener(v->{
            if (listener == null) return;

            listener.onSpeechAttachmentClick(items.get(position));
        });

        holder.attachmentShareView.setOnClickListener(v->{
            if (listener == null) return;

            listener.onShareSpeechAttachmentClick(items.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * May be null; both click handlers check for it before calling.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

}
