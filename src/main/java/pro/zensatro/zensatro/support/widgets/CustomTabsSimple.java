/*
 * Gives each tab of a TabLayout a custom view holding a ToggleButton and keeps the toggles'
 * checked state matched to tab selection. configureTabs first registers a selection listener. It
 * then inflates one layout per tab by TabType, puts the tab's label on the toggle and routes
 * toggle clicks to tab selection. Last, it checks the toggle of the starting tab. The tabs must
 * already exist in the TabLayout, and types needs at least as many entries as tabsNames.
 */
package pro.zensatro.zensatro.support.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.events.tabs.TabType;

public class CustomTabsSimple {

    public void configureTabs(TabLayout tabLayout, Context ctx, String[] tabsNames, TabType[] types, int firstTabPosition) {
        tabLayout.setTabRippleColorResource(R.color.colorPrimary);

        // Reselection also sets checked: a click on the current tab's toggle flips it off before
        // tab.select() runs, and onTabReselected turns it back on.
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View mainLayout = Objects.requireNonNull(tab.getCustomView());
                ToggleButton toggleButton = mainLayout.findViewById(R.id.custom_tab);
                toggleButton.setChecked(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View mainLayout = Objects.requireNonNull(tab.getCustomView());
                ToggleButton toggleButton = mainLayout.findViewById(R.id.custom_tab);
                toggleButton.setChecked(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View mainLayout = Objects.requireNonNull(tab.getCustomView());
                ToggleButton toggleButton = mainLayout.findViewById(R.id.custom_tab);
                toggleButton.setChecked(true);
            }
        });

        for (int i = 0; i < tabsNames.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            int layoutRes = 0;

            if (types[i] == TabType.FIRST_TAB)
                layoutRes = R.layout.view_first_custom_tabs;
            if (types[i] == TabType.MIDDLE_TAB)
                layoutRes = R.layout.view_middle_custom_tabs;
            if (types[i] == TabType.LAST_TAB)
                layoutRes = R.layout.view_last_custom_tabs;


            assert tab != null;
            // Each inflated layout must have a ConstraintLayout root holding a ToggleButton with
            // id custom_tab, since the cast, the findViewById calls and the listener depend on it.
            View tabView = LayoutInflater.from(ctx).inflate(layoutRes, (ViewGroup) tab.getCustomView(), false);
            assert tabLayout.getTabAt(i) != null;
            tabLayout.getTabAt(i).setCustomView(tabView);


            ConstraintLayout cl = (ConstraintLayout) tabLayout.getTabAt(i).getCustomView();
            ToggleButton toggleButton = Objects.requireNonNull(cl).findViewById(R.id.custom_tab);
            // Text is set for both states so the label stays the same whether the toggle is
            // checked or not.
            toggleButton.setText(tabsNames[i]);
            toggleButton.setTextOff(tabsNames[i]);
            toggleButton.setTextOn(tabsNames[i]);

            toggleButton.setOnClickListener(v -> tab.select());
        }

        setActiveTab(firstTabPosition, tabLayout);

    }

    /**
     * Only checks the toggle; TabLayout's own selected tab is not changed here.
     */
    private void setActiveTab(int position, TabLayout tabLayout) {
        ConstraintLayout cl = (ConstraintLayout) Objects.requireNonNull(tabLayout.getTabAt(position)).getCustomView();
        ToggleButton toggleButton = Objects.requireNonNull(cl).findViewById(R.id.custom_tab);
        toggleButton.setChecked(true);
    }

}
