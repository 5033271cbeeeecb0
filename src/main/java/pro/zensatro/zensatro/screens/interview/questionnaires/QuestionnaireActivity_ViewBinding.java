/*
 * Binds a QuestionnaireActivity's name text, question text, answer container, multiple-answer hint
 * and next button, after the BaseActivity binding has set its own views. The one-argument
 * constructor uses the window's decor view as the root, so it needs the content view to be set
 * already. unbind clears this class's fields first and then hands over to the base unbind.
 */
package pro.zensatro.zensatro.screens.interview.questionnaires;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class QuestionnaireActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuestionnaireActivity target;

  public QuestionnaireActivity_ViewBinding(QuestionnaireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionnaireActivity_ViewBinding(QuestionnaireActivity target, View source) {
    // The base fields are bound first, so a view missing from the base layout fails before these
    // lookups run.
    super(target, source);

    this.target = target;

    target.textViewName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textViewName'", TextView.class);
    target.textViewQuestion = Utils.findRequiredViewAsType(source, R.id.text_question, "field 'textViewQuestion'", TextView.class);
    target.linearLayoutAnswers = Utils.findRequiredViewAsType(source, R.id.ll_answers, "field 'linearLayoutAnswers'", LinearLayout.class);
    target.allowMultipleAnswers = Utils.findRequiredViewAsType(source, R.id.allow_multiple_answers_hint_layout, "field 'allowMultipleAnswers'", LinearLayout.class);
    target.nextSurveyButton = Utils.findRequiredViewAsType(source, R.id.questionnaire_next_question, "field 'nextSurveyButton'", Button.class);
  }

  @Override
  public void unbind() {
    QuestionnaireActivity target = this.target;
    // A repeated unbind throws here, before it reaches the base class.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewName = null;
    target.textViewQuestion = null;
    target.linearLayoutAnswers = null;
    target.allowMultipleAnswers = null;
    target.nextSurveyButton = null;

    // The base unbind runs last, after this class has released its own five fields.
    super.unbind();
  }
}
