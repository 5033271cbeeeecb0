/*
 * Shows a list of speakers read from the local cache through the speaker repository. The list is
 * filtered by a composite filter and sorted by the current sorter of a sorter collection. The
 * composite filter always holds the favorites-only filter, whose flag comes from the fragment
 * arguments. The list reloads on resume, on update(), on a user reset, and on favorite changes
 * posted by other instances. Tapping the star toggles the favorite in the repository, flips the
 * item in place, redraws the row and broadcasts a FavoriteSpeakerEvent.
 */
package pro.zensatro.zensatro.screens.speakers.list;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.events.FavoriteSpeakerEvent;
import pro.zensatro.zensatro.events.ResetUserEvent;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.SpeakerRepository;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Updating;
import pro.zensatro.zensatro.screens.speakers.page.SpeakerActivity;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.filters.speaker.SpeakerFavoriteFilter;
import pro.zensatro.zensatro.support.filters.specific.CompositeFilter;
import pro.zensatro.zensatro.support.sorters.SorterCollection;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpeakersFragment extends BaseListFragment<SpeakersAdapter>
        implements SpeakersAdapter.Listener, Updating {

    /**
     * Shared by the initial composite and any composite built in setFilter, so the flag read from
     * the arguments survives a filter change.
     */
    private SpeakerFavoriteFilter favoriteFilter = new SpeakerFavoriteFilter();
    private CompositeFilter<Speaker> compositeFilter = new CompositeFilter<>(favoriteFilter);

    /**
     * Default collection, used until setSorterCollection replaces it; each load asks it for its
     * current sorter.
     */
    private SorterCollection<Person> sorterCollection = new SorterCollection<>();

    private SpeakerRepository repository;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RepositoryProvider.provideSpeakerRepository();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to false, so every speaker is listed.
            favoriteFilter.update(bundle.getBoolean(Extras.EXTRA_ONLY_FAVORITE, false));
        }
    }

    @Override
    public int getEmptyText() {
        // When the favorite filter is the only thing that could narrow the list, the plain "no
        // speakers" text is used; otherwise the message blames the active filters.
        if (compositeFilter.isEmptyExcept(SpeakerFavoriteFilter.class)) {
            return R.string.speaker_empty;
        }
        return R.string.speaker_empty_filters;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is built here, and onResume later reads it in loadFromCache; the lifecycle
        // runs this method first, so the adapter is never null there.
        adapter = new SpeakersAdapter();
        // Stable ids let RecyclerView keep rows across the full replacements done by
        // adapter.update.
        adapter.setHasStableIds(true);

        adapter.setListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFromCache();
    }

    private void loadFromCache() {
        // The query runs on the io scheduler and results arrive on the main thread. doOnEach hides
        // the loading state on both success and error. Each emission replaces the whole adapter
        // content and recomputes the empty view.
        compositeSubscription.add(repository.getCachedList(compositeFilter, sorterCollection.getCurrentSorter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(notification -> hideLoading())
                .subscribe(speakers -> {
                    adapter.update(speakers);
                    updateEmptyVisibility();
                }, this::handleError));
    }

    public void setFilter(Filter<Speaker> filter) {
        // Builds a new composite each time and keeps the shared favorite filter. The new filter
        // has no effect until the next loadFromCache.
        compositeFilter = new CompositeFilter<>(filter, favoriteFilter);
    }

    public void setSorterCollection(SorterCollection<Person> sorterCollection) {
        this.sorterCollection = sorterCollection;
    }

    @Override
    public void onItemClick(Speaker item) {
        SpeakerActivity.startActivity(getContext(), item.getId());
    }

    @Override
    public void onFavoriteClick(Speaker item, int position) {
        AuthHelper.getInstance().call(getBaseActivity(), () -> {
            // The repository call returns whether the change succeeded. On false the item keeps
            // its state, but the row is still redrawn and the event is still posted.
            boolean result = item.isFavorite() ? repository.removeFromFavorites(item.getId()) :
                    repository.addToFavorites(item.getId());
            if (result) {
                item.setFavorite(!item.isFavorite());
            }
            adapter.notifyItemChanged(position);
            // The event carries this fragment's identity hash (getId() is the pager's id, the same
            // for both pages) so that onFavoriteSpeakerEvent skips only events it sent itself.
            EventBus.getDefault().post(new FavoriteSpeakerEvent(hashCode(), item));
        });
    }

    @Subscribe
    public void onFavoriteSpeakerEvent(FavoriteSpeakerEvent event) {
        // The sender already flipped the item in place, so only other fragments reload.
        if (event.getSenderId() != hashCode()) {
            loadFromCache();
        }
    }

    @Override
    public void update() {
        // Updating callback: a plain cache reload with the current filter and sorter.
        loadFromCache();
    }

    @Subscribe
    public void onResetUser(ResetUserEvent event) {
        // Reloads after a user reset so the favorite flags reflect the new user.
        loadFromCache();
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_speakers;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_list;
    }

}
