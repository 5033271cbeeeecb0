/*
 * Butter Knife binding for NewMeetActivity. After the base binding runs, it binds the two spinners
 * and the message field, and wires the send button to onSendClick. unbind clears the fields,
 * detaches the click listener and then unbinds the base.
 */
package pro.zensatro.zensatro.screens.meet.invite;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class NewMeetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewMeetActivity target;

  /**
   * The send button is kept so that unbind can remove its listener.
   */
  private View view_meet_send;

  public NewMeetActivity_ViewBinding(NewMeetActivity target) {
    // The one-argument form looks views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewMeetActivity_ViewBinding(final NewMeetActivity target, View source) {
    super(target, source);

    this.target = target;

    target.daySpinner = Utils.findRequiredViewAsType(source, R.id.meet_day, "field 'daySpinner'", Spinner.class);
    target.timeSpinner = Utils.findRequiredViewAsType(source, R.id.meet_time, "field 'timeSpinner'", Spinner.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.meet_message, "field 'messageView'", EditText.class);
    view_meet_send = Utils.findRequiredView(source, R.id.meet_send, "method 'onSendClick'");
    // DebouncingOnClickListener drops clicks that come right after one it has just handled, which
    // guards against a double tap sending twice.
    view_meet_send.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewMeetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daySpinner = null;
    target.timeSpinner = null;
    target.messageView = null;

    // Removing the listener drops the button's reference to the activity.
    view_meet_send.setOnClickListener(null);
    view_meet_send = null;

    // The base fields are cleared last.
    super.unbind();
  }
}
