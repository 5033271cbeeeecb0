/*
 * Lists cached events for one tab, chosen by the EXTRA_PAST argument, under whatever filter the
 * parent has set. update runs from onActivityCreated and from the parent: it builds the past
 * filter, combines it with the parent's filter if there is one, loads on the io scheduler, and
 * shows the results on the main thread before refreshing the empty layout. A tap makes the event
 * current, loads all of its data together and, once that succeeds, retitles the activity, posts
 * the two load events and opens the program section.
 */
package pro.zensatro.zensatro.screens.events.list;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.events.EventInfoLoadedEvent;
import pro.zensatro.zensatro.events.SpeechesLoadedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Updating;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.filters.event.EventPastFilter;
import pro.zensatro.zensatro.support.filters.specific.CompositeFilter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One tab of events, upcoming (soonest first) or past (latest first), under the tabs' filter.
 * Tapping an event makes it current, loads its data and shows its program.
 */
public class EventsFragment extends BaseListFragment<EventsAdapter> implements EventsAdapter.Listener, Updating {

    private Filter<Event> filter;

    public static EventsFragment newInstance(boolean past) {
        EventsFragment fragment = new EventsFragment();
        Bundle args = new Bundle();
        args.putBoolean(Extras.ExtrasEvent.EXTRA_PAST, past);
        fragment.setArguments(args);
        return fragment;
    }

    public void setFilter(Filter<Event> filter) {
        this.filter = filter;
    }

    private boolean isPast() {
        // Missing arguments count as the upcoming tab.
        return getArguments() != null && getArguments().getBoolean(Extras.ExtrasEvent.EXTRA_PAST);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new EventsAdapter();
        // Stable ids come from EventsAdapter.getItemId, which is the event's id.
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        update();
    }

    @Override
    public void update() {
        // Rebuilt on each update, so the tab flag is read from the arguments every time.
        Filter<Event> pastFilter = new EventPastFilter(isPast());
        // Without a set filter only the past-or-upcoming filter applies; with one, both go into a
        // CompositeFilter.
        compositeSubscription.add(RepositoryProvider.provideEventRepository()
                .getCachedList(filter == null ? pastFilter : new CompositeFilter<>(filter, pastFilter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(events -> {
                    // The list is reversed in place before the adapter keeps it, so the past tab
                    // shows the cache's order backwards while the upcoming tab keeps it.
                    if (isPast()) Collections.reverse(events);
                    adapter.update(events);
                    // Called after the adapter update so the empty check sees the new count.
                    updateEmptyVisibility();
                }, this::handleError));
    }

    @Override
    public void onItemClick(Event event) {
        // The current event is set before its data loads, so the loads and any later reader see
        // the new id even if loading fails.
        AccessManager.getInstance().setCurrentEventId(event.getId());
        // hideLoading runs on every notification, so on success it runs for the zipped value and
        // again on completion.
        compositeSubscription.add(Observable.zip(getBaseActivity().getEventDataObservables(event.getId()), args -> null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(result -> {
                    requireActivity().setTitle(event.getName());
                    EventBus.getDefault().post(new SpeechesLoadedEvent());
                    EventBus.getDefault().post(new EventInfoLoadedEvent());
                    // Guarded because only MainActivity can switch sections; in any other host the
                    // tap stops after the title and events.
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).showSection(R.id.drawer_item_program);
                    }
                }, this::handleError));
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_event_page;
    }

    @Override
    public int getEmptyText() {
        return R.string.events_empty;
    }
}
