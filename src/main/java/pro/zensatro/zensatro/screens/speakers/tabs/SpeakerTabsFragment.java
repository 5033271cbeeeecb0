/*
 * Screen for the speakers section: a swipe-refreshable ViewPager with two tabs, filled by
 * SpeakerTabsAdapter. onActivityCreated builds one shared filter and one sorter collection, hands
 * both to the adapter, and then attaches the adapter to the pager and tabs. Typing in the search
 * field updates the name filter, and choosing in the sort dialog selects a sorter; both then only
 * ask the adapter to refresh its pages. A swipe reloads the current event's speech data from the
 * repository on an IO thread and refreshes the pages on the main thread. The menu, search and sort
 * paths depend on the objects built in onActivityCreated.
 */
package pro.zensatro.zensatro.screens.speakers.tabs;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;
import pro.zensatro.zensatro.screens.base.interfaces.BannerView;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.events.tabs.TabType;
import pro.zensatro.zensatro.support.filters.speaker.SpeakerSearchFilter;
import pro.zensatro.zensatro.support.filters.specific.CompositeFilter;
import pro.zensatro.zensatro.support.sorters.SorterCollection;
import pro.zensatro.zensatro.support.sorters.user.PersonCompanySorter;
import pro.zensatro.zensatro.support.sorters.user.PersonJobTitleSorter;
import pro.zensatro.zensatro.support.sorters.user.PersonNameSorter;
import pro.zensatro.zensatro.support.widgets.CustomTabsSimple;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment для вкладки СПИКЕРЫ.
 */
public class SpeakerTabsFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BannerView, Tracking
{
    @BindView(R.id.view_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private SpeakerTabsAdapter adapter;

    /**
     * Kept as a field so a search changes it in place; the adapter only ever sees the composite
     * wrapping it, so every change reaches the pages without a new filter being passed.
     */
    private SpeakerSearchFilter nameFilter = new SpeakerSearchFilter();
    private CompositeFilter<Speaker> compositeFilter = new CompositeFilter<>(nameFilter);

    /**
     * Built in onActivityCreated. Its selected index is the sort order the dialog preselects and
     * then changes.
     */
    private SorterCollection<Person> sorterCollection;

    @Override
    public int getSection() {
        return 3;
    }

    @Override
    public int getSimpleName() {
        return R.string.track_speakers;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_default_with_tabs;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Enables onCreateOptionsMenu and onOptionsItemSelected for this fragment, both of which
        // rely on the fields set below.
        setHasOptionsMenu(true);

        PersonNameSorter nameSorter = new PersonNameSorter(getContext());
        PersonCompanySorter companySorter = new PersonCompanySorter(getContext());
        PersonJobTitleSorter jobTitleSorter = new PersonJobTitleSorter(getContext());
        // The order here is the order of the dialog items and of the index passed to selectSorter:
        // choosing item 1 selects the company sorter.
        sorterCollection = new SorterCollection<>(nameSorter,companySorter,jobTitleSorter);

        swipeRefreshLayout.setOnRefreshListener(this);
        setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);

        // The pages are nested fragments, so they are managed by the child fragment manager.
        // Filter and sorter are handed over before the pager receives the adapter.
        adapter = new SpeakerTabsAdapter(getChildFragmentManager(), getContext());
        adapter.initFilter(compositeFilter);
        adapter.initSorter(sorterCollection);

        addViewPagerDivider(viewPager);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabRippleColorResource(R.color.colorPrimary);
        // Each tab's custom view holds a ToggleButton with id custom_tab, which mirrors the
        // selection. configureTabs supplies these views.
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ToggleButton tb = tab.getCustomView().findViewById(R.id.custom_tab);
                tb.setChecked(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ToggleButton tb = tab.getCustomView().findViewById(R.id.custom_tab);
                tb.setChecked(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Kept checked on reselect, so tapping the current tab leaves its button on.
                ToggleButton tb = tab.getCustomView().findViewById(R.id.custom_tab);
                tb.setChecked(true);
            }
        });
        configureTabs();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.users, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        // Each query passed on by the base helper becomes the new name filter text.
        bindSearchView(searchView, query -> setNameFilter(query));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId() == R.id.action_sort)
        {
            // No early return: the result of the base implementation is returned for the sort item
            // as well.
            showSortDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    private void showSortDialog()
    {
        int selectedSorterIndex = sorterCollection.getSelectedIndex();

        // The current index is preselected. Picking an entry selects that sorter and refreshes the
        // pages with the data they already have.
        new MaterialDialog.Builder(getContext())
                .title(R.string.filters_section_select)
                .items(sorterCollection.getSorters())
                .widgetColor(getResources().getColor(R.color.alert_buttons))
                .itemsColor(getColor(R.color.ui_text_gray_dark))
                .itemsCallbackSingleChoice(selectedSorterIndex, (dialog, itemView, which, text) -> {

                    sorterCollection.selectSorter(which);
                    update();

                    return false;
                }).build()
                .show();
    }

    private void configureTabs()
    {
        // Titles and tab types are matched by position: the first title pairs with FIRST_TAB and
        // the second with LAST_TAB.
        new CustomTabsSimple().configureTabs(tabLayout, requireContext(),
                new String[]{getString(R.string.user_tabs_all), getString(R.string.user_tabs_favorite)},
                new TabType[]{TabType.FIRST_TAB, TabType.LAST_TAB}, 0);
    }

    private void load()
    {
        // Read at every load, so a refresh fetches data for whichever event is current at that
        // moment.
        int eventId = AccessManager.getInstance().getCurrentEventId();

        // Added to the base fragment's compositeSubscription, so this load is grouped with the
        // fragment's other subscriptions.
        compositeSubscription.add(RepositoryProvider.provideSpeechRepository().load(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    // The swipe spinner is turned off as the load starts and is replaced by the
                    // fragment's own loading indicator.
                    swipeRefreshLayout.setRefreshing(false);
                    showLoading();
                })
                .doOnEach(notification -> hideLoading())
                .subscribe(aVoid -> adapter.updateFragmentsData(),
                        this::handleError));
    }

    public void setNameFilter(String search)
    {
        // For example, typing a name changes the filter text and the pages are refiltered at once,
        // with no repository load.
        nameFilter.update(search);
        update();
    }

    private void update()
    {
        // Only reapplies the current filter and sorter in the adapter's pages; fresh data comes
        // only from load.
        adapter.updateFragmentsData();
    }

    @Override
    public void onRefresh()
    {
        load();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Resets the swipe layout through the base helper whenever the fragment pauses.
        clearSwipeRefreshLayout(swipeRefreshLayout);
    }
}
