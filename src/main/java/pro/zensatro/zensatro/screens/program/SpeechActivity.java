/*
 * Shows the detail screen for one speech: it reads the speech id from the launching intent, loads
 * that speech from the repository cache, and only after it arrives builds every section from the
 * shared `speech` field. Header, rating, description, child speeches, moderators, speakers,
 * attachments, favourite state and reminder badge are filled in one pass by `init`. Surveys and
 * the unread-question counter are first fetched from the network and then read back from the
 * cache. A main-thread `Handler` re-polls surveys every ten seconds until `onDestroy`. Taps on
 * stars, favourites, reminders, surveys and attachments each start their own RxJava subscription
 * in `compositeSubscription`, and the results come back on the main thread.
 */
package pro.zensatro.zensatro.screens.program;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.events.ReminderCancelledEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.models.content.speech.Hall;
import pro.zensatro.zensatro.models.content.speech.Reminder;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.speech.SpeechAttachment;
import pro.zensatro.zensatro.models.content.surveys.Survey;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.notifications.reminder.ReminderHelper;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.InterviewRepository;
import pro.zensatro.zensatro.repository.interfaces.SpeechRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.interview.surveys.SurveyActivity;
import pro.zensatro.zensatro.screens.interview.surveys.SurveysAdapter;
import pro.zensatro.zensatro.screens.program.attachment.SpeechAttachmentInlineAdapter;
import pro.zensatro.zensatro.screens.program.inline.SpeechInlineAdapter;
import pro.zensatro.zensatro.screens.program.questions.SpeechQuestionActivity;
import pro.zensatro.zensatro.screens.speakers.inline.SpeakerInlineHolder;
import pro.zensatro.zensatro.screens.speakers.inline.SpeakersInlineAdapter;
import pro.zensatro.zensatro.screens.speakers.page.SpeakerActivity;
import pro.zensatro.zensatro.support.filters.speech.SpeechParentFilter;
import pro.zensatro.zensatro.support.utils.DateUtils;
import pro.zensatro.zensatro.support.utils.NetworkUtils;
import pro.zensatro.zensatro.support.utils.StringUtils;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Besides the screen itself, this class is the click listener for the inline speech, attachment,
 * speaker and survey adapters it creates. It also supplies the tracking name through `Tracking`.
 */
public class SpeechActivity extends BaseActivity implements SpeechInlineAdapter.Listener, SpeechAttachmentInlineAdapter.Listener, SpeakersInlineAdapter.Listener, SurveysAdapter.Listener, Tracking {

    /**
     * Reminder offsets in minutes. `onNotificationClick` offers them in this order, and
     * `getReminderStringId` maps each one to its label.
     */
    private static final int REMINDER_5_MINUTES = 5;
    private static final int REMINDER_15_MINUTES = 15;
    private static final int REMINDER_30_MINUTES = 30;
    private static final int REMINDER_60_MINUTES = 60;

    @BindView(R.id.speech_title) TextView titleView;
    @BindView(R.id.speech_time) TextView timeView;
    @BindView(R.id.speech_section) TextView sectionView;
    @BindView(R.id.speech_hall) TextView hallView;

    @BindView(R.id.speech_rating_value) TextView ratingValueView;
    @BindView(R.id.rating_title) TextView ratingTitle;

    @BindView(R.id.one_star) ImageView oneStar;
    @BindView(R.id.two_star) ImageView twoStar;
    @BindView(R.id.three_star) ImageView threeStar;
    @BindView(R.id.four_star) ImageView fourStar;
    @BindView(R.id.five_star) ImageView fiveStar;

    @BindView(R.id.recycler_view_surveys) RecyclerView surveysRecyclerView;

    @BindView(R.id.speech_attachment_layout) ViewGroup attachmentsLayout;
    @BindView(R.id.recycler_view_attachments) RecyclerView attachmentsRecyclerView;

    @BindView(R.id.speech_desc_layout) ViewGroup descLayout;
    @BindView(R.id.speech_desc) TextView descView;

    @BindView(R.id.recycler_view_moderators) RecyclerView moderatorsRecyclerView;
    @BindView(R.id.speech_moderators_layout) ViewGroup moderatorsLayout;
    @BindView(R.id.moderators_section_title) TextView moderatorsSectionTitle;

    @BindView(R.id.recycler_view_speakers) RecyclerView speakersRecyclerView;
    @BindView(R.id.speech_rating_layout) ViewGroup ratingLayout;
    @BindView(R.id.speech_speakers_layout) ViewGroup speakersLayout;
    @BindView(R.id.speakers_section_title) TextView speakersSectionTitle;

    @BindView(R.id.speech_child_speeches_layout) ViewGroup speechesLayout;
    @BindView(R.id.speech_child_speeches_title) TextView speechesTitleView;
    @BindView(R.id.recycler_view_speeches) RecyclerView speechesRecyclerView;

    @BindView(R.id.action_add_favorite) ImageView favoriteAction;
    @BindView(R.id.action_favorite_container) LinearLayout favoriteContainer;

    @BindView(R.id.speech_notification_counter) TextView notificationCounter;
    @BindView(R.id.speech_surveys_layout) ViewGroup surveysLayout;

    @BindView(R.id.speech_question) LinearLayout questionAction;
    @BindView(R.id.message_counter) TextView messageCounter;

    /**
     * `repository` serves speech data, questions, reminders, ratings, favourites and attachments.
     * `interviewRepository` serves only surveys.
     */
    private SpeechRepository repository;
    private InterviewRepository interviewRepository;
    /**
     * Null until `getCachedObject` emits in `onCreate`. Every `init*` and `load*` method
     * dereferences it, so they must not run before that emission.
     */
    private Speech speech;
    /**
     * Selects the speeches listed under this one. It is built from the same id that is read in
     * `onCreate`.
     */
    private SpeechParentFilter parentFilter;
    private MenuItem favoriteItem;
    private SurveysAdapter surveysAdapter;
    /**
     * The no-argument constructor binds to the looper of the thread that builds the activity.
     * `surveysRunnable` therefore runs on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Polling interval in milliseconds. 10000 ms is ten seconds between survey reloads.
     */
    private static final long SURVEYS_DELAY_UPDATING = 10000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speech;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, the id falls back to 0 and the cache lookup is made with that
        // id.
        int speechId = getIntent().getIntExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, 0);

        parentFilter = new SpeechParentFilter(speechId);
        repository = RepositoryProvider.provideSpeechRepository();
        interviewRepository = RepositoryProvider.provideInterviewRepository();
        // The screen stays unfilled until this cached object arrives. `init` runs inside the
        // subscriber so that `speech` is never null when the sections read it. Errors go to the
        // shared `handleError`.
        compositeSubscription.add(repository.getCachedObject(speechId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(speech -> {
                    this.speech = speech;
                    init();
                }, this::handleError));
    }

    /**
     * Builds each section from `speech`. `initSurveys` must come before `loadSurveys`, because it
     * creates `surveysAdapter`, which the cache callback updates.
     */
    private void init() {
        initHeader();
        initRating();
        initSurveys();
        initDesc();
        initChildSpeeches();
        initModerators();
        initSpeakers();
        initAttachments();
        initFavorites();
        refreshReminderView();
        loadSurveys();
        loadQuestions(true);
    }

    /**
     * Asks the network for this speech's questions, then always shows the unread count from the
     * cache, whether the request succeeds or fails. This keeps the counter filled while offline.
     * With `withLoading` false, no spinner appears and errors are not shown.
     */
    private void loadQuestions(boolean withLoading) {
        compositeSubscription.add(repository.loadQuestions(speech.getId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(() -> {
                if(withLoading) showLoading();
            })
            .doOnEach(notification -> {
                // `doOnEach` fires on next, error and completion alike, so the spinner is hidden
                // whichever way the request ends.
                if(withLoading) hideLoading();
            })
            .subscribe(aVoid -> {
                loadFromCache();
            },throwable -> {
                if(withLoading) {
                    handleError(throwable);
                }
                loadFromCache();
            }));
    }

    /**
     * Sets the unread-question badge from cached questions. A count of 0 makes it INVISIBLE, which
     * keeps its layout space. For example, 3 unread questions show "3". `onResume` also calls this
     * so the badge refreshes after returning from the questions screen.
     */
    private void loadFromCache(){
        compositeSubscription.add(repository.getUnreadedQuestions(speech.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(speechQuestions -> {
                    if(speechQuestions.size()>0) {
                        messageCounter.setVisibility(View.VISIBLE);
                        messageCounter.setText(String.valueOf(speechQuestions.size()));
                    }else {
                        messageCounter.setVisibility(View.INVISIBLE);
                    }
                },this::handleError));
    }

    private void initFavorites() {
        if (speech.isFavorite()) {
            favoriteAction.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_star_fill));
        } else {
            favoriteAction.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_btn_icon_fawor));
        }
    }

    /**
     * Loads the child speeches from the cache. Nothing is shown when the list is empty. Otherwise,
     * each child is tagged with its hall's colour before it is given to a new inline adapter.
     */
    private void initChildSpeeches() {
        compositeSubscription.add(repository.getCachedList(parentFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    int count = list.size();
                    if (count == 0) {
                        return;
                    }

                    speechesLayout.setVisibility(View.VISIBLE);
                    speechesTitleView.setText(getChildSpeechesTitle(count));
                    SpeechInlineAdapter adapter = new SpeechInlineAdapter();
                    List<Speech> speechList = new ArrayList<>();

                    // Halls are read synchronously for the current event inside the main-thread
                    // callback. They supply only the colour for each child speech.
                    int eventId = AccessManager.getInstance().getCurrentEventId();
                    List<Hall> halls =
                            RepositoryProvider.provideSpeechRepository().getHalls(eventId);

                    for (Speech s : list) {
                        // Grey is the fallback when no hall matches. The inner loop does not stop
                        // at the first match, so if two halls share an id, the later one's colour
                        // wins.
                        String hallColor = "D8D8D8";
                        for(int i = 0; i < halls.size(); i++){
                            if(halls.get(i).getId() == s.getHallId()){
                                hallColor = halls.get(i).getColor();
                            }
                        }
                        s.setColor(hallColor);
                        speechList.add(s);
                    }
                    adapter.update(speechList);
                    adapter.setListener(this);
                    // Nested scrolling is turned off because the list sits inside the screen's own
                    // scrolling layout and should scroll with it.
                    speechesRecyclerView.setNestedScrollingEnabled(false);
                    speechesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    speechesRecyclerView.setHasFixedSize(true);
                    speechesRecyclerView.setAdapter(adapter);
                }, this::handleError));
    }

    /**
     * Passes `count` both as the plural quantity and as the format argument. For example, with 2
     * children the resource chooses its "2" form and inserts the number.
     */
    private String getChildSpeechesTitle(int count) {
        return getResources().getQuantityString(R.plurals.speech_child_speeches_template, count, count);
    }

    /**
     * Fills the time, title, section and hall. `toolbar` comes from `BaseActivity` and shows the
     * speech's start date. An empty section or hall hides that view rather than showing blank
     * text.
     */
    private void initHeader() {
        timeView.setText(DateUtils.formatSpeechTime(speech));
        toolbar.setTitle(DateUtils.formatSpeechDate(speech.getStartDate()));

        titleView.setText(speech.getName());

        String sectionName = speech.getSectionName();
        if (StringUtils.isEmpty(sectionName)) {
            sectionView.setVisibility(View.GONE);
        } else {
            sectionView.setText(sectionName);
        }

        String hallName = speech.getHallName();
        if (StringUtils.isEmpty(hallName)) {
            hallView.setVisibility(View.GONE);
        } else {
            hallView.setText(hallName);
        }
    }

    /**
     * Attachments come straight from the speech object, not from a separate query. The section is
     * made visible only when at least one file exists.
     */
    private void initAttachments() {
        List<SpeechAttachment> list = speech.getFiles();
        if (list.isEmpty()) {
            return;
        }

        attachmentsLayout.setVisibility(View.VISIBLE);
        SpeechAttachmentInlineAdapter adapter = new SpeechAttachmentInlineAdapter();
        adapter.update(list);
        adapter.setListener(this);
        attachmentsRecyclerView.setNestedScrollingEnabled(false);
        attachmentsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        attachmentsRecyclerView.setHasFixedSize(true);
        attachmentsRecyclerView.setAdapter(adapter);
    }

    /**
     * Paints stars first from the average rating and then from the user's own rating, then wires
     * each star to rate with its position from 1 to 5.
     */
    private void initRating() {
        setRating(speech.getAverageRating());
        setRating(speech.getYourRating());
        oneStar.setOnClickListener(v -> setRatingAfterClick(1));
        twoStar.setOnClickListener(v -> setRatingAfterClick(2));
        threeStar.setOnClickListener(v -> setRatingAfterClick(3));
        fourStar.setOnClickListener(v -> setRatingAfterClick(4));
        fiveStar.setOnClickListener(v -> setRatingAfterClick(5));
    }

    /**
     * Fills the first n stars, where n is the rating truncated to an int, and never outlines any
     * star. For example, 3.8 fills three stars. Values below 1 or above 5 match no case and change
     * nothing, so repeated calls can only add filled stars.
     */
    private void setRating(float rating) {
        switch ((int) rating) {
            case 1:
                setStarFill(oneStar);
                break;
            case 2:
                setStarFill(oneStar);
                setStarFill(twoStar);
                break;
            case 3:
                setStarFill(oneStar);
                setStarFill(twoStar);
                setStarFill(threeStar);
                break;
            case 4:
                setStarFill(oneStar);
                setStarFill(twoStar);
                setStarFill(threeStar);
                setStarFill(fourStar);
                break;
            case 5:
                setStarFill(oneStar);
                setStarFill(twoStar);
                setStarFill(threeStar);
                setStarFill(fourStar);
                setStarFill(fiveStar);
                break;
        }
    }

    /**
     * Unlike `setRating(float)`, this also outlines every star above the chosen one, so lowering a
     * rating clears the higher stars. The stars change right away. The request goes through
     * `AuthHelper.call`, which is given `rate` as its action.
     */
    private void setRatingAfterClick(float rating) {
        switch ((int) rating) {
            case 1:
                setStarFill(oneStar);

                setStarOutline(twoStar);
                setStarOutline(threeStar);
                setStarOutline(fourStar);
                setStarOutline(fiveStar);
                break;
            case 2:
                setStarFill(oneStar);
                setStarFill(twoStar);

                setStarOutline(threeStar);
                setStarOutline(fourStar);
                setStarOutline(fiveStar);
                break;
            case 3:
                setStarFill(oneStar);
                setStarFill(twoStar);
                setStarFill(threeStar);

                setStarOutline(fourStar);
                setStarOutline(fiveStar);
                break;
            case 4:
                setStarFill(oneStar);
                setStarFill(twoStar);
                setStarFill(threeStar);
                setStarFill(fourStar);

                setStarOutline(fiveStar);
                break;
            case 5:
                setStarFill(oneStar);
                setStarFill(twoStar);
                setStarFill(threeStar);
                setStarFill(fourStar);
                setStarFill(fiveStar);
                break;
        }
        // Copied into an effectively final local so the lambda passed to `AuthHelper` can capture
        // it.
        final int ratingNumber = (int) rating;
        AuthHelper.getInstance().call(SpeechActivity.this, () -> rate(ratingNumber));
    }

    private void setStarFill(ImageView star) {
        star.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_star_fill));
    }

    private void setStarOutline(ImageView star) {
        star.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_star_outline));
    }

    /**
     * Sets up the survey list once with an empty adapter that later updates fill. Posting
     * `surveysRunnable` starts the ten-second polling loop, whose first run happens right after
     * this call returns.
     */
    private void initSurveys() {
        surveysAdapter = new SurveysAdapter();
        surveysAdapter.setListener(this);
        surveysRecyclerView.setNestedScrollingEnabled(false);
        surveysRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        surveysRecyclerView.addItemDecoration(new SeparatorDecoration(this));
        surveysRecyclerView.setHasFixedSize(true);
        surveysRecyclerView.setAdapter(surveysAdapter);
        handler.post(surveysRunnable);
    }

    /**
     * Signed-out users get no surveys, and the section keeps its current visibility. Otherwise the
     * cached surveys for this speech replace the adapter's contents, and the section is shown only
     * when the list is non-empty.
     */
    private void loadSurveysFromCache() {

        if (!AccessManager.getInstance().isUserSignedIn()) {
            return;
        }

        compositeSubscription.add(interviewRepository.getSurveysForSpeech(speech.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(surveys -> {
                    surveysAdapter.update(surveys);
                    surveysLayout.setVisibility(surveys.size() > 0 ? View.VISIBLE : View.GONE);
                }, this::handleError));
    }

    /**
     * Fetches surveys for the current event and this speech, passing 0 as the middle argument. On
     * success it reads them back through `loadSurveysFromCache`. Errors are dropped silently, so a
     * failed poll leaves the list as it was until the next ten-second run.
     */
    private void loadSurveys() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        compositeSubscription.add(interviewRepository.loadSurveys(eventId, 0, speech.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    loadSurveysFromCache();
                }, throwable -> {

                }));
    }


    /**
     * An empty description hides the whole section.
     */
    private void initDesc() {
        String desc = speech.getDesc();
        if (StringUtils.isEmpty(desc)) {
            descLayout.setVisibility(View.GONE);
            return;
        }

        descLayout.setVisibility(View.VISIBLE);
        descView.setText(desc);
    }

    /**
     * With no moderators the section stays in its layout-defined state. One moderator gets the
     * singular heading and two or more get the plural heading.
     */
    private void initModerators() {
        List<Speaker> moderators = speech.getModerators();

        if (moderators.size() == 0) {
            return;
        } else {
            if (moderators.size() == 1) {
                moderatorsSectionTitle.setText(R.string.speech_moderator_section);
            } else {
                moderatorsSectionTitle.setText(R.string.speech_moderators_section);
            }
        }

        moderatorsLayout.setVisibility(View.VISIBLE);
        SpeakersInlineAdapter adapter = new SpeakersInlineAdapter();
        adapter.update(moderators);
        adapter.setListener(this);
        moderatorsRecyclerView.setNestedScrollingEnabled(false);
        moderatorsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        moderatorsRecyclerView.setHasFixedSize(true);
        moderatorsRecyclerView.setAdapter(adapter);
    }

    /**
     * When there are no speakers, the rating block and the question button are hidden as well, so
     * rating and asking questions are only offered when the speech has at least one speaker.
     */
    private void initSpeakers() {
        List<Speaker> speakers = speech.getSpeakers();
        if (speakers.size() == 0) {
            ratingLayout.setVisibility(View.GONE);
            questionAction.setVisibility(View.GONE);
            return;
        } else {
            if (speakers.size() == 1) {
                speakersSectionTitle.setText(R.string.speech_speaker_section);
            } else {
                speakersSectionTitle.setText(R.string.speech_speakers_section);
            }
        }

        speakersLayout.setVisibility(View.VISIBLE);
        SpeakersInlineAdapter adapter = new SpeakersInlineAdapter();
        adapter.update(speakers);
        adapter.setListener(this);
        speakersRecyclerView.setNestedScrollingEnabled(false);
        speakersRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        speakersRecyclerView.setHasFixedSize(true);
        speakersRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.speech_question)
    public void onQuestionClick() {
        // Opens the question screen for this speech. On return, `onResume` refreshes the unread
        // badge from the cache.
        SpeechQuestionActivity.startActivity(this, speech.getId());
    }

    /**
     * Shows the stored reminder's time value as the badge text, or hides the badge when this
     * speech has no reminder. For example, a 15-minute reminder shows "15".
     */
    public void refreshReminderView() {
        Reminder reminder = repository.getReminder(speech.getId());

        if (reminder == null) {
            notificationCounter.setVisibility(View.INVISIBLE);
        } else {
            notificationCounter.setVisibility(View.VISIBLE);
            notificationCounter.setText(String.valueOf(reminder.getTime()));
        }
    }

    /**
     * Handled through EventBus. Events for other speeches are ignored, and only a matching speech
     * id refreshes the badge.
     */
    @Subscribe
    public void onReminderCancelled(ReminderCancelledEvent event) {
        if (event.getSpeechId() == speech.getId()) {
            refreshReminderView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // `speech` is still null if `onResume` runs before the cache emission. In that case `init`
        // loads the counter itself through `loadQuestions`.
        if (speech != null) {
            loadFromCache();
        }
    }

    @OnClick(R.id.action_favorite_container)
    public void onAddToFavorite() {
        // Toggling the favourite goes through `AuthHelper.call`, which is given `changeFavorite`
        // as its action.
        AuthHelper.getInstance().call(SpeechActivity.this, () -> changeFavorite());
    }

    /**
     * Builds the reminder choices from the time left until the start. For example, a start 40
     * minutes away gives 5, 15 and 30. If a reminder already exists, a "remove" entry is added
     * last, making four items.
     */
    @OnClick(R.id.speech_notification)
    public void onNotificationClick() {
        Date now = new Date();
        Date speechStartTime = speech.getStartDate();

        // The finished check uses the end date, so a speech that is under way but not over passes
        // this check. It is then stopped by the five-minute check below, because its start time is
        // already in the past.
        if (speech.getEndDate().getTime() < now.getTime()) {
            showToast(R.string.speech_reminder_finished);
            return;
        }

        long diff = speechStartTime.getTime() - now.getTime();
        // Integer division truncates. For example, 4 minutes 59 seconds gives 4, which falls under
        // the five-minute limit.
        long diffInMin = diff / (60 * 1000);

        if (diffInMin < REMINDER_5_MINUTES) {
            showToast(R.string.speech_reminder_less_five_minutes);
            return;
        }

        int[] reminderTable = {REMINDER_5_MINUTES, REMINDER_15_MINUTES, REMINDER_30_MINUTES, REMINDER_60_MINUTES};
        List<Integer> timesToReminder = new ArrayList<>();

        // Keeps each offset that still fits before the start. The result stays in ascending order
        // because `reminderTable` is ascending. It always holds at least 5, since shorter gaps
        // returned above.
        for (int value : reminderTable) {
            if (diffInMin >= value) {
                timesToReminder.add(value);
            }
        }

        boolean hasReminder = repository.hasReminder(speech.getId());
        // One extra slot is reserved for the remove option when a reminder exists.
        int itemsCount = hasReminder ? timesToReminder.size() + 1 : timesToReminder.size();
        String[] reminderStrings = new String[itemsCount];

        for (int i = 0; i < timesToReminder.size(); i++) {
            int id = getReminderStringId(timesToReminder.get(i));
            reminderStrings[i] = getString(id);
        }

        // The decrement turns `itemsCount` into the last index, so "remove" goes after all the
        // time labels.
        if (hasReminder) {
            itemsCount--;
            reminderStrings[itemsCount] = getString(R.string.speech_reminder_remove);
        }

        new MaterialDialog.Builder(this)
                .title(R.string.speech_reminder_title)
                .items(reminderStrings)
                .itemsColorRes(R.color.ui_text_gray_dark)
                .widgetColor(getResources().getColor(R.color.alert_buttons))
                .itemsCallbackSingleChoice(-1, (dialog, view, which, text) -> {

                    // Any existing notification is cancelled before anything else, so picking a
                    // new time replaces the old reminder rather than adding a second one.
                    if (hasReminder) {
                        new ReminderHelper(this)
                                .cancelNotification(speech);
                    }

                    // Choosing the last entry when a reminder exists means remove, so only the
                    // cancellation above applies. For example, with items [5, 15, 30, remove],
                    // `which` 3 only cancels, while `which` 1 cancels and then schedules 15
                    // minutes.
                    if (!hasReminder || which != reminderStrings.length - 1) {
                        int minutesToRemind = timesToReminder.get(which);
                        repository.addReminder(speech.getId(), minutesToRemind);
                        new ReminderHelper(this)
                                .setNotification(speech, minutesToRemind);
                    }

                    refreshReminderView();
                    return true;
                })
                .build()
                .show();
    }

    /**
     * Maps an offset to its label resource. The -1 fallback is never reached from
     * `onNotificationClick`, because `timesToReminder` is filled only from the four constants.
     */
    private int getReminderStringId(int minutes) {
        switch (minutes) {
            case REMINDER_5_MINUTES:
                return R.string.speech_reminder_5_minutes;
            case REMINDER_15_MINUTES:
                return R.string.speech_reminder_15_minutes;
            case REMINDER_30_MINUTES:
                return R.string.speech_reminder_30_minutes;
            case REMINDER_60_MINUTES:
                return R.string.speech_reminder_1_hour;
            default:
                break;
        }
        return -1;
    }

    @Override
    public int getSimpleName() {
        return R.string.track_speech;
    }

    /**
     * Opening a child speech starts another instance of this screen for that id.
     */
    @Override
    public void onSpeechClick(Speech speech) {
        SpeechActivity.startActivity(this, speech.getId());
    }

    @Override
    public void onSpeakerClick(SpeakerInlineHolder holder, Speaker speaker) {
        SpeakerActivity.startActivity(this, speaker.getId());
    }

    /**
     * Entry point for other screens. The id travels in the same extra that `onCreate` reads.
     */
    public static void startActivity(Context context, int speechId) {
        Intent intent = new Intent(context, SpeechActivity.class);
        intent.putExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, speechId);
        context.startActivity(intent);
    }

    /**
     * A rating string of exactly "0" means no ratings yet: the "no rating" title is shown and the
     * numeric value is hidden. Any other string is shown as it is.
     */
    private void setRating(String newRating) {
        if (newRating.equals("0")) {
            ratingTitle.setText(getString(R.string.speech_no_rating));
            ratingValueView.setVisibility(View.GONE);
        } else {
            ratingTitle.setText(getString(R.string.speech_rating_title));
            ratingValueView.setVisibility(View.VISIBLE);
            ratingValueView.setText(newRating);
        }
    }

    /**
     * Sends the user's rating and shows a spinner while it is in flight. On success it stores the
     * rating on `speech` and refetches the aggregate through `loadRating`, which hides the
     * spinner. On failure it must hide the spinner here, because `loadRating` never runs.
     */
    private void rate(int rating) {
        compositeSubscription.add(repository.rate(speech.getId(), rating)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(aVoid -> {
                    speech.setYourRating(rating);
                    loadRating();
                }, throwable -> {
                    hideLoading();
                    handleError(throwable);
                }));
    }

    /**
     * Refreshes the displayed rating text from the repository. `doOnEach` hides the spinner that
     * `rate` showed, whether the fetch succeeds or fails.
     */
    private void loadRating() {
        compositeSubscription.add(repository.getRating(speech.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(notification -> hideLoading())
                .subscribe(newRating -> {
                    setRating(newRating);
                }, this::handleError));
    }

    /**
     * Chooses add or remove from the current `speech.isFavorite()`. Each branch feeds the
     * repository's boolean result into a setter that updates `speech` and redraws the icon through
     * `initFavorites`.
     */
    private void changeFavorite() {
        if (speech.isFavorite()) {
            compositeSubscription.add(repository.removeFromFavourites(speech.getId(), speech.getEventId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            handleError(e);
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            setUnFavourite(aBoolean);
                        }
                    }));
        } else {
            compositeSubscription.add(repository.addToFavorites(speech.getId(), speech.getEventId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnEach(notification -> {
                        hideLoading();
                    })
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            handleError(e);
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            setFavourite(aBoolean);
                        }
                    }));
        }
    }

    /**
     * `true` from the add call marks the speech as a favourite.
     */
    private void setFavourite(boolean result) {
        speech.setFavorite(result);
        initFavorites();
    }

    /**
     * The result is inverted: `true` from the remove call means removal succeeded, so the speech
     * is no longer a favourite.
     */
    private void setUnFavourite(boolean result) {
        speech.setFavorite(!result);
        initFavorites();
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops the survey polling loop. Without it, the `Handler` would
        // keep rescheduling `surveysRunnable` after the activity is gone.
        handler.removeCallbacks(surveysRunnable);
        super.onDestroy();
    }

    /**
     * Reloads surveys and reschedules itself every SURVEYS_DELAY_UPDATING, until onDestroy removes
     * it from handler.
     */
    private Runnable surveysRunnable = new Runnable() {
        @Override
        public void run() {
            loadSurveys();
            // Rescheduling happens after each run, whatever `loadSurveys` later returns, so
            // polling continues even when requests fail.
            handler.postDelayed(surveysRunnable, SURVEYS_DELAY_UPDATING);
        }
    };

    /**
     * Checks connectivity before opening a survey. The network helper is assumed to show its own
     * message when offline. A survey with state 0 is refused with the stopped message.
     */
    @Override
    public void onItemClick(Survey survey) {
        if (!NetworkUtils.isOnlineWithMessage(this)) {
            return;
        }

        if (survey.getState() == 0) {
            showToast(R.string.survey_state_custom_and_stopped);
            return;
        }

        // The extra checks apply only to surveys that allow custom answers and have no predefined
        // answers. Such a survey is refused when its state is 2 or when the user has already
        // voted.
        if (survey.isAllowCustomAnswer() && survey.getAnswersCount() == 0) {
            if (survey.getState() == 2) {
                showToast(R.string.survey_state_custom_and_stopped);
                return;
            }

            if (survey.isVoted()) {
                showToast(R.string.survey_state_custom_and_voted);
                return;
            }
        }

        Intent intent = new Intent(this, SurveyActivity.class);
        intent.putExtra(Extras.ExtrasInterview.EXTRA_SURVEY_ID, survey.getId());
        startActivity(intent);
    }

    /**
     * Opens a downloaded attachment straight away. If the file is not on disk yet, it downloads
     * the file first and opens it after saving (`open` = true).
     */
    @Override
    public void onSpeechAttachmentClick(SpeechAttachment speechAttachment) {
        File attachmentFile = getAttachmentFile(speechAttachment);

        if (attachmentFile == null) {
            showToast(R.string.speech_attachment_open_file_error);
            return;
        }

        if (!attachmentFile.exists()) {
            loadSpeechAttachment(speechAttachment, true);
        } else {
            openFile(attachmentFile);
        }
    }

    /**
     * Same flow as opening, except that after the download it shares the file (`open` = false).
     */
    @Override
    public void onShareSpeechAttachmentClick(SpeechAttachment speechAttachment) {
        File attachmentFile = getAttachmentFile(speechAttachment);

        if (attachmentFile == null) {
            showToast(R.string.speech_attachment_open_file_error);
            return;
        }

        if (!attachmentFile.exists()) {
            loadSpeechAttachment(speechAttachment, false);
        } else {
            shareSpeechAttachment(attachmentFile);
        }
    }

    /**
     * Resolves the local copy inside the app's external files directory. It returns null when the
     * canonical path falls outside that directory. For example, a file name such as "../x"
     * resolves to the parent folder and is rejected.
     */
    private File getAttachmentFile(SpeechAttachment attachment) {
        File baseDir = new File(String.valueOf(getExternalFilesDir(null)));
        File file = new File(baseDir + File.separator + attachment.getFileName());
        try {
            // The trailing separator stops a sibling folder whose name starts with the base
            // folder's name from passing the prefix test.
            String basePath = baseDir.getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(basePath)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    /**
     * Shares the file through a chooser using a `FileProvider` content URI. The authority string
     * must match a provider declared for the app, or `getUriForFile` throws. Newer Android
     * versions get `FLAG_ACTIVITY_NEW_DOCUMENT` and older ones get
     * `FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET`.
     */
    private void shareSpeechAttachment(File attachmentFile) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        } else {
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        }
        Uri fileUri = FileProvider.getUriForFile(SpeechActivity.this, "pro.zensatro.brif.provider", attachmentFile);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.speech_attachment_share)));
    }

    /**
     * Downloads the attachment body with a spinner. `doOnEach` hides the spinner on any outcome.
     * The response body is written to disk in `onNext`, which opens or shares the file depending
     * on `open`.
     */
    private void loadSpeechAttachment(SpeechAttachment attachment, final boolean open) {
        compositeSubscription.add(repository.loadSpeechAttachment(attachment.getFile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> {
                    hideLoading();
                })
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        saveFile(responseBody, attachment, open);
                    }
                }));
    }

    /**
     * Works out the MIME type from the text after the last dot, in lower case. For example,
     * "Slides.PDF" gives "pdf". A path with no dot uses the whole path as the extension, and the
     * type lookup then returns null.
     */
    private void openFile(File attachmentFile) {
        String path = attachmentFile.getPath();
        String fileExtension = path.substring(path.lastIndexOf(".") + 1).toLowerCase();
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);

        Intent intent = new Intent(Intent.ACTION_VIEW);

        Uri fileUri = FileProvider.getUriForFile(SpeechActivity.this, "pro.zensatro.brif.provider", attachmentFile);

        intent.setDataAndType(fileUri, mimeType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the receiving app open the content URI. `ActivityNotFoundException`
        // means no installed app can view this type, which is reported with a toast.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            showToast(R.string.speech_attachment_open_file_error);
        }
    }

    /**
     * Streams the response body into the attachment's local file, then opens or shares it. A file
     * that already exists is left untouched and true is returned without opening or sharing it.
     */
    private boolean saveFile(ResponseBody body, SpeechAttachment attachment, boolean open) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        File newFile = null;

        try {
            byte[] buffer = new byte[4096];
            // The target is the attachment this download was started for.
            newFile = getAttachmentFile(attachment);

            if (newFile == null) {
                return false;
            }

            if (newFile.exists()) {
                return true;
            }

            inputStream = body.byteStream();
            outputStream = new FileOutputStream(newFile);

            // Copies in 4096-byte chunks until `read` returns -1 at end of stream. Only the bytes
            // actually read are written on each pass.
            while (true) {
                int read = inputStream.read(buffer);

                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();

            if (open) {
                openFile(newFile);
            } else {
                shareSpeechAttachment(newFile);
            }

            return true;
        } catch (IOException e) {
            // A part-written copy goes, so the next tap downloads the attachment again.
            if (newFile != null) newFile.delete();
            showToast(R.string.common_error);
            return false;
        } finally {
            // a failure while closing the streams counts as a failed save
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                return false;
            }
        }
    }
}
