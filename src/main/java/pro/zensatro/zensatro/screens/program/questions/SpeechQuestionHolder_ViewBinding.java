/*
 * Looks up each of SpeechQuestionHolder's seven views by id in the row view. unbind sets every one
 * of them back to null and drops the holder reference.
 */
package pro.zensatro.zensatro.screens.program.questions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class SpeechQuestionHolder_ViewBinding implements Unbinder {
  private SpeechQuestionHolder target;

  @UiThread
  public SpeechQuestionHolder_ViewBinding(SpeechQuestionHolder target, View source) {
    this.target = target;

    // Fields declared as plain View use findRequiredView, which only checks that the id exists.
    // The typed fields below use findRequiredViewAsType, which also checks the class.
    target.itemDividerTop = Utils.findRequiredView(source, R.id.question_divider_top, "field 'itemDividerTop'");
    target.authorView = Utils.findRequiredViewAsType(source, R.id.question_author, "field 'authorView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'contentView'", TextView.class);
    target.likeView = Utils.findRequiredView(source, R.id.question_like, "field 'likeView'");
    // The icon must be an ImageView, because bind calls setColorFilter on it.
    target.likeIcon = Utils.findRequiredViewAsType(source, R.id.question_like_icon, "field 'likeIcon'", ImageView.class);
    target.likesCountView = Utils.findRequiredViewAsType(source, R.id.question_likes_count, "field 'likesCountView'", TextView.class);
    target.answerBtn = Utils.findRequiredView(source, R.id.question_answer, "field 'answerBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeechQuestionHolder target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDividerTop = null;
    target.authorView = null;
    target.contentView = null;
    target.likeView = null;
    target.likeIcon = null;
    target.likesCountView = null;
    target.answerBtn = null;
  }
}
