/*
 * Butter Knife view binding for InterviewTabsFragment. The constructor looks up the tab strip and
 * the pager under the given root view and assigns them to the fragment's fields. unbind clears
 * those fields and the stored target. A second unbind call throws, because the target is already
 * null.
 */
package pro.zensatro.zensatro.screens.interview.tabs;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import pro.zensatro.zensatro.R;

public class InterviewTabsFragment_ViewBinding implements Unbinder {
  private InterviewTabsFragment target;

  public InterviewTabsFragment_ViewBinding(InterviewTabsFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.view_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InterviewTabsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
