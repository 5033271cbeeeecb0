/*
 * Fills a SurveyHolder's indicator icon and name text from its item view, and clears both
 * references on unbind. Each lookup is required, so an item layout missing survey_indicator or
 * survey_name fails as soon as the holder is bound.
 */
package pro.zensatro.zensatro.screens.interview.surveys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class SurveyHolder_ViewBinding implements Unbinder {
  private SurveyHolder target;

  public SurveyHolder_ViewBinding(SurveyHolder target, View source) {
    this.target = target;

    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.survey_indicator, "field 'indicatorView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.survey_name, "field 'nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    SurveyHolder target = this.target;
    // Only the first unbind gets past this check, because it sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorView = null;
    target.nameView = null;
  }
}
