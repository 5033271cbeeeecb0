/*
 * Shows one page of the program as a list of speeches, narrowed by a composite of date, parent and
 * section filters plus an optional outside filter. When that outside filter holds a non-empty
 * favourite filter, the user's meetings are mixed in and everything is sorted by time. onCreate
 * reads the page's date or section from the arguments, and onActivityCreated wires the adapter.
 * Each resume or update refreshes favourites from the repository, then rebuilds the list from
 * cache. Loads run on the io scheduler, deliver on the main thread, and are tracked in
 * compositeSubscription.
 */
package pro.zensatro.zensatro.screens.program.list;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.managers.ConfigurationManager;
import pro.zensatro.zensatro.models.content.meet.Meeting;
import pro.zensatro.zensatro.models.content.meet.UserMeeting;
import pro.zensatro.zensatro.models.content.speech.Hall;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.repository.interfaces.MeetingsRepository;
import pro.zensatro.zensatro.repository.interfaces.SpeechRepository;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Updating;
import pro.zensatro.zensatro.screens.program.SpeechActivity;
import pro.zensatro.zensatro.screens.program.parallel.ParallelSpeechActivity;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.filters.specific.CompositeFilter;
import pro.zensatro.zensatro.support.filters.specific.FavoriteFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechDateFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechFavoriteFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechParentFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechSectionFilter;
import pro.zensatro.zensatro.support.utils.DateUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProgramFragment extends BaseListFragment<SpeechAdapter> implements SpeechAdapter.Listener, Updating {

    /**
     * The date, parent and section filter instances are passed both to the default composite and
     * to any composite built in setFilter, so values set on them in onCreate carry over when
     * setFilter replaces the composite.
     */
    private SpeechDateFilter dateFilter = new SpeechDateFilter();

    private SpeechRepository speechRepository;
    private MeetingsRepository meetingsRepository;
    private AttendeeRepository attendeeRepository;

    private SpeechParentFilter parentFilter = new SpeechParentFilter();
    private SpeechSectionFilter sectionFilter = new SpeechSectionFilter();
    /**
     * The default composite has no outside filter, so favourites mode is never chosen with it:
     * loadProgramFromCache only looks for a favourite filter inside a nested composite.
     */
    private CompositeFilter<Speech> compositeFilter = new CompositeFilter<>(dateFilter, parentFilter, sectionFilter);

    /**
     * Set only on date tabs and null otherwise; a null date makes the favourites-mode meeting
     * filter accept every day.
     */
    private Date date;
    /**
     * Cleared after the first successful delivery, so the scroll to the running speech happens
     * once per fragment instance.
     */
    private boolean firstStart = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        speechRepository = RepositoryProvider.provideSpeechRepository();
        meetingsRepository = RepositoryProvider.provideMeetingsRepository();
        attendeeRepository = RepositoryProvider.provideAttendeeRepository();

        // Both branches read the same arguments, but with schedule tabs disabled a favourites page
        // skips them and keeps no date or section. isOnlyFavorite can only see a filter passed to
        // setFilter before onCreate.
        if (ConfigurationManager.getInstance().scheduleTabsDisabled()) {
            if (!isOnlyFavorite()) {
                Bundle arguments = getArguments();
                if (arguments != null) {
                    if (ConfigurationManager.getInstance().programTabsBySection()) {
                        // The section id must be present in the arguments, since the cast value is
                        // unboxed to int.
                        int sectionId = (Integer) arguments.getSerializable(Extras.ExtrasSpeech.EXTRA_SECTION_ID);
                        sectionFilter.update(sectionId);
                    } else {
                        // Kept in the field as well as in the filter, because favourites mode
                        // compares meeting dates against it.
                        date = (Date) arguments.getSerializable(Extras.ExtrasSpeech.EXTRA_SPEECH_DATE);
                        dateFilter.update(date);
                    }
                }
            }
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                if (ConfigurationManager.getInstance().programTabsBySection()) {
                    int sectionId = (Integer) arguments.getSerializable(Extras.ExtrasSpeech.EXTRA_SECTION_ID);
                    sectionFilter.update(sectionId);
                } else {
                    date = (Date) arguments.getSerializable(Extras.ExtrasSpeech.EXTRA_SPEECH_DATE);
                    dateFilter.update(date);
                }
            }
        }
    }

    @Override
    public int getEmptyImage() {
        return isOnlyFavorite() ? R.drawable.placeholder_favorite : R.drawable.placeholder_program;
    }

    @Override
    public int getEmptyText() {
        // The plain empty message is used only when no filter other than favorite, date and parent
        // narrows the list; otherwise the text points at the active filters.
        // With section tabs, the section is the page's own, not a filter of the user.
        if (compositeFilter.isEmptyExcept(SpeechFavoriteFilter.class, SpeechDateFilter.class, SpeechParentFilter.class,
                ConfigurationManager.getInstance().programTabsBySection() ? SpeechSectionFilter.class : SpeechParentFilter.class)) {
            return isOnlyFavorite() ? R.string.program_empty_favorites : R.string.program_empty;
        }
        return R.string.program_empty_filters;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new SpeechAdapter();
        // Stable ids make RecyclerView key rows by SpeechAdapter.getItemId.
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Puts the given filter first and keeps the shared date, parent and section filters. Nothing
     * reloads here, so the new filter applies from the next load. A CompositeFilter holding a
     * non-empty FavoriteFilter switches the list to favourites mode.
     */
    public void setFilter(Filter<Speech> filter) {
        compositeFilter = new CompositeFilter<>(filter, dateFilter, parentFilter, sectionFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the front triggers a non-forced favourites refresh followed by a rebuild
        // of the list.
        loadFavourites(false);
    }

    private void loadFavourites(boolean forced) {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        // Passes forced through to the repository, then rebuilds from cache whether the request
        // succeeds or fails. hideLoading runs for each notification, including the error.
        compositeSubscription.add(speechRepository.loadFavourites(eventId, forced)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(notification -> hideLoading())
                .subscribe(res -> loadProgramFromCache(false),
                        error -> {
                            // Shows the cached list before reporting the error, so a failed
                            // refresh still leaves the page filled.
                            loadProgramFromCache(false);
                            handleError(error);
                        }));
    }

    /**
     * Favourites mode is chosen when any CompositeFilter directly inside compositeFilter holds a
     * non-empty FavoriteFilter; top-level and deeper-nested favourite filters are not checked.
     * Otherwise, only the filtered speeches are shown, in the order getCachedList returns them.
     */
    private void loadProgramFromCache(boolean isFromDetailActivity) {
        boolean favoritesOnly = false;
        for (Filter<Speech> filter : compositeFilter.getFilters()) {
            if (filter instanceof CompositeFilter) {
                for (Object subFilter : ((CompositeFilter) filter).getFilters()) {
                    if (subFilter instanceof FavoriteFilter) {
                        if (!((FavoriteFilter) subFilter).isEmpty()) {
                            favoritesOnly = true;
                        }
                    }
                }
            }
        }
        if (favoritesOnly) {
            Observable<List<UserMeeting>> meetingsObservable = getUserMeetings();
            Observable<List<Speech>> speechesObservable = speechRepository.getCachedList(compositeFilter);
            compositeSubscription.add(Observable.zip(speechesObservable, meetingsObservable, (speeches, meetings) -> {
                List<SpeechAdapterItem> items = new ArrayList<>();
                final List<UserMeeting> userMeetings = new ArrayList<>();
                if (ConfigurationManager.getInstance().programTabsBySection()) {
                    for (UserMeeting meeting : meetings) {
                        // With section tabs, every meeting whose status equals 1 is kept, with no
                        // date check.
                        if (meeting.getMeeting().getMeetingStatus() == 1) {
                            userMeetings.add(meeting);
                        }
                    }
                } else {
                    // Date tabs keep only meetings on this tab's date. This is string equality
                    // with the text before the first space of the meeting time, so both must use
                    // the same date format.
                    // Without schedule tabs the favourites page has no day: all meetings go in.
                    String date = this.date == null ? null : DateUtils.formatDate(this.date);
                    for (UserMeeting meeting : meetings) {
                        if (meeting.getMeeting().getMeetingStatus() == 1)
                            if (date == null || date.equals(getMeetingDate(meeting.getMeeting()))) {
                                userMeetings.add(meeting);
                            }
                    }
                }
                int eventId = AccessManager.getInstance().getCurrentEventId();
                List<Hall> halls = RepositoryProvider.provideSpeechRepository().getHalls(eventId);
                // Each speech takes its hall's color, and the last matching hall wins. A speech
                // with no matching hall keeps a fixed default color instead of the empty string
                // used in the plain list, so every speech row here shows the color bar.
                for (Speech speech : speeches) {
                    String colorHall = "D8D8D8";
                        for (int i = 0; i < halls.size(); i++) {
                            if(halls.get(i).getId() == speech.getHallId())
                                colorHall = halls.get(i).getColor();
                        }
                    items.add(new SpeechAdapterItem(speech.getStartDate(), speech, null, colorHall));
                }

                for (UserMeeting meeting : userMeetings) {
                    // The meeting time is parsed as UTC and shifted to local time. A time that
                    // gives null is left out.
                    final Date utcDate = DateUtils.getDefaultUtcDateTime(meeting.getMeeting().getMeetingTime());
                    if (utcDate != null) {
                        final Date startDate = DateUtils.utcToLocal(utcDate);
                        items.add(new SpeechAdapterItem(startDate, null, meeting, ""));
                    }
                }
                // Items are sorted ascending by start time. Collections.sort is stable and
                // speeches were added first, so a speech and a meeting at the same moment keep the
                // speech first. For example, a meeting at 09:30 local lands before a speech at
                // 10:00.
                Collections.sort(items, (speechRecyclerItem, otherItem) -> speechRecyclerItem.getStartTime().compareTo(otherItem.getStartTime()));
                return items;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnEach(notification -> hideLoading())
                    .subscribe(data -> {
                        adapter.update(data);
                        updateEmptyVisibility();
                        // Scrolls only on the first delivery and never when reloading from a
                        // detail screen, so later refreshes keep the user's position.
                        if (firstStart && !isFromDetailActivity) {
                            scrollToCurrentItem();
                        }
                        firstStart = false;
                    }, this::handleError));
        } else {
            compositeSubscription.add(speechRepository.getCachedList(compositeFilter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnEach(notification -> hideLoading())
                    .subscribe(speeches -> {
                        // This block runs on the main thread after observeOn, so the hall lookup
                        // happens there in this mode.
                        int eventId = AccessManager.getInstance().getCurrentEventId();
                        List<Hall> halls = RepositoryProvider.provideSpeechRepository().getHalls(eventId);
                        List<SpeechAdapterItem> items = new ArrayList<SpeechAdapterItem>();
                        for (Speech speech : speeches) {
                            // An empty color makes SpeechHolder hide the color bar for a speech
                            // whose hall is not found.
                            String colorHall = "";
                            for(int i = 0; i < halls.size(); i++)
                            {
                                if(halls.get(i).getId() == speech.getHallId())
                                    colorHall = halls.get(i).getColor();
                            }
                            // No start time is set, since these items are never sorted.
                            items.add(new SpeechAdapterItem(null, speech, null, colorHall));
                        }
                        adapter.update(items);
                        updateEmptyVisibility();
                        if (firstStart && !isFromDetailActivity) {
                            scrollToCurrentItem();
                        }
                        firstStart = false;
                    }, this::handleError));
        }
    }

    /**
     * Joins locally stored meetings with the event's cached attendees by id. A meeting whose user
     * id matches no attendee is dropped, and when two attendees share an id, the later one is
     * used.
     */
    private Observable<List<UserMeeting>> getUserMeetings() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        return Observable.zip(meetingsRepository.getLocalUserMeetings(), attendeeRepository.getCachedList(eventId, null, null), (meetings, attendees) -> {
            Map<String, Attendee> idMap = new HashMap<>();
            for (Attendee attendee : attendees) {
                idMap.put(attendee.getId(), attendee);
            }
            List<UserMeeting> items = new ArrayList<>();
            for (Meeting meeting : meetings) {
                Attendee attendee = idMap.get(meeting.getMeetingUserId());
                if (attendee != null) {
                    items.add(new UserMeeting(meeting, attendee, null));
                }
            }
            return items;
        });
    }

    /**
     * Returns the text before the first space, or the whole string when there is no space; for a
     * time written as "D T" it returns "D".
     */
    private String getMeetingDate(Meeting meeting) {

        return meeting.getMeetingTime().split(" ")[0];
    }

    /**
     * A position of 0 means either the first item is running or nothing is, and neither needs a
     * scroll.
     */
    private void scrollToCurrentItem() {
        int position = adapter.getFirstCurrentItem();
        if (position > 0) {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * True when CompositeFilter.isEmpty reports the composite's favourite filter as not empty.
     */
    private boolean isOnlyFavorite() {
        return !compositeFilter.isEmpty(SpeechFavoriteFilter.class);
    }

    @Override
    public void onSpeechClick(Speech speech) {
        SpeechActivity.startActivity(getContext(), speech.getId());
    }

    @Override
    public void onParallelCountClick(Speech speech) {
        ParallelSpeechActivity.startActivity(getContext(), speech.getId());
    }

    @Override
    public void onFavoriteClick(Speech speech, int position) {
        // The toggle is handed to AuthHelper.call with the base activity. The current isFavorite
        // flag picks remove or add, and success reloads favourites with forced set, which rebuilds
        // the list again.
        AuthHelper.getInstance().call(getBaseActivity(), () -> {
            if (speech.isFavorite()) {
                compositeSubscription.add(speechRepository.removeFromFavourites(speech.getId(), speech.getEventId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnEach(notification -> hideLoading())
                        .subscribe(done -> onFavouriteRemoved(), this::handleError));
            } else {
                compositeSubscription.add(speechRepository.addToFavorites(speech.getId(), speech.getEventId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnEach(notification -> hideLoading())
                        .subscribe(done -> onFavouriteAdded(), this::handleError));
            }
            // Redraws from cache at once, without waiting for the add or remove request to finish.
            loadProgramFromCache(false);
        });
    }

    /**
     * Both favourite callbacks pass forced as true, unlike onResume and update.
     */
    final void onFavouriteAdded() {
        loadFavourites(true);
    }

    final void onFavouriteRemoved() {
        loadFavourites(true);
    }

    @Override
    public void update() {
        loadFavourites(false);
    }
}
