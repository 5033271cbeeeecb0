/*
 * Shows one pager page per map of the current event, with a fixed strip for exactly two maps and a
 * scrollable one for more. When online, loadMaps refreshes partners and maps through the
 * repositories and then rebuilds from cache; offline, loadMapsFromCache runs alone. Each rebuild
 * resets the adapter, both strips and the empty view from the cached list. firstLoading ties the
 * calls together: until a non-empty list has been shown, the fragment arguments steer the adapter
 * and the start page, and afterwards each rebuild returns to the first map.
 */
package pro.zensatro.zensatro.screens.map.tabs;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.map.Map;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.MapRepository;
import pro.zensatro.zensatro.screens.base.fragments.BaseEmptyFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.events.tabs.TabType;
import pro.zensatro.zensatro.support.utils.NetworkUtils;
import pro.zensatro.zensatro.support.widgets.CustomTabsSimple;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapTabsFragment extends BaseEmptyFragment implements Tracking {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.view_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_multi_tab_layout)
    TabLayout tabMultiLayout;
    @BindView(R.id.twoItemTabs)
    LinearLayout twoItemTabs;
    @BindView(R.id.moreItemTabs)
    LinearLayout moreItemTabs;
    /**
     * An empty cached list replaces this with a fresh adapter, so later calls work on whichever
     * adapter the pager currently holds.
     */
    private MapTabsAdapter adapter;
    private MapRepository repository;
    /**
     * True until a non-empty list has been shown once. It is cleared only after configureTabs has
     * read it.
     */
    private boolean firstLoading = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        repository = RepositoryProvider.provideMapRepository();
        adapter = new MapTabsAdapter(getChildFragmentManager(), getContext());

        // Both strips follow the same pager; each load decides from the map count which one is
        // visible.
        tabLayout.setupWithViewPager(viewPager);
        tabMultiLayout.setupWithViewPager(viewPager);

        tabMultiLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager.setAdapter(adapter);

        // The refresh menu item calls loadMaps without this connectivity check.
        if (NetworkUtils.isOnline(getContext())) {
            loadMaps();
        } else {
            loadMapsFromCache();
        }
    }

    /**
     * Zips the partner and map loads so the cache is reread only after both have emitted; the
     * combined value is discarded. An error from either hides the loader and goes to handleError.
     * On success, hiding is left to loadMapsFromCache's doOnEach.
     */
    private void loadMaps() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        List<Observable<?>> observables = new ArrayList<>();
        observables.add(RepositoryProvider.providePartnerRepository().load(eventId));
        observables.add(repository.load(eventId));

        // If either load completes without emitting, zip emits nothing and the cache is not
        // reread.
        compositeSubscription.add(Observable.zip(observables, objects -> null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(result -> loadMapsFromCache()
                        , throwable -> {
                            hideLoading();
                            handleError(throwable);
                        }));
    }

    private void loadMapsFromCache() {
        compositeSubscription.add(repository.getCachedList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(maps -> {
                    int tabSize = maps.size();
                    // Clears both strips: both follow the pager, so the adapter's update reaches each.
                    tabLayout.clearOnTabSelectedListeners();
                    tabLayout.removeAllTabs();
                    tabMultiLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    tabMultiLayout.clearOnTabSelectedListeners();
                    tabMultiLayout.removeAllTabs();

                    // Arguments reach the adapter only while firstLoading holds, so a refresh does
                    // not reapply them.
                    if (firstLoading && getArguments() != null) {
                        adapter.setBundle(getArguments());
                    }

                    // An empty list swaps in a new adapter with no pages instead of updating the
                    // old one. That makes updateEmptyVisibility show the empty layout.
                    if (tabSize == 0) {
                        adapter = new MapTabsAdapter(getChildFragmentManager(), getContext());
                        viewPager.setAdapter(adapter);
                    } else {
                        adapter.update(maps);

                        // Only the first non-empty load looks up EXTRA_MAP_ID.
                        if (firstLoading && getArguments() != null) {
                            // Bundle.getInt yields 0 when EXTRA_MAP_ID is absent.
                            int mapId = getArguments().getInt(Extras.ExtrasMap.EXTRA_MAP_ID);
                            int point = adapter.getPositionByMapId(mapId);
                            viewPager.setCurrentItem(point);
                        }
                    }
                    // Relinked because the adapter may have been replaced, so the strips rebuild
                    // their tabs from the current pages before configureTabs styles them.
                    tabLayout.setupWithViewPager(viewPager);
                    tabMultiLayout.setupWithViewPager(viewPager);
                    configureTabs(maps);
                    // The first non-empty load keeps the page of EXTRA_MAP_ID; later ones go back to the first map.
                    if (firstLoading && tabSize > 0) {
                        firstLoading = false;
                    } else {
                        viewPager.setCurrentItem(0);
                    }

                    // Example: 2 maps show twoItemTabs, 5 maps show moreItemTabs, and 0 or 1 map
                    // hides both.
                    if (tabSize == 2) {
                        moreItemTabs.setVisibility(View.GONE);
                        twoItemTabs.setVisibility(tabSize > 1 ? View.VISIBLE : View.GONE);
                    } else if (tabSize > 2) {
                        moreItemTabs.setVisibility(tabSize > 1 ? View.VISIBLE : View.GONE);
                        twoItemTabs.setVisibility(View.GONE);
                    } else {
                        moreItemTabs.setVisibility(View.GONE);
                        twoItemTabs.setVisibility(View.GONE);
                    }

                    updateEmptyVisibility();
                }, this::handleError));
    }

    /**
     * Labels tabs with map names and marks the ends; four maps give FIRST, MIDDLE, MIDDLE, LAST.
     * Lists shorter than two are not styled, which matches the hidden strips.
     */
    private void configureTabs(List<Map> maps) {
        String[] array = new String[maps.size()];
        TabType[] tabTypes = new TabType[maps.size()];
        for (int i = 0; i < maps.size(); i++) {
            Map map = maps.get(i);
            array[i] = map.getName();
            if (i  == 0){
                tabTypes[i] = TabType.FIRST_TAB;
            } else if (i == maps.size() - 1){
                tabTypes[i] = TabType.LAST_TAB;
            } else {
                tabTypes[i] = TabType.MIDDLE_TAB;
            }
        }
        // loadMapsFromCache calls this before clearing firstLoading, so on the first load position
        // follows EXTRA_MAP_ID, while later loads pass 0.
        int position = 0;
        if (firstLoading && getArguments() != null) {
            int mapId = getArguments().getInt(Extras.ExtrasMap.EXTRA_MAP_ID);
            position = adapter.getPositionByMapId(mapId);
        }
        if (maps.size() == 2) {
            CustomTabsSimple customTabs = new CustomTabsSimple();
            customTabs.configureTabs(tabLayout, requireContext(),array, tabTypes, position);
        } else if (maps.size() > 2) {
            CustomTabsSimple customTabs = new CustomTabsSimple();
            customTabs.configureTabs(tabMultiLayout, requireContext(),array, tabTypes, position);
        }
    }

    @Override
    protected void updateEmptyVisibility() {
        // Reads the adapter currently held, whose count is zero after an empty load.
        emptyLayout.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.refresh, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Refresh reruns the network load, and super's result is returned even for this item.
        if (itemId == R.id.action_refresh) {
            loadMaps();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_map;
    }

    @Override
    public int getEmptyText() {
        return R.string.map_empty;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_tabs;
    }

    @Override
    public int getSimpleName() {
        return R.string.track_map;
    }
}
