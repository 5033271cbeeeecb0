/*
 * Shows events through EventHolder, binding each row to the event at its position and forwarding
 * taps to an optional listener. Item ids are the events' ids, so when the owner turns stable ids
 * on, rows stay tied to their events across updates.
 */
package pro.zensatro.zensatro.screens.events.list;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;

public class EventsAdapter extends BaseAdapter<EventHolder> {

    public interface Listener {
        void onItemClick(Event event);
    }

    private List<Event> items = new ArrayList<>();
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void update(List<Event> items) {
        // The list is kept by reference and redrawn whole.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public EventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return EventHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(EventHolder holder, int position) {
        Event event = items.get(position);
        holder.bind(event);
        // The listener is read at tap time, so one set after binding still receives taps, and a
        // null listener just ignores them.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(event);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // With stable ids on, each event's id must be unique within the list.
        return items.get(position).getId();
    }
}
