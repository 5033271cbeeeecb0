/*
 * Assigns the ten view fields of SpeechInlineHolder from a row view and clears them again on
 * unbind. Compared with SpeechInlineHolderSpeaker_ViewBinding, it also covers the section text and
 * the vertical colour strip, and it has no date lookup.
 */
package pro.zensatro.zensatro.screens.program.inline;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class SpeechInlineHolder_ViewBinding implements Unbinder {
  private SpeechInlineHolder target;

  /**
   * Plain findRequiredView is used for the fields the holder declares as View (the layouts and the
   * strip). The AsType calls check that the text fields really are TextView. Any missing id throws
   * here, when the binding is constructed.
   */
  public SpeechInlineHolder_ViewBinding(SpeechInlineHolder target, View source) {
    this.target = target;

    target.timeView = Utils.findRequiredViewAsType(source, R.id.speech_time, "field 'timeView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.speech_title, "field 'titleView'", TextView.class);
    target.moderatorsLineView = Utils.findRequiredViewAsType(source, R.id.speech_moderators_line, "field 'moderatorsLineView'", TextView.class);
    target.speakersLineView = Utils.findRequiredViewAsType(source, R.id.speech_speakers_line, "field 'speakersLineView'", TextView.class);
    target.moderatorsLayout = Utils.findRequiredView(source, R.id.speech_moderators_layout, "field 'moderatorsLayout'");
    target.speakersLayout = Utils.findRequiredView(source, R.id.speech_speakers_layout, "field 'speakersLayout'");
    target.hallLayout = Utils.findRequiredView(source, R.id.speech_hall_layout, "field 'hallLayout'");
    target.hallView = Utils.findRequiredViewAsType(source, R.id.speech_hall, "field 'hallView'", TextView.class);
    target.sectionView = Utils.findRequiredViewAsType(source, R.id.speech_section, "field 'sectionView'", TextView.class);
    target.verticalView = Utils.findRequiredView(source, R.id.vertical_divider, "field 'verticalView'");
  }

  /**
   * Only one unbind is allowed: target is cleared before the fields, so a second call is detected
   * and throws.
   */
  @Override
  public void unbind() {
    SpeechInlineHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.titleView = null;
    target.moderatorsLineView = null;
    target.speakersLineView = null;
    target.moderatorsLayout = null;
    target.speakersLayout = null;
    target.hallLayout = null;
    target.hallView = null;
    target.sectionView = null;
    target.verticalView = null;
  }
}
