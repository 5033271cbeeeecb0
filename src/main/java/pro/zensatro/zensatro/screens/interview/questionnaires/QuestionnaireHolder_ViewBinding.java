/*
 * Looks up a QuestionnaireHolder's indicator icon and title from its item view into the holder's
 * fields, and nulls both on unbind. Both views are required, so an item layout lacking either id
 * fails when the holder is bound.
 */
package pro.zensatro.zensatro.screens.interview.questionnaires;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class QuestionnaireHolder_ViewBinding implements Unbinder {
  private QuestionnaireHolder target;

  public QuestionnaireHolder_ViewBinding(QuestionnaireHolder target, View source) {
    this.target = target;

    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.questionnaire_indicator, "field 'indicatorView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.questionnaire_name, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionnaireHolder target = this.target;
    // The first unbind sets target to null, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorView = null;
    target.titleView = null;
  }
}
