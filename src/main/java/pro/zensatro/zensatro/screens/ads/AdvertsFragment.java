/*
 * Shows the current event's adverts in a vertical list, always rendered from the local cache, with
 * the network used only to refresh that cache. onResume reads the cache, and the first cache
 * result starts a network load whose success reads the cache again; pull-to-refresh and
 * AdvertsLoadedEvent lead to the same cache read. Every subscription goes into
 * compositeSubscription, works on the io scheduler and delivers on the main thread.
 */
package pro.zensatro.zensatro.screens.ads;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.events.AdvertsLoadedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.Advert;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseRefreshableFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdvertsFragment extends BaseRefreshableFragment<AdvertsAdapter>
        implements SwipeRefreshLayout.OnRefreshListener, AdvertsAdapter.Listener, Tracking {

    /**
     * True until this fragment gets its first cache result; that result then starts a network load
     * instead of hiding the loading indicator. Later resumes only read the cache.
     */
    private boolean firstLoading = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ads;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new AdvertsAdapter();
        // Stable ids let the list keep item identity across update calls.
        adapter.setHasStableIds(true);
        adapter.setListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        loadAdsFromCache();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void loadAds() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        // On success the loaded data is not used directly: the cache is read again, and that read
        // hides the indicator. On error nothing else would hide it, so it is hidden here.
        compositeSubscription.add(RepositoryProvider.provideAdvertRepository().load(eventId, 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::showLoading)
                .subscribe(aVoid -> {
                    loadAdsFromCache();
                }, throwable -> {
                    handleError(throwable);
                    hideLoading();
                }));
    }

    private void loadAdsFromCache() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        compositeSubscription.add(RepositoryProvider.provideAdvertRepository().getCachedList(eventId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(list -> {
                    // Trace: resume shows loading, the first list arrives with firstLoading true,
                    // and loadAds shows loading again; after the load succeeds this runs once more
                    // with firstLoading false and hides it. Both lists are shown.
                    if (firstLoading) {
                        firstLoading = false;
                        loadAds();
                    } else {
                        hideLoading();
                    }
                    adapter.update(list);
                    updateEmptyVisibility();
                }, throwable -> {
                    hideLoading();
                    handleError(throwable);
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdvertsLoaded(AdvertsLoadedEvent event) {
        // An advert load announced on the bus, delivered on the main thread, triggers a fresh
        // cache read.
        loadAdsFromCache();
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is cleared at once; showLoading in loadAds shows progress instead.
        swipeRefreshLayout.setRefreshing(false);
        loadAds();
    }

    @Override
    public void onAdvertClick(Advert advert) {
        AdvertActivity.startActivity(getContext(), advert.getId());
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_ads;
    }

    @Override
    public int getEmptyText() {
        return R.string.ads_empty;
    }

    @Override
    public int getSimpleName() {
        return R.string.track_adverts;
    }
}
