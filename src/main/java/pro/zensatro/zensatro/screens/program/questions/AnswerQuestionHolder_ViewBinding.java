/*
 * Looks up AnswerQuestionHolder's author and content TextViews by id in the row view. unbind
 * clears both fields and this object's reference to the holder.
 */
package pro.zensatro.zensatro.screens.program.questions;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class AnswerQuestionHolder_ViewBinding implements Unbinder {
  private AnswerQuestionHolder target;

  @UiThread
  public AnswerQuestionHolder_ViewBinding(AnswerQuestionHolder target, View source) {
    this.target = target;

    // The lookup fails at once, naming the field, if the id is missing or its view is not a
    // TextView.
    target.authorView = Utils.findRequiredViewAsType(source, R.id.answer_author, "field 'authorView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.answer_content, "field 'contentView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerQuestionHolder target = this.target;
    // Unbinding a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authorView = null;
    target.contentView = null;
  }
}
