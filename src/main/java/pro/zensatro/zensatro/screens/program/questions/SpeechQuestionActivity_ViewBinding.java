/*
 * Binds SpeechQuestionActivity's view fields and its two click handlers to views in the activity's
 * layout, after the base binding has done its part, and undoes both in unbind. The one-argument
 * constructor uses the window's decor view as the lookup root. unbind clears this class's fields
 * and listeners before it calls super.unbind, and a second call throws.
 */
package pro.zensatro.zensatro.screens.program.questions;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.ellipsize.EllipsizeTextView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class SpeechQuestionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SpeechQuestionActivity target;

  /**
   * References to the clickable views are kept only so unbind can remove their listeners.
   */
  private View sendActionView;
  private View questForAnswerCancelView;

  public SpeechQuestionActivity_ViewBinding(SpeechQuestionActivity target) {
    // The decor view is the root of the window, so every id in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  public SpeechQuestionActivity_ViewBinding(SpeechQuestionActivity target, View source) {
    // The base binding runs first and fills the fields declared by BaseActivity.
    super(target, source);

    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.questForAnswerView = Utils.findRequiredViewAsType(source, R.id.quest_for_answer_view, "field 'questForAnswerView'", LinearLayout.class);
    target.questForAnswerField = Utils.findRequiredViewAsType(source, R.id.quest_for_answer_field, "field 'questForAnswerField'", EllipsizeTextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.send_input, "field 'inputView'", EditText.class);

    View view;
    view = Utils.findRequiredView(source, R.id.send_action, "method 'onSendQuestionClick'");
    sendActionView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks, so a quick double tap does
    // not call onSendQuestionClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendQuestionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.quest_for_answer_cancel, "method 'onCancelAnswerClick'");
    questForAnswerCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelAnswerClick();
      }
    });
  }

  @Override
  public void unbind() {
    SpeechQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the null check.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.questForAnswerView = null;
    target.questForAnswerField = null;
    target.inputView = null;

    // Removing the listeners keeps the views from holding on to the activity after unbind.
    sendActionView.setOnClickListener(null);
    sendActionView = null;
    questForAnswerCancelView.setOnClickListener(null);
    questForAnswerCancelView = null;

    // The base unbind runs last, after this class's own fields are released.
    super.unbind();
  }
}
