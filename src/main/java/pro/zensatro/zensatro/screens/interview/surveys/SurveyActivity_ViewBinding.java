package pro.zensatro.zensatro.screens.interview.surveys;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

/**
 * Binds the survey screen's question, answers group and free-text field into SurveyActivity, and
 * sends taps on the send view to onSendClick, after the BaseActivity binding has run. The
 * debouncing listener drops a second tap that comes before the main thread has handled the first
 * one. unbind detaches that listener and clears the fields before calling the base unbind.
 */
public class SurveyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SurveyActivity target;

  /**
   * The send view is kept here so that unbind can remove its listener.
   */
  private View viewSend;

  public SurveyActivity_ViewBinding(SurveyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SurveyActivity_ViewBinding(final SurveyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.questionView = Utils.findRequiredViewAsType(source, R.id.survey_question, "field 'questionView'", TextView.class);
    target.answersGroup = Utils.findRequiredViewAsType(source, R.id.survey_answers, "field 'answersGroup'", RadioGroup.class);
    target.customAnswerView = Utils.findRequiredViewAsType(source, R.id.survey_custom_answer, "field 'customAnswerView'", EditText.class);
    // The send view is required as well, so a layout without survey_send fails here.
    viewSend = Utils.findRequiredView(source, R.id.survey_send, "method 'onSendClick'");
    viewSend.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is declared final so the anonymous listener can call it.
        target.onSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    SurveyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionView = null;
    target.answersGroup = null;
    target.customAnswerView = null;

    // Removing the listener stops a later tap from calling into the released activity.
    viewSend.setOnClickListener(null);
    viewSend = null;

    super.unbind();
  }
}
