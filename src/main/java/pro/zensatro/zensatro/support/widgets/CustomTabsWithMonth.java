/*
 * Builds a scrollable strip of day tabs that starts at the event's start date, shows the month
 * name on the first day of each month, and shades every day of the selected tab's month as active
 * and the other months as inactive. A first pass walks the days and fills three parallel lists:
 * the day number text, the position type (first, middle or last) and the month name. A second pass
 * inflates a custom view per tab from its position type and collects the views into one list per
 * month in dategroupContainers, which the selection listener reads later. The layout must already
 * hold at least countDays tabs, because each tab is fetched by index and given a new custom view.
 */
package pro.zensatro.zensatro.support.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.screens.events.tabs.TabType;
import pro.zensatro.zensatro.support.utils.DateUtils;

public class CustomTabsWithMonth {
    public void configureTabs(TabLayout tabLayout, Context context, int countDays, Event event, int defaultId) {
        // One list of tab views per month, in order; it stays empty until the second loop below
        // fills it, and the listener reads it on each selection.
        List<List<View>> dategroupContainers = new ArrayList<>();
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabRippleColorResource(R.color.colorPrimary);
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((ToggleButton) tab.getCustomView().findViewById(R.id.custom_tab)).setChecked(true);
                if (tab.getCustomView().findViewById(R.id.custom_tab) != null) {
                    int index = 0;
                    // Finds the month group holding the selected tab's view. If no group holds it,
                    // index stays 0, so group 0 is not set inactive by the loop below.
                    for (int i = 0; i < dategroupContainers.size(); i++) {
                        if (dategroupContainers.get(i).contains(tab.getCustomView())) {
                            setActiveGroup(dategroupContainers.get(i), context);
                            index = i;
                        }
                    }
                    for (int i = 0; i < dategroupContainers.size(); i++) {
                        if (i != index) {
                            setInactiveGroup(dategroupContainers.get(i), context);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((ToggleButton) tab.getCustomView().findViewById(R.id.custom_tab)).setChecked(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                ((ToggleButton) tab.getCustomView().findViewById(R.id.custom_tab)).setChecked(true);
            }
        });

        ArrayList<String> displaydates = new ArrayList<>();
        String month = "";
        int i = 0;
        ArrayList<TabType> positionTabs = new ArrayList<>();
        ArrayList<String> monthsString = new ArrayList<>();
        while (i < countDays) {
            Date date = DateUtils.datePlusDays(event.getStartDate(), i);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            String monthName = context.getResources().getStringArray(R.array.months_title)
                    [calendar.get(Calendar.MONTH)];

            // True for day 0, because month is still empty, and for any day in the same month as
            // the day before it.
            if (month.equals("") || monthName.equals(month)) {
                String day = DateUtils.formatSpeechOnlyDay(date);
                // Parsing and printing again drops any leading zero, so "05" becomes "5".
                displaydates.add(String.valueOf(Integer.parseInt(day)));

                // A MIDDLE_TAB set here can later become LAST_TAB when the next day opens a new
                // month. With countDays of 1, day 0 is FIRST_TAB.
                if (i == 0) {
                    positionTabs.add(TabType.FIRST_TAB);
                } else if (i == countDays - 1) {
                    positionTabs.add(TabType.LAST_TAB);
                } else {
                    positionTabs.add(TabType.MIDDLE_TAB);
                }
            } else {
                String day = DateUtils.formatSpeechOnlyDay(date);
                displaydates.add(String.valueOf(Integer.parseInt(day)));

                // A new month starts here, so the previous day closes the old month
                positionTabs.add(TabType.FIRST_TAB);
                // i >= 1 here, since day 0 never reaches this branch. Example: start Jan 30 with 4
                // days gives FIRST, LAST, FIRST, LAST. A month of one day, on the first or the
                // final day, keeps that day as FIRST_TAB with its month label.
                if (positionTabs.get(i - 1) != TabType.FIRST_TAB) positionTabs.set(i - 1, TabType.LAST_TAB);
            }
            // monthsString, displaydates and positionTabs each get one entry per day, so index k
            // means the same day in all three.
            monthsString.add(monthName);
            month = monthName;
            i++;
        }

        // Gathers the views of the current month until the next FIRST_TAB or the final tab closes
        // the group.
        List<View> dateGroup = new ArrayList<>();

        for (int k = 0; k < displaydates.size(); k++) {
            TabLayout.Tab tab = tabLayout.getTabAt(k);

            int resource = 0;
            // A FIRST_TAB uses the single-tab layout only when the whole strip has one day; a
            // one-day month inside a longer strip still uses the first-tab layout.
            switch (positionTabs.get(k)) {
                case FIRST_TAB:
                    if (displaydates.size() == 1) {
                        resource = R.layout.view_only_one_custom_tabs;
                    } else {
                        resource = R.layout.view_first_custom_tabs_short;
                    }
                    break;
                case MIDDLE_TAB:
                    resource = R.layout.view_middle_custom_tabs_short;
                    break;
                case LAST_TAB:
                    resource = R.layout.view_last_custom_tabs_last;
                    break;
            }

            // The tab's current custom view is passed only as the parent for layout params;
            // attachToRoot is false, and setCustomView attaches the view on the next line.
            View viewTab = LayoutInflater.from(context).inflate(resource,
                    (ViewGroup) tab.getCustomView(),
                    false);
            tabLayout.getTabAt(k).setCustomView(viewTab);
            ConstraintLayout parent = (ConstraintLayout) tabLayout.getTabAt(k).getCustomView();

            ToggleButton dateText = parent.findViewById(R.id.custom_tab);
            dateText.setText(displaydates.get(k));

            // Only FIRST_TAB layouts get a month label. Reaching a FIRST_TAB with a non-empty
            // group stores the previous month's group; at k of 0 the group is still empty, so
            // nothing is stored.
            if (positionTabs.get(k) == TabType.FIRST_TAB) {
                ((TextView) parent.findViewById(R.id.tab_month)).setText(monthsString.get(k));

                if (dateGroup.size() > 0) {
                    dategroupContainers.add(dateGroup);
                    dateGroup = new ArrayList<>();
                }
            }

            // The cast expects the params set when setCustomView attached the view to be
            // LinearLayout params.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                    viewTab.getLayoutParams();
            // The first tab gets a 12dp left margin, and a 12dp right margin when it is the only
            // tab or 2dp otherwise. Every later tab keeps its margins and gets 12dp left and 2dp
            // top and bottom padding instead, with 3dp right padding, or 4dp on the final tab.
            if (k == 0) {
                layoutParams.leftMargin =
                        (int) context.getResources().getDimension(R.dimen.ui_margin_12dp);
                if (displaydates.size() == 1) {
                    layoutParams.rightMargin =
                            (int) context.getResources().getDimension(R.dimen.ui_margin_12dp);
                } else {
                    layoutParams.rightMargin =
                            (int) context.getResources().getDimension(R.dimen.ui_margin_2dp);
                }
            } else {
                int rightPadding = (int) context.getResources().getDimension(R.dimen.ui_margin_3dp);
                if (k == displaydates.size() - 1) {
                    rightPadding = (int) context.getResources().getDimension(R.dimen.ui_margin_4dp);
                }

                viewTab.setPadding((int) context.getResources().getDimension(R.dimen.ui_margin_12dp),
                        (int) context.getResources().getDimension(R.dimen.ui_margin_2dp),
                        rightPadding,
                        (int) context.getResources().getDimension(R.dimen.ui_margin_2dp));
            }

            viewTab.setLayoutParams(layoutParams);
            dateGroup.add(viewTab);
            // Giving textOn and textOff the same value keeps the day number shown when the toggle
            // checks or unchecks.
            dateText.setTextOff(displaydates.get(k));
            dateText.setTextOn(displaydates.get(k));
            // A click on the toggle selects its tab, and that runs the listener above.
            dateText.setOnClickListener(view -> tab.select());
            // The final tab closes the last group. Example: start Jan 30 with 4 days gives groups
            // [30, 31] and [1, 2].
            if (k == displaydates.size() - 1) {
                dategroupContainers.add(dateGroup);
            }
        }

        // Every group after the first starts inactive; group 0 is left as inflated.
        if (dategroupContainers.size() > 1) {
            for (int j = 1; j < dategroupContainers.size(); j++) {
                setInactiveGroup(dategroupContainers.get(j), context);
            }
        }
        // Runs onTabSelected, or onTabReselected if tab 0 is already selected, and either checks
        // its toggle.
        tabLayout.getTabAt(0).select();
    }

    /**
     * Uses the first-tab drawable for the group's first view, the last-tab drawable for its last
     * view and a flat primaryDark fill for the views between. A group of one view gets only the
     * first-tab drawable.
     */
    private void setActiveGroup(List<View> dategroup, Context context) {
        for (int i = 0; i < dategroup.size(); i++) {
            View tab = dategroup.get(i);
            ConstraintLayout parent = tab.findViewById(R.id.tab_container);
            if (i == 0) {
                parent.setBackground(context.getResources()
                        .getDrawable(R.drawable.custom_tabs_first_program_selector));
            } else if (i == dategroup.size() - 1) {
                parent.setBackground(context.getResources()
                        .getDrawable(R.drawable.custom_tabs_last_program_selector));
            } else {
                parent.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            }

            ToggleButton dateText = tab.findViewById(R.id.custom_tab);
            dateText.setBackground(context.getResources().getDrawable(R.drawable.toggle_button_background_last));
        }
    }

    /**
     * Paints the container and the toggle of each view with the flat primary color, which replaces
     * any drawable set by setActiveGroup.
     */
    private void setInactiveGroup(List<View> dategroup, Context context) {
        for (int i = 0; i < dategroup.size(); i++) {
            View tab = dategroup.get(i);
            ConstraintLayout parent = tab.findViewById(R.id.tab_container);
            parent.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));

            ToggleButton dateText = tab.findViewById(R.id.custom_tab);
            dateText.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
    }

    /**
     * Checks the toggle of the tab at tabPosition; that tab's custom view must be a
     * ConstraintLayout holding custom_tab.
     */
    private void setActiveTab(int tabPosition, TabLayout tabLayout) {
        ConstraintLayout tab = (ConstraintLayout) tabLayout.getTabAt(tabPosition).getCustomView();
        ToggleButton button = tab.findViewById(R.id.custom_tab);
        button.setChecked(true);
    }
}
