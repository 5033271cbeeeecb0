/*
 * Adapts chat messages to plain BaseViewHolder rows whose item view is cast to a TextView. It
 * holds whatever list update passes in and redraws every row on each call. Alignment comes from
 * comparing the sender's id with AccessManager's current user id.
 */
package pro.zensatro.zensatro.screens.chat.room;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.chat.ChatMessage;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

/** One text row per message: the user's own on the right, the attendee's on the left. */
public class ChatMessagesAdapter extends BaseAdapter<BaseViewHolder> {

    private List<ChatMessage> items = new ArrayList<>();

    public void update(List<ChatMessage> messages) {
        // The caller's list is kept by reference, not copied, so later edits to it show up only
        // after another notify.
        items = messages;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ChatMessage message = items.get(position);
        // This relies on the root of item_chat_message being a TextView; a layout with any other
        // root fails this cast.
        TextView textView = (TextView) holder.itemView;
        textView.setText(message.getText());
        boolean mine = message.getFromUserId() == AccessManager.getInstance().getCurrentUserId();
        // Gravity is set on every bind, both ways, because a recycled row still carries the
        // previous message's alignment.
        textView.setGravity(mine ? Gravity.END : Gravity.START);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
