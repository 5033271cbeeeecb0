/*
 * Looks up SpeakerInlineHolder's name and job TextViews by id in the row view. unbind clears both
 * fields and the holder reference.
 */
package pro.zensatro.zensatro.screens.speakers.inline;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class SpeakerInlineHolder_ViewBinding implements Unbinder {
  private SpeakerInlineHolder target;

  @UiThread
  public SpeakerInlineHolder_ViewBinding(SpeakerInlineHolder target, View source) {
    this.target = target;

    // The lookup fails, naming the field, if the id is missing or its view is not a TextView.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.speaker_name, "field 'nameView'", TextView.class);
    target.jobView = Utils.findRequiredViewAsType(source, R.id.speaker_job, "field 'jobView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeakerInlineHolder target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.jobView = null;
  }
}
