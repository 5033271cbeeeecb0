/*
 * Attaches the three views that ProgramTabsFragment marks with @BindView, looking each up by id in
 * the inflated view. unbind clears those fields and the target, so a second unbind throws.
 */
package pro.zensatro.zensatro.screens.program.tabs;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import pro.zensatro.zensatro.R;

public class ProgramTabsFragment_ViewBinding implements Unbinder {
    private ProgramTabsFragment target;

    public ProgramTabsFragment_ViewBinding(ProgramTabsFragment target, View source) {
        this.target = target;

        // Throws when the id is missing or the view has another type, naming the field in the
        // message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.view_tab_layout, "field 'tabLayout'", TabLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ProgramTabsFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.swipeRefreshLayout = null;
    }
}
