/*
 * Shows events in upcoming and past tabs in a ViewPager, with swipe-to-refresh, a search box and a
 * separate filter screen. The city and date filters are grouped in compositeFilter, which drives
 * the filter icon. That group is then wrapped with the name and schedule filters into the single
 * filter handed to the adapter. The setters change these filter objects in place and call update,
 * which refreshes the tab fragments and the icon. loadEvents fetches events through the repository
 * on an IO thread, delivers on the main thread and asks the adapter to refresh on success.
 * onCreate must set the schedule filter from the arguments before onActivityCreated builds the
 * adapter.
 */
package pro.zensatro.zensatro.screens.events.tabs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.Date;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.events.EventFilterActivity;
import pro.zensatro.zensatro.support.filters.event.EventCityFilter;
import pro.zensatro.zensatro.support.filters.event.EventDateFilter;
import pro.zensatro.zensatro.support.filters.event.EventNameFilter;
import pro.zensatro.zensatro.support.filters.event.EventScheduleFilter;
import pro.zensatro.zensatro.support.filters.specific.CompositeFilter;
import pro.zensatro.zensatro.support.widgets.CustomTabsSimple;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventTabsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, Tracking {

    @BindView(R.id.view_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in onActivityCreated; the setters call update, which uses it, so they rely on that
     * having happened.
     */
    private EventTabsAdapter adapter;
    private EventNameFilter nameFilter = new EventNameFilter();
    private EventCityFilter cityFilter = new EventCityFilter();
    private EventDateFilter dateFilter = new EventDateFilter();
    private EventScheduleFilter scheduleFilter = new EventScheduleFilter();
    /**
     * Holds only the city and date filters, so the filter icon ignores search text and the
     * schedule flag.
     */
    private CompositeFilter<Event> compositeFilter = new CompositeFilter<>(cityFilter, dateFilter);
    private MenuItem filterItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            // getBoolean yields false when the extra is absent.
            scheduleFilter.update(args.getBoolean(Extras.ExtrasEvent.EXTRA_ONLY_SCHEDULE));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_with_tabs;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);
        adapter = new EventTabsAdapter(getChildFragmentManager(), getContext());
        // The wrapper holds the same filter instances, so later changes to them reach the adapter
        // without passing the filter again.
        adapter.initFilter(
                new CompositeFilter<Event>(compositeFilter, nameFilter, scheduleFilter));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        configureTabs();
        loadEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFilterItem();
    }

    /**
     * filterItem stays null until the options menu is created, which may happen after onResume.
     */
    private void updateFilterItem() {
        if (filterItem == null) {
            return;
        }
        // The filled icon signals an active city or date filter; the outline icon is used when
        // compositeFilter reports empty.
        filterItem.setIcon(compositeFilter.isEmpty() ? R.drawable.ic_menu_filter : R.drawable.ic_menu_filter_fill);
    }

    @Override
    public void onPause() {
        super.onPause();
        clearSwipeRefreshLayout(swipeRefreshLayout);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.events, menu);
        filterItem = menu.findItem(R.id.action_filter);
        updateFilterItem();

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Every change to the search text updates the name filter and refreshes the tabs.
        bindSearchView(searchView, sequence -> {
            setNameFilter(sequence.toString());
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.action_filter) {
            startFilterActivity();
        }
        // The superclass result is returned even for the filter item this method handled.
        return super.onOptionsItemSelected(item);
    }

    private void startFilterActivity() {
        Intent intent = new Intent(getContext(), EventFilterActivity.class);
        Bundle extras = new Bundle();
        extras.putString(Extras.ExtrasEvent.EXTRA_CITY_FILTER, cityFilter.getCity());
        // The current date filter value is passed along so the filter screen opens with it; it may
        // be null.
        extras.putSerializable(Extras.ExtrasEvent.EXTRA_DATE_FILTER, dateFilter.getDate());
        intent.putExtras(extras);
        // 21 is the request code of the filter screen
        startActivityForResult(intent, 21);
    }

    private void loadEvents() {
        compositeSubscription.add(
                RepositoryProvider.provideEventRepository()
                        .load()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> {
                            // The swipe spinner is stopped and replaced by the fragment's own
                            // loading indicator for the request.
                            swipeRefreshLayout.setRefreshing(false);
                            showLoading();
                        })
                        .doOnEach(notification -> hideLoading())
                        .subscribe(response -> {
                            // The response itself is unused; the adapter's fragments re-read their
                            // data.
                            adapter.updateFragmentsData();
                        }, this::handleError));
    }

    private void configureTabs() {
        // Two titles and two tab types are passed in matching order: upcoming is the first tab and
        // past is the last.
        new CustomTabsSimple().configureTabs(tabLayout, requireContext(),
                new String[]{getString(R.string.events_tabs_upcoming), getString(R.string.events_tabs_past)},
                new TabType[]{TabType.FIRST_TAB, TabType.LAST_TAB}, 0);
    }

    public void setCityFilter(String city) {
        cityFilter.setCity(city);
        update();
    }

    public void setDateFilter(Date date) {
        dateFilter.update(date);
        update();
    }

    public void setNameFilter(String name) {
        nameFilter.update(name);
        update();
    }

    /**
     * Runs after every filter change so the list and the filter icon stay in step.
     */
    private void update() {
        adapter.updateFragmentsData();
        updateFilterItem();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Filters are applied only when the filter screen returns OK; its result intent is
        // expected to carry extras.
        if (requestCode == 21
                && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            setCityFilter(bundle.getString(Extras.ExtrasEvent.EXTRA_CITY_FILTER));
            // A missing date arrives as null and is passed to the date filter as is.
            setDateFilter((Date) bundle.getSerializable(Extras.ExtrasEvent.EXTRA_DATE_FILTER));
        }
        // request code 1 reloads the events
        if (requestCode == 1) {
            // Reloads whatever the result code is.
            loadEvents();
        }
    }

    @Override
    public void onRefresh() {
        loadEvents();
    }

    @Override
    public int getSimpleName() {
        // Reports a different tracking name when the schedule filter is active.
        return scheduleFilter.isEmpty() ? R.string.track_events : R.string.track_my_events;
    }
}
