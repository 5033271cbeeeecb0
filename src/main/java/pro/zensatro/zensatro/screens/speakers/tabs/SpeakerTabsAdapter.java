/*
 * Builds the two speaker pages on demand: each new SpeakersFragment gets a favourites-only flag
 * from its position plus the shared filter and sorter. initFilter and initSorter have to run
 * before pages are made, because getItem passes on whatever is stored at that moment.
 */
package pro.zensatro.zensatro.screens.speakers.tabs;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.screens.base.adapters.BaseTabsUpdatingAdapter;
import pro.zensatro.zensatro.screens.speakers.list.SpeakersFragment;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.sorters.SorterCollection;

/** Two pages, "All" then "Favourites", sharing the tabs' search filter and sorter. */
public class SpeakerTabsAdapter extends BaseTabsUpdatingAdapter<SpeakersFragment> {

    /**
     * The order sets the pages: index 0 is all speakers and index 1 is favourites; getCount and
     * getPageTitle both read this array.
     */
    private static final int[] TITLES = {R.string.user_tabs_all, R.string.user_tabs_favorite};

    private Filter<Speaker> filter;
    private SorterCollection<Person> sorterCollection;

    SpeakerTabsAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }

    void initFilter(Filter<Speaker> filter) {
        this.filter = filter;
    }

    void initSorter(SorterCollection<Person> sorterCollection) {
        this.sorterCollection = sorterCollection;
    }

    @Override
    public Fragment getItem(int position) {
        SpeakersFragment fragment = new SpeakersFragment();
        Bundle bundle = new Bundle();
        // Only page 1 gets true; page 0 shows every speaker.
        bundle.putBoolean(Extras.EXTRA_ONLY_FAVORITE, position == 1);
        fragment.setArguments(bundle);
        fragment.setFilter(filter);
        // Every page receives the same filter and sorter objects, so a change to them reaches both
        // tabs.
        fragment.setSorterCollection(sorterCollection);
        registerFragment(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }
}
