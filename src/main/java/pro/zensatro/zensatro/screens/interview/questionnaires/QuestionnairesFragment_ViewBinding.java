/*
 * Adds a QuestionnairesFragment's pull-to-refresh view to the fields that the BaseListFragment
 * binding already fills, and releases it before the base unbind runs.
 */
package pro.zensatro.zensatro.screens.interview.questionnaires;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment_ViewBinding;

public class QuestionnairesFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private QuestionnairesFragment target;

  public QuestionnairesFragment_ViewBinding(QuestionnairesFragment target, View source) {
    // The base binding runs first and sets up the list views shared with other list fragments.
    super(target, source);

    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QuestionnairesFragment target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;

    super.unbind();
  }
}
