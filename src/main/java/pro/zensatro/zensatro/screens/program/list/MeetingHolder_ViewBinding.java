/*
 * Looks up MeetingHolder's two text fields by id in the row view and assigns them. unbind clears
 * them along with its own target reference.
 */
package pro.zensatro.zensatro.screens.program.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class MeetingHolder_ViewBinding implements Unbinder {
  private MeetingHolder target;

  @UiThread
  public MeetingHolder_ViewBinding(MeetingHolder target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or its view is not a TextView, and the message names
    // the field.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.meeting_time, "field 'timeView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.meeting_title, "field 'titleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingHolder target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.titleView = null;
  }
}
