package pro.zensatro.zensatro.screens.interview.tabs;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import pro.zensatro.zensatro.screens.interview.questionnaires.QuestionnairesFragment;
import pro.zensatro.zensatro.screens.interview.surveys.SurveysFragment;

/**
 * Two pages, surveys and questionnaires, at the positions InterviewTabsFragment sets from the
 * event's tab list. Both pages always exist, as the tab strip is always given two titles.
 */
public class InterviewTabsAdapter extends FragmentStatePagerAdapter {

    public static int PAGE_QUESTIONNAIRES = 0;
    public static int PAGE_SURVEYS = 1;

    @SuppressWarnings("deprecation")
    InterviewTabsAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == PAGE_SURVEYS ? new SurveysFragment() : new QuestionnairesFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
