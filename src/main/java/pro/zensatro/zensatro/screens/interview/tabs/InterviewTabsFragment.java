/*
 * Reads the current event's tab ids to decide whether surveys, questionnaires or both are offered
 * and in which order, and writes that order into the adapter's static page indexes. It then
 * attaches the adapter, picks the start page and styles the two tabs. configureTabs and the
 * START_PAGE remapping both read those indexes, so they run only after the indexes are set.
 */
package pro.zensatro.zensatro.screens.interview.tabs;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.events.tabs.TabType;
import pro.zensatro.zensatro.support.realm.RealmInt;
import pro.zensatro.zensatro.support.widgets.CustomTabsSimple;

/**
 * Hosts two pages, surveys and questionnaires. Their order, and whether the tab strip shows, follow
 * the current event's tab list.
 */
public class InterviewTabsFragment extends BaseFragment implements Tracking {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.view_tab_layout)
    TabLayout tabLayout;

    private InterviewTabsAdapter adapter;

    boolean showSurveys = false;
    boolean showQuestionnaires = false;
    
    /**
     * Only isSurveysFirst decides the order. It turns true only when 289 appears before any 391;
     * isQuestionnairesFirst exists just to block later 289s.
     */
    boolean isSurveysFirst = false;
    boolean isQuestionnairesFirst = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is built here but attached only after the static page indexes below are
        // fixed.
        adapter = new InterviewTabsAdapter(getChildFragmentManager(), getContext());
        int eventId = AccessManager.getInstance().getCurrentEventId();

        Event event = RepositoryProvider.provideEventRepository().getEvent(eventId);
        // An event without a tab list shows both kinds.
        List<RealmInt> tabs = event == null || event.getEventOptions() == null || event.getEventOptions().getTabs() == null
                ? new ArrayList<>() : event.getEventOptions().getTabs();
        // Example: tabs [391, 289] set both show flags but leave isSurveysFirst false, so
        // questionnaires get page 0; tabs [289, 391] put surveys on page 0.
        for (RealmInt tab : tabs) {
            // Survey  - 289
            if (tab.getValue() == 289) {
                if (!isQuestionnairesFirst)
                    isSurveysFirst = true;
                showSurveys = true;
            }
            // Questionnaires - 391
            if (tab.getValue() == 391) {
                isQuestionnairesFirst = true;
                showQuestionnaires = true;
            }
        }

        // With a single kind the strip is hidden, but the indexes are still set so configureTabs
        // labels the tabs to match.
        if (showSurveys && !showQuestionnaires) {
            tabLayout.setVisibility(View.GONE);
            InterviewTabsAdapter.PAGE_SURVEYS = 0;
            InterviewTabsAdapter.PAGE_QUESTIONNAIRES = 1;
        }

        if (!showSurveys && showQuestionnaires) {
            tabLayout.setVisibility(View.GONE);
            InterviewTabsAdapter.PAGE_SURVEYS = 1;
            InterviewTabsAdapter.PAGE_QUESTIONNAIRES = 0;
        }

        // With both ids, or neither, both pages show; questionnaires first unless 289 comes first.
        if (showSurveys == showQuestionnaires) {
            if (isSurveysFirst) {
                InterviewTabsAdapter.PAGE_SURVEYS = 0;
                InterviewTabsAdapter.PAGE_QUESTIONNAIRES = 1;
            } else {
                InterviewTabsAdapter.PAGE_SURVEYS = 1;
                InterviewTabsAdapter.PAGE_QUESTIONNAIRES = 0;
            }
        }

        int startPageNumber = 0;

        // START_PAGE counts in questionnaires-first order (0 questionnaires, 1 surveys). When
        // surveys are first it is swapped, 1 to 0 and 0 to 1, so the same kind opens. A missing
        // key reads as 0.
        if (getArguments() != null) {
            startPageNumber = getArguments().getInt("START_PAGE", 0);

            if (startPageNumber == 1 && InterviewTabsAdapter.PAGE_SURVEYS == 0) {
                startPageNumber = 0;
            } else if (startPageNumber == 0 && InterviewTabsAdapter.PAGE_QUESTIONNAIRES == 1) {
                startPageNumber = 1;
            }
        }

        addViewPagerDivider(viewPager);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(startPageNumber);

        // TabLayout builds one tab per adapter page here, and configureTabs restyles those tabs,
        // so it must come after this call.
        tabLayout.setupWithViewPager(viewPager);

        configureTabs(startPageNumber);
    }

    /**
     * Orders the two titles by PAGE_SURVEYS so each label matches its page. It marks index 0 as
     * FIRST_TAB and index 1 as LAST_TAB.
     */
    private void configureTabs(int position){

        String[] array = new String[2];
        TabType[] tabTypes = new TabType[2];

        if (InterviewTabsAdapter.PAGE_SURVEYS == 1) {
            array[0] = getString(R.string.interview_tabs_questionnaires_title);
            array[1] = getString(R.string.interview_tabs_surveys_title);
            tabTypes[1] = TabType.LAST_TAB;
            tabTypes[0] = TabType.FIRST_TAB;
        } else {
            array[0] = getString(R.string.interview_tabs_surveys_title);
            array[1] = getString(R.string.interview_tabs_questionnaires_title);
            tabTypes[0] = TabType.FIRST_TAB;
            tabTypes[1] = TabType.LAST_TAB;
        }

        CustomTabsSimple customTabs = new CustomTabsSimple();
        customTabs.configureTabs(tabLayout, requireContext(), array, tabTypes, position);
    }

    @Override
    public int getSimpleName() {
        return R.string.track_interview;
    }
}
