/*
 * Assigns the nine view fields of SpeechInlineHolderSpeaker from a row view and clears them again
 * on unbind. Compared with SpeechInlineHolder_ViewBinding, it also looks up speech_date, and it
 * has no section or colour-strip lookup.
 */
package pro.zensatro.zensatro.screens.program.inline;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class SpeechInlineHolderSpeaker_ViewBinding implements Unbinder {
  private SpeechInlineHolderSpeaker target;

  /**
   * Every lookup is required: a missing id throws with a message naming the field, and
   * findRequiredViewAsType also rejects a view of the wrong class. A layout without speech_date
   * therefore fails here, before bind runs.
   */
  public SpeechInlineHolderSpeaker_ViewBinding(SpeechInlineHolderSpeaker target, View source) {
    this.target = target;

    target.timeView = Utils.findRequiredViewAsType(source, R.id.speech_time, "field 'timeView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.speech_date, "field 'dateView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.speech_title, "field 'titleView'", TextView.class);
    target.moderatorsLineView = Utils.findRequiredViewAsType(source, R.id.speech_moderators_line, "field 'moderatorsLineView'", TextView.class);
    target.speakersLineView = Utils.findRequiredViewAsType(source, R.id.speech_speakers_line, "field 'speakersLineView'", TextView.class);
    target.moderatorsLayout = Utils.findRequiredView(source, R.id.speech_moderators_layout, "field 'moderatorsLayout'");
    target.speakersLayout = Utils.findRequiredView(source, R.id.speech_speakers_layout, "field 'speakersLayout'");
    target.hallLayout = Utils.findRequiredView(source, R.id.speech_hall_layout, "field 'hallLayout'");
    target.hallView = Utils.findRequiredViewAsType(source, R.id.speech_hall, "field 'hallView'", TextView.class);
  }

  /**
   * Nulls target first, so a repeated call throws IllegalStateException. After unbind the holder's
   * fields are null, and bind would fail with NullPointerException.
   */
  @Override
  public void unbind() {
    SpeechInlineHolderSpeaker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.dateView = null;
    target.titleView = null;
    target.moderatorsLineView = null;
    target.speakersLineView = null;
    target.moderatorsLayout = null;
    target.speakersLayout = null;
    target.hallLayout = null;
    target.hallView = null;
  }
}
