/*
 * Hosts the program screen: a ViewPager of ProgramTabsAdapter pages under a TabLayout, with a
 * toolbar hall picker, search, a menu item that opens the filter screen, and pull-to-refresh.
 * Place, section and now filters are grouped in compositeFilter, which alone sets the filter icon;
 * that group is combined with the name, hall and favourite filters into the one filter given to
 * the adapter, and every setter updates its filter and then refreshes the live pages. onCreate
 * computes pagesCount, and onActivityCreated builds the adapter, tabs and hall list, which later
 * handlers rely on. A refresh waits for all event data loads, rebuilds halls, adapter and tabs,
 * then posts EventInfoLoadedEvent; a SpeechesLoadedEvent triggers a lighter rebuild.
 */
package pro.zensatro.zensatro.screens.program.tabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.events.EventInfoLoadedEvent;
import pro.zensatro.zensatro.events.SpeechesLoadedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.ConfigurationManager;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.models.content.speech.Hall;
import pro.zensatro.zensatro.models.content.speech.Section;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;
import pro.zensatro.zensatro.screens.base.interfaces.BannerView;
import pro.zensatro.zensatro.screens.base.interfaces.ShowCase;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.program.ProgramFilterActivity;
import pro.zensatro.zensatro.screens.showcase.ShowcaseProgram;
import pro.zensatro.zensatro.support.filters.specific.CompositeFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechFavoriteFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechHallFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechNameFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechNowFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechPlaceFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechSectionFilter;
import pro.zensatro.zensatro.support.showcase.ShowCaseLayout;
import pro.zensatro.zensatro.support.utils.DateUtils;
import pro.zensatro.zensatro.support.widgets.CustomTabsWithMonth;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProgramTabsFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        ShowCase,
        BannerView,
        Tracking {

    /**
     * Request code that onActivityResult matches to accept results from ProgramFilterActivity.
     */
    private static final int REQUEST_FILTERS = 0;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.view_tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    private ProgramTabsAdapter adapter;
    private MenuItem filterItem;
    /**
     * Last index returned by adapter.getCurrentPage(); -1 means today has no day page.
     */
    private int currentPage;
    /**
     * Passed to CustomTabsWithMonth as the tab count, so it has to equal adapter.getCount()
     * whenever configureTabs runs.
     */
    private int pagesCount;
    /**
     * Toolbar TextView used as the hall picker: a tap opens the halls dialog and its text shows
     * the chosen hall.
     */
    private TextView spinner;
    private Event event;
    /**
     * Repository halls with an extra "all" hall inserted at index 0, so dialog positions and list
     * indexes coincide.
     */
    private List<Hall> halls;
    private List<Section> sections;

    private SpeechNameFilter nameFilter = new SpeechNameFilter();
    private SpeechPlaceFilter placeFilter = new SpeechPlaceFilter();
    private SpeechSectionFilter sectionFilter = new SpeechSectionFilter();
    private SpeechNowFilter nowFilter = new SpeechNowFilter();
    private SpeechHallFilter hallFilter = new SpeechHallFilter();
    private SpeechFavoriteFilter favoriteFilter = new SpeechFavoriteFilter();
    /**
     * Holds only the filters set from the filter screen; updateFilterItem checks just this group,
     * so search, hall and favourite choices do not change the icon.
     */
    private CompositeFilter<Speech> compositeFilter = new CompositeFilter<>(
            placeFilter,
            sectionFilter,
            nowFilter
    );

    private boolean onlyFavorite;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_program_tabs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key reads as false, so the favourite filter is off unless the caller asks
            // for it.
            onlyFavorite = arguments.getBoolean(Extras.EXTRA_ONLY_FAVORITE);
            favoriteFilter.update(onlyFavorite);
        }

        event = RepositoryProvider.provideEventRepository().getCurrentEvent();

        // This is the same calendar day count as in ProgramTabsAdapter.update. pagesCount feeds
        // configureTabs and must equal adapter.getCount().
        long count = DateUtils.countDays(event.getStartDate(), event.getEndDate());
        sections = RepositoryProvider.provideSpeechRepository().getSections(this.event.getId());

        sections = RepositoryProvider.provideSpeechRepository().getSections(this.event.getId());

        if (ConfigurationManager.getInstance().programTabsBySection()) {
            pagesCount = sections.size();
        } else {
            pagesCount = (int) count;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without this, onCreateOptionsMenu is not called and the search and filter items never
        // appear.
        setHasOptionsMenu(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);

        adapter = new ProgramTabsAdapter(getChildFragmentManager(), getContext());
        // Set before setAdapter so the first pages the pager creates already carry the combined
        // filter.
        adapter.initFilter(new CompositeFilter<>(
                compositeFilter,
                nameFilter,
                hallFilter,
                favoriteFilter
        ));

        addViewPagerDivider(viewPager);
        viewPager.setAdapter(adapter);
        // Creates one tab per adapter page titled by getPageTitle; configureTabs repeats this
        // before restyling the tabs.
        tabLayout.setupWithViewPager(viewPager);

        // Hall spinner setup
        spinner = getBaseActivity().getToolbarSpinner();

        spinner.setOnClickListener((View view) -> showHallsDialog());

        if (!ConfigurationManager.getInstance().programShowHallsFilter()) {
            spinner.setVisibility(View.GONE);
        }

        configureTabs();

        // Only day pages map to a date, so section mode stays on the first page.
        if (!ConfigurationManager.getInstance().programTabsBySection()) {
            scrollToCurrent();
        }

        // Halls must be loaded before setHallFilter(0), which selects index 0, the "all" hall,
        // sets the spinner text and refreshes the pages through the adapter created above.
        loadHalls();
        setHallFilter(0);
    }

    private void configureTabs() {
        // Recreates the tabs from the adapter's titles so that the day strip below always starts
        // from a fresh set.
        tabLayout.setupWithViewPager(viewPager);
        // Section tabs keep their titles (and may be none); the day strip is for day tabs only.
        if (ConfigurationManager.getInstance().programTabsBySection()) return;

        CustomTabsWithMonth customTabsWithMonth = new CustomTabsWithMonth();
        // Restyles the day tabs using pagesCount and the event read fresh from the repository.
        customTabsWithMonth.configureTabs(
                tabLayout,
                getContext(),
                pagesCount,
                RepositoryProvider.provideEventRepository().getCurrentEvent(),
                0
        );
    }

    private void loadProgram() {
        int eventId = AccessManager.getInstance().getCurrentEventId();

        // Starts from the activity's list of event data loads and adds the event info load,
        // running on its own thread.
        List<Observable<?>> observables = getBaseActivity().getEventDataObservables(eventId);
        observables.add(RepositoryProvider.provideEventRepository()
                .loadEventInfo(eventId)
                .subscribeOn(Schedulers.newThread()));

        // zip waits until every load has emitted once; the combined value is discarded because the
        // callback reads everything back from the repositories. An error from any load goes to
        // handleError, and doOnEach hides the loading indicator on the first notification of any
        // kind.
        compositeSubscription.add(Observable.zip(observables, objects -> null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe((object) -> {
                    // Halls are reloaded first, then the previously chosen hall is restored by id,
                    // falling back to "all" when it no longer exists.
                    loadHalls();
                    resetHallInSpinner();

                    // Old tabs and their selection listeners go before the adapter reloads, so the
                    // day-strip listener never sees the new plain tabs.
                    tabLayout.clearOnTabSelectedListeners();
                    tabLayout.removeAllTabs();
                    adapter.update();
                    // Setting the adapter again makes the pager drop its old pages and build the
                    // reloaded set.
                    viewPager.setAdapter(adapter);

                    event = RepositoryProvider.provideEventRepository().getCurrentEvent();

                    long count = DateUtils.countDays(event.getStartDate(), event.getEndDate());
                    sections = RepositoryProvider.provideSpeechRepository().getSections(event.getId());

                    sections = RepositoryProvider.provideSpeechRepository().getSections(event.getId());

                    // Recomputed the same way as the adapter's update, keeping pagesCount equal to
                    // adapter.getCount() for configureTabs.
                    if (ConfigurationManager.getInstance().programTabsBySection()) {
                        pagesCount = sections.size();
                    } else {
                        pagesCount = (int) count;
                    }

                    configureTabs();
                    // Pushes the current filters and reloaded data into the pages that are alive
                    // now.
                    adapter.updateFragmentsData();

                    // Notifying event info loaded
                    EventBus.getDefault().post(new EventInfoLoadedEvent());

                }, this::handleError));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechesLoaded(SpeechesLoadedEvent event) {
        // The strip is rebuilt as in loadProgram: the day-strip listener must not see the plain tabs
        // that the adapter's refresh brings.
        tabLayout.clearOnTabSelectedListeners();
        adapter.update();
        // Taken straight from the adapter, which keeps the two counts equal without recomputing
        // them.
        pagesCount = adapter.getCount();
        configureTabs();
        // The live pages show the reloaded speeches too, as after a pull-to-refresh.
        adapter.updateFragmentsData();
        if (!ConfigurationManager.getInstance().programTabsBySection()) scrollToCurrent();
    }

    private void scrollToCurrent() {
        // A result of -1 leaves the pager on its current page.
        currentPage = adapter.getCurrentPage();

        if (currentPage >= 0) {
            viewPager.setCurrentItem(currentPage);
        }
    }

    private void resetHallInSpinner() {
        // The hall filter stores a hall id, and that id is looked up in the freshly loaded list.
        int hallId = hallFilter.getValue();

        for (Hall hall : halls) {
            if (hall.getId() == hallId) {
                setHallFilter(hall);
                return;
            }
        }

        // Position 0 is the "all" hall inserted by loadHalls.
        setHallFilter(0);
    }

    private void loadHalls() {
        int eventId = AccessManager.getInstance().getCurrentEventId();

        // The "all" entry is added to the list returned here, so that list must accept insertion.
        halls = RepositoryProvider.provideSpeechRepository().getHalls(eventId);
        Hall all = Hall.getEmptyHall(getContext());
        halls.add(0, all);
    }

    @Override
    public void onRefresh() {
        // The pull gesture's spinner is stopped at once; loadProgram shows its own loading
        // indicator while it runs.
        swipeRefreshLayout.setRefreshing(false);
        loadProgram();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings the icon up to date with filter changes made while the screen was paused, such as
        // those from the filter screen.
        updateFilterItem();
    }

    @Override
    public void onPause() {
        super.onPause();
        clearSwipeRefreshLayout(swipeRefreshLayout);
    }

    private void updateFilterItem() {
        if (filterItem == null) return;

        // The filled icon shows that at least one place, section or now filter is active.
        filterItem.setIcon(compositeFilter.isEmpty() ? R.drawable.ic_menu_filter : R.drawable.ic_menu_filter_fill);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.events, menu);

        filterItem = menu.findItem(R.id.action_filter);

        if (!ConfigurationManager.getInstance().programShowFiltersButton()) {
            filterItem.setVisible(false);
        }

        updateFilterItem();

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        // Each text change in the search view updates the name filter and refreshes the pages.
        bindSearchView(searchView, text -> {
            setNameFilter(text.toString());
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            startFilterActivity();
        }

        return super.onOptionsItemSelected(item);
    }

    private void startFilterActivity() {
        Intent intent = new Intent(getContext(), ProgramFilterActivity.class);

        Bundle bundle = new Bundle();
        // The current values are sent so the filter screen opens with the choices already in
        // force.
        bundle.putInt(Extras.ExtrasSpeech.EXTRA_PLACE_ID, placeFilter.getValue());
        bundle.putInt(Extras.ExtrasSpeech.EXTRA_SECTION_ID, sectionFilter.getValue());
        bundle.putBoolean(Extras.ExtrasSpeech.EXTRA_ONLY_NOW, nowFilter.getValue());
        intent.putExtras(bundle);

        startActivityForResult(intent, REQUEST_FILTERS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled filter screen or another request code leaves every filter unchanged.
        if (requestCode == REQUEST_FILTERS && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();

            // Each setter calls update() itself, so the pages are refreshed once per setter.
            setSectionFilter(bundle.getInt(Extras.ExtrasSpeech.EXTRA_SECTION_ID));
            setPlaceFilter(bundle.getInt(Extras.ExtrasSpeech.EXTRA_PLACE_ID));
            setOnlyNow(bundle.getBoolean(Extras.ExtrasSpeech.EXTRA_ONLY_NOW));
        }
    }

    private void setHallFilter(int position) {
        // Positions outside the list are ignored; with three halls only 0 to 2 are accepted.
        if (position < 0 || position > halls.size() - 1) return;

        setHallFilter(halls.get(position));
    }

    private void setHallFilter(Hall hall) {
        spinner.setText(hall.getName());
        spinner.setSelected(true);

        hallFilter.update(hall.getId());
        // The hall filter is part of the adapter's combined filter, so the pages must reread it.
        update();
    }

    public void setSectionFilter(int sectionId) {
        sectionFilter.update(sectionId);
        update();
    }

    public void setPlaceFilter(int placeId) {
        placeFilter.update(placeId);
        update();
    }

    public void setNameFilter(String name) {
        nameFilter.update(name);
        update();
    }

    public void setOnlyNow(boolean onlyNow) {
        nowFilter.update(onlyNow);
        update();
    }

    /**
     * Refreshes every registered page through the adapter, then the filter icon.
     */
    private void update() {
        adapter.updateFragmentsData();
        updateFilterItem();
    }

    private void showHallsDialog() {
        // Finds the list index of the selected hall id to pre-check it; index 0, the "all" hall,
        // is used when no hall matches.
        int checkedHallId = hallFilter.getValue();
        int checkedHallIndex = 0;

        for (int i = 0; i < halls.size(); i++) {
            if (halls.get(i).getId() == checkedHallId) {
                checkedHallIndex = i;
                break;
            }
        }

        new MaterialDialog.Builder(getContext())
                .title(R.string.filters_hall_select)
                .items(halls)
                .itemsColor(getColor(R.color.ui_text_gray_dark))
                .widgetColor(getResources().getColor(R.color.alert_buttons))
                .itemsCallbackSingleChoice(checkedHallIndex, (MaterialDialog dialog, View itemView, int which, CharSequence text) -> {
                    // which is the index in halls, the same list passed to items().
                    setHallFilter(which);
                    return false;
                }).build().show();
    }

    @Override
    public ShowCaseLayout getShowCaseLayout(Context context) {
        return new ShowcaseProgram(context);
    }

    @Override
    public int getSimpleName() {
        // The tracked screen name depends on whether only favourites are shown.
        return favoriteFilter.isEmpty()
                ? R.string.track_program
                : R.string.track_my_program;
    }

    @Override
    public int getSection() {
        return 1;
    }

    @Override
    public int getShowCaseId() {
        return R.id.id_showcase_program;
    }
}
