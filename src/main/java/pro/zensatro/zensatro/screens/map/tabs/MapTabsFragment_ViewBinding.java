/*
 * Binds MapTabsFragment's five views by id onto its fields after the base class binds its own, and
 * unbind releases them again.
 */
package pro.zensatro.zensatro.screens.map.tabs;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.fragments.BaseEmptyFragment_ViewBinding;

public class MapTabsFragment_ViewBinding extends BaseEmptyFragment_ViewBinding {
  private MapTabsFragment target;

  public MapTabsFragment_ViewBinding(MapTabsFragment target, View source) {
    // Base views are bound first. Each lookup then throws if the id is missing or the view has
    // another type, naming the field in the message.
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.view_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tabMultiLayout = Utils.findRequiredViewAsType(source, R.id.view_multi_tab_layout, "field 'tabMultiLayout'", TabLayout.class);
    target.twoItemTabs = Utils.findRequiredViewAsType(source, R.id.twoItemTabs, "field 'twoItemTabs'", LinearLayout.class);
    target.moreItemTabs = Utils.findRequiredViewAsType(source, R.id.moreItemTabs, "field 'moreItemTabs'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MapTabsFragment target = this.target;
    // A second unbind throws because target is cleared here. This class's fields are nulled before
    // the base unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.tabMultiLayout = null;
    target.twoItemTabs = null;
    target.moreItemTabs = null;

    super.unbind();
  }
}
