/*
 * Drives SpeechActivity and SpeechQuestionActivity under Robolectric against StubServerRule.
 * load() makes event 1 current and blocks until its program is in the SpeechRepository cache.
 * open() builds the page for one speech id and waits for its title. The small helpers read views
 * and the newest MaterialDialog, and setDates moves a cached speech's times so reminder choices
 * can be checked against the real clock. Each test clicks views and checks texts, started intents,
 * alarms, downloaded files, repository state or the server's request count, using
 * StubServerRule.waitFor wherever the result arrives later.
 */
package pro.zensatro.zensatro.screens.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.StubServerRule;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.SpeechRepository;
import pro.zensatro.zensatro.screens.interview.surveys.SurveyActivity;
import pro.zensatro.zensatro.screens.program.questions.SpeechQuestionActivity;
import pro.zensatro.zensatro.screens.speakers.page.SpeakerActivity;

/** The speech page and its questions, against the server's stand-in (event 1). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SpeechTest {

    /**
     * The rule wraps every test; tests that need a session call server.signIn() before opening a
     * page, and the rest run signed out.
     */
    @Rule public final StubServerRule server = new StubServerRule();

    /**
     * One repository per test instance; tests check the state the page's clicks leave in it, such
     * as favourite ids, reminders and unread questions.
     */
    private final SpeechRepository repository = RepositoryProvider.provideSpeechRepository();
    /**
     * Reassigned by each open(), so a test that opens two speeches reads only the latest page
     * through the helpers.
     */
    private SpeechActivity activity;

    @Before
    public void load() {
        AccessManager.getInstance().setCurrentEventId(1);
        // Blocks for the first emission of load(1), so every test starts with event 1's program
        // already cached.
        repository.load(1).toBlocking().first();
    }

    /**
     * setup() takes the activity through create, start and resume; a filled title is then taken as
     * the sign that the speech has been bound.
     */
    private void open(int speechId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeechActivity.class).putExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, speechId);
        activity = Robolectric.buildActivity(SpeechActivity.class, intent).setup().get();
        StubServerRule.waitFor(() -> text(R.id.speech_title).length() > 0);
    }

    /**
     * Casts to TextView, so an id of another view type throws ClassCastException.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same as above but searches inside a row view, for reading list items.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    /**
     * Idles the main looper first so a dialog posted by the last click is showing, then clicks row
     * index of the newest MaterialDialog. findViewHolderForAdapterPosition gives null for rows
     * that are not laid out, so index must be a row the dialog shows. The dialog is returned so
     * callers can read its items.
     */
    private static MaterialDialog pick(int index) {
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog dialog = latest();
        dialog.getRecyclerView().findViewHolderForAdapterPosition(index).itemView.performClick();
        return dialog;
    }

    /**
     * Walks the shown dialogs from newest to oldest and returns the first MaterialDialog. With
     * none shown the index drops below zero and get throws IndexOutOfBoundsException rather than
     * returning null.
     */
    private static MaterialDialog latest() {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; ; i--) {
            if (shown.get(i) instanceof MaterialDialog) return (MaterialDialog) shown.get(i);
        }
    }

    /**
     * Writes the private startDate and endDate fields of the Speech found by id through
     * reflection, bypassing its accessors, then closes the Realm instance; times are epoch
     * milliseconds.
     */
    private static void setDates(int speechId, long start, long end) throws ReflectiveOperationException {
        Field startDate = Speech.class.getDeclaredField("startDate");
        Field endDate = Speech.class.getDeclaredField("endDate");
        startDate.setAccessible(true);
        endDate.setAccessible(true);
        Realm realm = Realm.getDefaultInstance();
        Speech speech = realm.where(Speech.class).equalTo("id", speechId).findFirst();
        startDate.set(speech, new Date(start));
        endDate.set(speech, new Date(end));
        realm.close();
    }

    @Test
    public void pageShowsTheSpeechAndOpensItsPeopleAndParts() {
        open(101);
        // The en dash is replaced by a hyphen before comparing, so the check holds whichever dash
        // the time formatting uses.
        assertEquals("10:00 - 11:00", text(R.id.speech_time).replace('–', '-'));
        assertEquals("Opening keynote", text(R.id.speech_title));
        assertEquals("Business", text(R.id.speech_section));
        assertEquals("Expo, Hall A", text(R.id.speech_hall));
        assertEquals("What the three days hold.", text(R.id.speech_desc));
        assertEquals("Moderator", text(R.id.moderators_section_title));
        assertEquals("Anna Smirnova", text(list(R.id.recycler_view_moderators).getChildAt(0), R.id.speaker_name));
        assertEquals("Agenda", text(list(R.id.recycler_view_attachments).getChildAt(0), R.id.attachment_name));
        // getNextStartedActivity pops the intent the click started; the first speaker row must
        // open SpeakerActivity.
        list(R.id.recycler_view_speakers).getChildAt(0).performClick();
        Intent speaker = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpeakerActivity.class.getName(), speaker.getComponent().getClassName());

        open(104);
        // open() waits only for the title, so the child rows, which fill later, are awaited
        // separately; two children give the heading "2 speeches".
        StubServerRule.waitFor(() -> list(R.id.recycler_view_speeches).getChildCount() == 2);
        assertEquals("2 speeches", text(R.id.speech_child_speeches_title));
        list(R.id.recycler_view_speeches).getChildAt(0).performClick();
        // The first child row starts the page for speech 105 through the same speech id extra.
        assertEquals(105, shadowOf(activity).getNextStartedActivity().getIntExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, 0));
    }

    @Test
    public void ratingSendsTheStarsAndShowsTheNewAverage() {
        server.signIn();
        open(109);
        // Before any vote the title reads "No ratings yet"; after a five-star vote the value view
        // appears with the average of that single vote, 5.0, and the title changes.
        assertEquals("No ratings yet", text(R.id.rating_title));
        activity.findViewById(R.id.five_star).performClick();
        StubServerRule.waitFor(() -> activity.findViewById(R.id.speech_rating_value).isShown());
        assertEquals("5.0", text(R.id.speech_rating_value));
        assertEquals("Rating:", text(R.id.rating_title));
    }

    @Test
    public void favouriteToggleFollowsTheProgramsStar() {
        server.signIn();
        open(101);
        activity.findViewById(R.id.action_favorite_container).performClick();
        // One favourite id and a cached 101 marked favourite show that the click reached the
        // repository.
        StubServerRule.waitFor(() -> repository.getFavoriteIds().length == 1);
        assertTrue(repository.getCachedList(null).toBlocking().first().stream().anyMatch(s -> s.getId() == 101 && s.isFavorite()));
        // The star is checked by the drawable resource it was created from, which turns to the
        // filled star.
        StubServerRule.waitFor(() -> shadowOf(((ImageView) activity.findViewById(R.id.action_add_favorite)).getDrawable())
                .getCreatedFromResId() == R.drawable.ic_star_fill);
        // A second click removes the favourite, back to zero ids.
        activity.findViewById(R.id.action_favorite_container).performClick();
        StubServerRule.waitFor(() -> repository.getFavoriteIds().length == 0);
    }

    @Test
    public void reminderIsScheduledShownAndRemoved() {
        open(101);
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        activity.findViewById(R.id.speech_notification).performClick();
        // The dialog offers four times; pick(1) chooses the second, which the counter then shows
        // as 15.
        assertEquals(4, pick(1).getItems().size());
        assertEquals("15", text(R.id.speech_notification_counter));
        long start = repository.getCachedObject(101).toBlocking().first().getStartDate().getTime();
        // The alarm fires that many minutes before the cached start, start − 15 × 60 000 ms; a
        // 10:00 start gives 09:45.
        assertEquals(start - 15 * 60_000, shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);

        activity.findViewById(R.id.speech_notification).performClick();
        // Reopened with a reminder set, the dialog gains a fifth entry at index 4; choosing it
        // hides the counter, cancels the alarm and clears the repository's reminder.
        assertEquals("Remove the reminder", pick(4).getItems().get(4).toString());
        assertFalse(activity.findViewById(R.id.speech_notification_counter).isShown());
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
        assertFalse(repository.hasReminder(101));
    }

    @Test
    public void reminderOffersOnlyTheTimesThatFit() throws Exception {
        long now = System.currentTimeMillis();
        // 101 starts in 20 minutes, 102 ended 20 minutes ago and 103 starts in 3 minutes.
        setDates(101, now + 20 * 60_000, now + 80 * 60_000);
        setDates(102, now - 80 * 60_000, now - 20 * 60_000);
        setDates(103, now + 3 * 60_000, now + 60 * 60_000);
        open(101);
        activity.findViewById(R.id.speech_notification).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With 20 minutes left only the 5 and 15 minute offsets of the four fit, so the other two
        // are dropped.
        assertEquals("[5 minutes before, 15 minutes before]", latest().getItems().toString());
        open(102);
        activity.findViewById(R.id.speech_notification).performClick();
        // A finished speech gets a toast instead of choices.
        assertEquals("The speech is over", ShadowToast.getTextOfLatestToast());
        open(103);
        activity.findViewById(R.id.speech_notification).performClick();
        // Three minutes is below the smallest offset, five, so again only a toast is shown.
        assertEquals("It starts in less than 5 minutes", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void attachmentIsDownloadedOnceOpenedAndShared() throws Exception {
        open(101);
        View row = list(R.id.recycler_view_attachments).getChildAt(0);
        // Viewing downloads the attachment into the app's external files folder under its own
        // name, then starts ACTION_VIEW with a content URI.
        row.findViewById(R.id.attachment_view).performClick();
        File file = new File(activity.getExternalFilesDir(null), "agenda.pdf");
        StubServerRule.waitFor(file::exists);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("Stand-in content of agenda.pdf\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));

        // The local copy is overwritten before sharing: reading "kept" afterwards shows sharing
        // used the file on disk instead of downloading it again.
        Files.write(file.toPath(), "kept".getBytes("UTF-8"));
        row.findViewById(R.id.attachment_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals("kept", new String(Files.readAllBytes(file.toPath()), "UTF-8"));

        // A copy that can't be written (a file stands where the folder was) shows an error.
        File folder = activity.getExternalFilesDir(null);
        // The file goes first because Files.delete throws on a folder that still holds anything.
        Files.delete(file.toPath());
        Files.delete(folder.toPath());
        Files.write(folder.toPath(), new byte[0]);
        row.findViewById(R.id.attachment_view).performClick();
        // The error toast comes after the failed write, so it is awaited rather than read at once.
        StubServerRule.waitFor(() -> activity.getString(R.string.common_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void surveysOfTheSpeechOpenTheSurvey() {
        server.signIn();
        open(101);
        // The survey rows fill after the page opens; one row makes the survey layout shown, and
        // its click passes survey id 1.
        StubServerRule.waitFor(() -> list(R.id.recycler_view_surveys).getChildCount() == 1);
        assertTrue(activity.findViewById(R.id.speech_surveys_layout).isShown());
        list(R.id.recycler_view_surveys).getChildAt(0).performClick();
        Intent survey = shadowOf(activity).getNextStartedActivity();
        assertEquals(SurveyActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals(1, survey.getIntExtra(Extras.ExtrasInterview.EXTRA_SURVEY_ID, 0));
    }

    @Test
    public void leavingTheSpeechStopsReloadingItsSurveys() throws Exception {
        server.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeechActivity.class).putExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, 101);
        // Built with its controller, unlike open(), so the page can later be paused, stopped and
        // destroyed.
        ActivityController<SpeechActivity> page = Robolectric.buildActivity(SpeechActivity.class, intent).setup();
        // Ten seconds of main looper time let the scheduled reloads run while the page is open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        page.pause().stop().destroy();
        Thread.sleep(500); // the last reload's request
        // The count taken after destroy is the baseline: 30 more seconds of looper time must add
        // no request, so no reload outlives the page.
        int requests = server.requestCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // A second real wait so any request set off by the idled time is counted before comparing.
        Thread.sleep(500);
        assertEquals(requests, server.requestCount());
    }

    @Test
    public void questionsAreListedAskedAnsweredLikedAndRead() {
        server.signIn();
        open(101);
        // The page's counter shows two unread questions before the question screen is opened.
        StubServerRule.waitFor(() -> text(R.id.message_counter).equals("2"));
        activity.findViewById(R.id.speech_question).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The question screen is built from the intent the page started, so it gets the same
        // extras.
        SpeechQuestionActivity questions = Robolectric.buildActivity(SpeechQuestionActivity.class, intent).setup().get();
        RecyclerView rows = questions.findViewById(R.id.recycler_view);
        StubServerRule.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("Yes, under the speech.", text(rows.getChildAt(1), R.id.answer_content));
        // Rows seen are marked read: the page's counter goes.
        StubServerRule.waitFor(() -> repository.getUnreadedQuestions(101).toBlocking().first().isEmpty());

        // Like toggles: the first click raises the first row's count from 1 to 2, the second
        // brings it back to 1.
        rows.getChildAt(0).findViewById(R.id.question_like).performClick();
        StubServerRule.waitFor(() -> text(rows.getChildAt(0), R.id.question_likes_count).equals("2"));
        rows.getChildAt(0).findViewById(R.id.question_like).performClick();
        StubServerRule.waitFor(() -> text(rows.getChildAt(0), R.id.question_likes_count).equals("1"));

        EditText input = questions.findViewById(R.id.send_input);
        questions.findViewById(R.id.send_action).performClick();
        rows.getChildAt(0).findViewById(R.id.question_answer).performClick();
        // Answer shows the first question quoted above the input; cancel hides that view again.
        assertEquals("«Will the slides be published?»", ((TextView) questions.findViewById(R.id.quest_for_answer_field)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        questions.findViewById(R.id.quest_for_answer_cancel).performClick();
        assertFalse(questions.findViewById(R.id.quest_for_answer_view).isShown());
        // Answering with text appends the reply as a third row; sending again with no question
        // chosen adds a fourth row as a new question.
        rows.getChildAt(0).findViewById(R.id.question_answer).performClick();
        input.setText("Thanks!");
        shadowOf(Looper.getMainLooper()).idle();
        questions.findViewById(R.id.send_action).performClick();
        StubServerRule.waitFor(() -> rows.getChildCount() == 3);
        assertEquals("Thanks!", text(rows.getChildAt(2), R.id.answer_content));
        input.setText("When is the next one?");
        shadowOf(Looper.getMainLooper()).idle();
        questions.findViewById(R.id.send_action).performClick();
        StubServerRule.waitFor(() -> rows.getChildCount() == 4);
        assertEquals("When is the next one?", text(rows.getChildAt(3), R.id.question_content));

        Realm realm = Realm.getDefaultInstance();
        // Every cached question is deleted and the screen refreshed; getting four rows back means
        // both sent messages were stored on the server.
        realm.executeTransaction(r -> r.where(SpeechQuestion.class).findAll().deleteAllFromRealm());
        realm.close();
        questions.onRefresh();
        StubServerRule.waitFor(() -> rows.getChildCount() == 4);
    }

    @Test
    public void readingMoreQuestionsKeepsEarlierOnesRead() {
        repository.loadQuestions(101).toBlocking().first();
        // Two calls with one id each: the second must not undo the first, so no question is left
        // unread.
        repository.readMessages(new Integer[]{1}, 101).toBlocking().first();
        repository.readMessages(new Integer[]{2}, 101).toBlocking().first();
        assertTrue(repository.getUnreadedQuestions(101).toBlocking().first().isEmpty());
        for (SpeechQuestion question : repository.getCachedQuestions(101).toBlocking().first()) {
            // Each cached question must be one of ids 1 and 2 and must be read.
            assertTrue(Arrays.asList(1, 2).contains(question.getId()) && question.isRead());
        }
    }
}
