/*
 * Binds the views of one speech list row into a SpeechHolder's fields by looking up each id in the
 * row's root view, and clears those fields again in unbind. The constructor must run before the
 * holder's fields are read, and unbind may be called only once, because a second call finds the
 * target already cleared and throws.
 */
package pro.zensatro.zensatro.screens.program.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class SpeechHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null here means the bindings are already cleared.
   */
  private SpeechHolder target;

  public SpeechHolder_ViewBinding(SpeechHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view is not of the
    // given class, and the quoted field name is what that error reports.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.speech_time, "field 'timeView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.speech_title, "field 'titleView'", TextView.class);
    target.moderatorsLineView = Utils.findRequiredViewAsType(source, R.id.speech_moderators_line, "field 'moderatorsLineView'", TextView.class);
    target.speakersLineView = Utils.findRequiredViewAsType(source, R.id.speech_speakers_line, "field 'speakersLineView'", TextView.class);
    // The layouts are looked up as plain View, because nothing beyond the View type is needed for
    // them.
    target.moderatorsLayout = Utils.findRequiredView(source, R.id.speech_moderators_layout, "field 'moderatorsLayout'");
    target.speakersLayout = Utils.findRequiredView(source, R.id.speech_speakers_layout, "field 'speakersLayout'");
    target.hallLayout = Utils.findRequiredView(source, R.id.speech_hall_layout, "field 'hallLayout'");
    target.hallView = Utils.findRequiredViewAsType(source, R.id.speech_hall, "field 'hallView'", TextView.class);
    target.sectionView = Utils.findRequiredViewAsType(source, R.id.speech_section, "field 'sectionView'", TextView.class);
    target.mainLayoutView = Utils.findRequiredViewAsType(source, R.id.speech_main_layout, "field 'mainLayoutView'", LinearLayout.class);
    target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.speech_favorite_icon, "field 'favoriteIcon'", ImageView.class);
    target.bottomDivider = Utils.findRequiredView(source, R.id.speech_bottom_divider, "field 'bottomDivider'");
    target.verticalContainer = Utils.findRequiredView(source, R.id.verticalContainer, "field 'verticalContainer'");
  }

  @Override
  public void unbind() {
    SpeechHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated unbind stops at the null
    // check above.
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
    target.mainLayoutView = null;
    target.favoriteIcon = null;
    target.bottomDivider = null;
    target.verticalContainer = null;
  }
}
