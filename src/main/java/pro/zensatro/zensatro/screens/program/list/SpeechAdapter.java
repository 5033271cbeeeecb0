/*
 * Holds the mixed list of speech and meeting rows and picks a SpeechHolder or a MeetingHolder for
 * each item, depending on whether it carries a speech. update copies item colors onto speeches and
 * marks the ones running now before a full refresh. Click handlers set during binding forward to
 * the Listener, which ProgramFragment implements.
 */
package pro.zensatro.zensatro.screens.program.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class SpeechAdapter extends BaseAdapter<BaseViewHolder> {

    private List<SpeechAdapterItem> items = new ArrayList<>();
    private Listener listener;

    /**
     * Keeps the caller's list and writes onto its Speech objects: the hall color, and isNow when
     * the current time falls within start and end, both ends included. For example, a speech from
     * 10:00 to 11:00 counts as running at exactly 11:00. SpeechHolder.bind reads both values, so
     * update must run before binding.
     */
    public void update(List<SpeechAdapterItem> items) {
        this.items = items;
        long now = Calendar.getInstance().getTime().getTime();
        for (SpeechAdapterItem item : items) {
            if (item.getSpeech() != null) {
                Speech speech = item.getSpeech();
                speech.setColor(item.getColor());
                long startTime = speech.getStartDate().getTime();
                long endTime = speech.getEndDate().getTime();
                speech.setNow(startTime <= now && now <= endTime);
            }
        }
        notifyDataSetChanged();
    }

    private final int TYPE_SPEECH = 0;
    private final int TYPE_MEETING = 1;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type other than the two constants leaves the holder null.
        BaseViewHolder holder = null;
        if (viewType == TYPE_SPEECH) {
            holder = SpeechHolder.create(parent);
        } else if (viewType == TYPE_MEETING) {
            holder = MeetingHolder.create(parent);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_SPEECH) {
            Speech speech = items.get(position).getSpeech();
            // Only the last row shows the bottom divider.
            boolean isLast = position == items.size() - 1;

            SpeechHolder speechHolder = (SpeechHolder) holder;
            speechHolder.bind(speech, isLast);

            // The listener is checked at click time, so rows bound before setListener still work
            // once it is set.
            speechHolder.itemView.setOnClickListener(v -> {
                if (listener == null) {
                    return;
                }
                listener.onSpeechClick(speech);
            });
            // clicks
            speechHolder.favoriteIcon.setOnClickListener(v -> {
                if (listener != null) {
                    // Passes the position captured at bind time.
                    listener.onFavoriteClick(speech, position);
                }
            });
            // The count of speeches running at the same time opens their list.
            TextView parallelView = speechHolder.itemView.findViewById(R.id.speech_parallel_count);
            parallelView.setVisibility(speech.getParallelSpeechesCount() > 0 ? View.VISIBLE : View.GONE);
            parallelView.setText(holder.getContext().getString(R.string.program_parallel_count, speech.getParallelSpeechesCount()));
            parallelView.setOnClickListener(v -> {
                if (listener != null) listener.onParallelCountClick(speech);
            });
        } else {
            MeetingHolder meetingHolder = (MeetingHolder) holder;
            meetingHolder.bind(items.get(position).getMeeting());
        }
    }

    /**
     * Returns the index of the first speech running now, skipping meetings, or 0 when none is
     * running.
     */
    public int getFirstCurrentItem() {
        for (int i = 0; i < items.size(); i++) {
            Speech speech = items.get(i).getSpeech();
            if (speech != null) {
                if (speech.isNow()) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Speech rows use the speech id and meeting rows the meeting id.
        return items.get(position).getSpeech() != null ? items.get(position).getSpeech().getId() : items.get(position).getMeeting().getMeeting().getMeetingId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // An item with a speech is a speech row; any other item is treated as a meeting, and its
        // holder reads getMeeting.
        return items.get(position).getSpeech() != null ? TYPE_SPEECH : TYPE_MEETING;
    }

    interface Listener {
        void onSpeechClick(Speech speech);

        void onParallelCountClick(Speech speech);

        void onFavoriteClick(Speech speech, int position);
    }

}
