/*
 * Looks up ParallelSpeechActivity's recyclerView by id in addition to the base activity's own
 * bindings. unbind clears that field first and then the base bindings.
 */
package pro.zensatro.zensatro.screens.program.parallel;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class ParallelSpeechActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ParallelSpeechActivity target;

  @UiThread
  public ParallelSpeechActivity_ViewBinding(ParallelSpeechActivity target) {
    // When no view is given, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParallelSpeechActivity_ViewBinding(ParallelSpeechActivity target, View source) {
    // The base bindings are set up before this class adds recyclerView.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ParallelSpeechActivity target = this.target;
    // A second unbind throws here, before the base unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // The base bindings are cleared last, the reverse of the order in which they were set up.
    super.unbind();
  }
}
