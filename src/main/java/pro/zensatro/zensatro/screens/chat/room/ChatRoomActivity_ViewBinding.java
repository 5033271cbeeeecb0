/*
 * Binds the chat room's list and text field, and wires the send button to onSendClick, on top of
 * the base activity's bindings. On unbind it clears both fields, detaches the click listener and
 * drops the button reference before the superclass unbinds. A second unbind throws.
 */
package pro.zensatro.zensatro.screens.chat.room;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class ChatRoomActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatRoomActivity target;

  private View view_chat_send;

  public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
    // With no root given, views are looked up in the window's decor view, so this must run after
    // the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ChatRoomActivity_ViewBinding(final ChatRoomActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.chat_message, "field 'messageView'", EditText.class);
    view_chat_send = Utils.findRequiredView(source, R.id.chat_send, "method 'onSendClick'");
    // ButterKnife's debouncing listener ignores a click that comes too soon after the previous
    // one, so a quick double tap calls onSendClick only once.
    view_chat_send.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChatRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.messageView = null;

    // The listener is removed so that the button no longer holds a reference to the activity.
    view_chat_send.setOnClickListener(null);
    view_chat_send = null;

    super.unbind();
  }
}
