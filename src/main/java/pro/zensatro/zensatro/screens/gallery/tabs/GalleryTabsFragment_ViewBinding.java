/*
 * Connects a GalleryTabsFragment's tab layout, view pager and swipe-refresh view to its fields
 * when constructed with the fragment's root view, and nulls them on unbind. The lookups are
 * required, so a missing id fails at bind time instead of surfacing later as a null field.
 */
package pro.zensatro.zensatro.screens.gallery.tabs;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import pro.zensatro.zensatro.R;

public class GalleryTabsFragment_ViewBinding implements Unbinder {
  private GalleryTabsFragment target;

  public GalleryTabsFragment_ViewBinding(GalleryTabsFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.view_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GalleryTabsFragment target = this.target;
    // Unbind can run only once. After the first call, target is null and this line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.swipeRefreshLayout = null;
  }
}
