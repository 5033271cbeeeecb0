package pro.zensatro.zensatro.screens.events.tabs;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.screens.base.adapters.BaseTabsUpdatingAdapter;
import pro.zensatro.zensatro.screens.events.list.EventsFragment;
import pro.zensatro.zensatro.support.filters.base.Filter;

/**
 * Page 0 lists the upcoming events, page 1 the past ones, both under the same filter.
 */
public class EventTabsAdapter extends BaseTabsUpdatingAdapter<EventsFragment> {

    private Filter<Event> filter;

    EventTabsAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }

    void initFilter(Filter<Event> filter) {
        this.filter = filter;
    }

    // Also reached by pages the FragmentManager restores, so they get the filter too.
    @Override
    protected void registerFragment(int position, EventsFragment fragment) {
        fragment.setFilter(filter);
        super.registerFragment(position, fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return EventsFragment.newInstance(position == 1);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
