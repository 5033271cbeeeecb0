/*
 * Robolectric tests for the interview section: its surveys and questionnaires tabs, the
 * SurveyActivity vote screen and the QuestionnaireActivity wizard, all run against the
 * StubServerRule server. Pages are found by fragment class in the section's child fragment
 * manager, so the tests do not depend on tab order. Votes are checked from the server's side
 * through votedOnServer, which reloads the surveys through the repository and reads the survey's
 * voted flag. The wizard tests build QuestionnaireActivity from the intent the list started for a
 * result. They tap rows in its ll_answers layout, whose child count includes the field for custom
 * text.
 */
package pro.zensatro.zensatro.screens.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import io.realm.Realm;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.StubServerRule;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.surveys.Questionnaire;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.interview.questionnaires.QuestionnaireActivity;
import pro.zensatro.zensatro.screens.interview.questionnaires.QuestionnairesFragment;
import pro.zensatro.zensatro.screens.interview.surveys.SurveyActivity;
import pro.zensatro.zensatro.screens.interview.surveys.SurveysFragment;
import pro.zensatro.zensatro.screens.interview.tabs.InterviewTabsAdapter;
import pro.zensatro.zensatro.screens.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class InterviewTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Set by each test before page or list is used, since both look up the section through it.
     */
    private MainActivity activity;

    private <F extends Fragment> F page(Class<F> type) {
        // Drains the looper, then returns the first child fragment of the current section that is
        // an instance of type.
        Sections.idle();
        for (Fragment page : Sections.section(activity).getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) return type.cast(page);
        }
        // Thrown when the section did not create a page of that class, for example when the event
        // offers only one kind.
        throw new AssertionError("No page " + type);
    }

    private RecyclerView list(Class<? extends Fragment> type) {
        // The recycler_view inside the page of the given class.
        return page(type).requireView().findViewById(R.id.recycler_view);
    }

    private static String text(View row, int id) {
        // Text of the TextView with that id inside the row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The server's own view: reloads the surveys and reads the survey's "voted". */
    private static boolean votedOnServer(int surveyId) {
        // Blocks until the first emission of the survey reload, so that survey(surveyId) reads
        // what the server reported rather than an older cached flag.
        RepositoryProvider.provideInterviewRepository().loadSurveys(1, 0, 0).toBlocking().first();
        return RepositoryProvider.provideInterviewRepository().survey(surveyId).isVoted();
    }

    @Test
    public void tabsFollowTheEventOptions() {
        // Event 1 lists 289 before 391: both kinds, surveys first.
        activity = Sections.open(R.string.drawer_interview);
        // With both kinds present, the tab strip is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_tab_layout).getVisibility());
        // The page indexes are read statically after each open of the section, and they follow the
        // current event's tab order.
        assertEquals(0, InterviewTabsAdapter.PAGE_SURVEYS);
        // Both lookups throw unless both pages were created.
        page(SurveysFragment.class);
        page(QuestionnairesFragment.class);

        AccessManager.getInstance().setCurrentEventId(2); // surveys alone
        // showSection builds the section again for the newly current event.
        activity.showSection(R.id.drawer_item_interview);
        Sections.idle();
        // With surveys alone there is nothing to switch between, so the strip is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.view_tab_layout).getVisibility());
        assertEquals(0, InterviewTabsAdapter.PAGE_SURVEYS);

        AccessManager.getInstance().setCurrentEventId(3); // no tab list: both, questionnaires first
        activity.showSection(R.id.drawer_item_interview);
        Sections.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_tab_layout).getVisibility());
        assertEquals(0, InterviewTabsAdapter.PAGE_QUESTIONNAIRES);
    }

    @Test
    public void surveysPageListsSurveysAndAVoteReachesTheServer() {
        server.signIn();
        activity = Sections.open(R.string.drawer_interview);
        // Waits for both surveys. The second row is the one that gets voted on.
        StubServerRule.waitFor(() -> list(SurveysFragment.class).getChildCount() == 2);
        View row = list(SurveysFragment.class).getChildAt(1);
        assertEquals("Which topics should we add?", text(row, R.id.survey_name));

        row.performClick();
        // The row click starts SurveyActivity with a plain startActivity, so the intent comes from
        // the next started activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, started).setup().get();
        RadioGroup answers = survey.findViewById(R.id.survey_answers);
        // Four answer choices, polled because they load asynchronously.
        StubServerRule.waitFor(() -> answers.getChildCount() == 4);
        ((CompoundButton) answers.getChildAt(0)).setChecked(true);
        ((CompoundButton) answers.getChildAt(3)).setChecked(true); // "Another topic"
        EditText custom = survey.findViewById(R.id.survey_custom_answer);
        // Checking the custom answer reveals the text field.
        assertEquals(View.VISIBLE, custom.getVisibility());
        survey.findViewById(R.id.survey_send).performClick();
        // Sending with empty custom text is refused with a toast, and the screen stays open.
        assertEquals(survey.getString(R.string.survey_input_custom_answer), ShadowToast.getTextOfLatestToast());
        Sections.idle();
        custom.setText("Compose");
        survey.findViewById(R.id.survey_send).performClick();
        // The activity finishing after the send means the vote was accepted. votedOnServer then
        // confirms it for survey 2.
        StubServerRule.waitFor(survey::isFinishing);
        assertTrue(votedOnServer(2));
    }

    @Test
    public void questionnairesShowMarksRefuseAndRefresh() {
        server.signIn();
        activity = Sections.open(R.string.drawer_interview);
        StubServerRule.waitFor(() -> list(QuestionnairesFragment.class).getChildCount() == 2);
        RecyclerView list = list(QuestionnairesFragment.class);
        assertEquals("Attendee questionnaire", text(list.getChildAt(0), R.id.questionnaire_name));
        // The first questionnaire shows the passive indicator before it is completed and the
        // active one afterwards.
        assertEquals(R.drawable.ic_vote_check_passive, indicator(list.getChildAt(0)));
        list.getChildAt(1).performClick();
        // The second questionnaire has no surveys, so tapping it shows a toast instead of starting
        // the wizard.
        assertEquals(activity.getString(R.string.questionnaire_no_surveys), ShadowToast.getTextOfLatestToast());
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved, removed for one tap to get the no-connection toast, and
        // then restored for the reload.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        list.getChildAt(0).performClick();
        assertEquals(activity.getString(R.string.common_no_connection), ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // Done elsewhere; a pull reloads the list from the server.
        RepositoryProvider.provideInterviewRepository().completeQuestionnaire(1).toBlocking().first();
        // onRefresh reloads the list from the server, so the first row switches to the active
        // indicator.
        page(QuestionnairesFragment.class).onRefresh();
        StubServerRule.waitFor(() -> indicator(list(QuestionnairesFragment.class).getChildAt(0)) == R.drawable.ic_vote_check_active);
        list(QuestionnairesFragment.class).getChildAt(0).performClick();
        // A finished questionnaire refuses a second pass with a toast.
        assertEquals(activity.getString(R.string.questionnaire_already_voted), ShadowToast.getTextOfLatestToast());
    }

    private static int indicator(View row) {
        // Resource id that the indicator's drawable was created from, read through the drawable
        // shadow.
        return shadowOf(((ImageView) row.findViewById(R.id.questionnaire_indicator)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Signs in, opens the questionnaires page and starts the wizard for the first questionnaire,
     * which has two questions.
     */
    private QuestionnaireActivity openWizard() {
        server.signIn();
        activity = Sections.open(R.string.drawer_interview);
        StubServerRule.waitFor(() -> list(QuestionnairesFragment.class).getChildCount() == 2);
        list(QuestionnairesFragment.class).getChildAt(0).performClick();
        // The list starts the wizard for a result, so its intent is taken from the for-result
        // record.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        QuestionnaireActivity wizard = Robolectric.buildActivity(QuestionnaireActivity.class, started).setup().get();
        StubServerRule.waitFor(() -> answers(wizard).getChildCount() == 4); // 2 answers, "Other", its text field
        return wizard;
    }

    private static LinearLayout answers(Activity wizard) {
        // The layout that holds one row per answer, followed by the custom-text field.
        return wizard.findViewById(R.id.ll_answers);
    }

    private static void tap(Activity wizard, int row) {
        // Clicks the text_answer view inside the row at that index, not the row itself.
        answers(wizard).getChildAt(row).findViewById(R.id.text_answer).performClick();
    }

    @Test
    public void wizardNeedsAnAnswerAndTextForTheCustomOne() {
        QuestionnaireActivity wizard = openWizard();
        Button next = wizard.findViewById(R.id.questionnaire_next_question);
        assertEquals("Question 1 of 2", text(wizard.getWindow().getDecorView(), R.id.text_name));
        // With nothing chosen, next is not selected and clicking it keeps the wizard on question
        // 1.
        assertFalse(next.isSelected());
        next.performClick();
        assertEquals("Question 1 of 2", text(wizard.getWindow().getDecorView(), R.id.text_name));

        tap(wizard, 2); // "Other"
        // Choosing any answer marks next as selected.
        assertTrue(next.isSelected());
        EditText custom = wizard.findViewById(R.id.edit_answer);
        assertEquals(View.VISIBLE, custom.getVisibility());
        next.performClick();
        // The custom choice with empty text blocks the step with the same toast as the survey
        // screen.
        assertEquals(wizard.getString(R.string.survey_input_custom_answer), ShadowToast.getTextOfLatestToast());

        tap(wizard, 0); // another answer hides the text field and needs none
        assertEquals(View.GONE, custom.getVisibility());
        next.performClick();
        // With a plain answer, next moves on. The label is polled because the next question loads
        // asynchronously.
        StubServerRule.waitFor(() -> text(wizard.getWindow().getDecorView(), R.id.text_name).equals("Question 2 of 2"));
    }

    @Test
    public void aMultipleAnswerSurveyOfTypedTextAloneIsVotedAndCompletes() {
        server.signIn();
        activity = Sections.open(R.string.drawer_interview);
        // Event 3 has a single questionnaire, and the wizard reads surveys cached by the surveys
        // page, hence the two-part wait below.
        AccessManager.getInstance().setCurrentEventId(3);
        activity.showSection(R.id.drawer_item_interview);
        // The wizard reads the surveys that the surveys page has cached.
        StubServerRule.waitFor(() -> list(QuestionnairesFragment.class).getChildCount() == 1
                && RepositoryProvider.provideInterviewRepository().surveys(3, 3).size() == 1);
        list(QuestionnairesFragment.class).getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        QuestionnaireActivity wizard = Robolectric.buildActivity(QuestionnaireActivity.class, started).setup().get();
        StubServerRule.waitFor(() -> answers(wizard).getChildCount() == 1); // the text field alone
        ((EditText) wizard.findViewById(R.id.edit_answer)).setText("Workshops");
        // On this questionnaire the typed text alone counts as the answer, and next sends the vote
        // and finishes with RESULT_OK.
        wizard.findViewById(R.id.questionnaire_next_question).performClick();
        StubServerRule.waitFor(wizard::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
    }

    @Test
    public void wizardStepsBackAndSendsEachVoteOnceThenCompletes() {
        QuestionnaireActivity wizard = openWizard();
        Button next = wizard.findViewById(R.id.questionnaire_next_question);
        // Picks Other on question 1 and fills its text before moving on.
        tap(wizard, 2);
        ((EditText) wizard.findViewById(R.id.edit_answer)).setText("A friend");
        next.performClick();
        StubServerRule.waitFor(() -> answers(wizard).getChildCount() == 5); // 3 answers, "Something else", field
        // On the last question the next button reads Send.
        assertEquals("Send", next.getText().toString());
        // Rows 0 and 3 end up selected together, and each tap on row 3 toggles it.
        tap(wizard, 0);
        tap(wizard, 3);
        EditText custom = wizard.findViewById(R.id.edit_answer);
        assertEquals(View.VISIBLE, custom.getVisibility());
        custom.setText("Coffee");
        tap(wizard, 3); // deselected: no text needed, and the card drops
        assertEquals(View.GONE, custom.getVisibility());
        // A deselected card has elevation 0, while a selected one has 8, as checked after going
        // back.
        assertEquals(0f, ((MaterialCardView) answers(wizard).getChildAt(3).findViewById(R.id.cardContainer)).getCardElevation(), 0);
        tap(wizard, 3);
        custom.setText("Coffee");

        // Back returns to question 1 with its earlier choice and text restored.
        wizard.onBackPressed();
        StubServerRule.waitFor(() -> text(wizard.getWindow().getDecorView(), R.id.text_name).equals("Question 1 of 2"));
        StubServerRule.waitFor(() -> answers(wizard).getChildCount() == 4);
        View other = answers(wizard).getChildAt(2);
        assertTrue(other.findViewById(R.id.text_answer).isSelected());
        assertEquals(8f, ((MaterialCardView) other.findViewById(R.id.cardContainer)).getCardElevation(), 0);
        assertEquals("A friend", ((EditText) wizard.findViewById(R.id.edit_answer)).getText().toString());
        next.performClick();
        StubServerRule.waitFor(() -> answers(wizard).getChildCount() == 5);
        // Going forward again keeps question 2's selection in row 0.
        assertTrue(answers(wizard).getChildAt(0).findViewById(R.id.text_answer).isSelected());

        // Signed out, every vote fails; signed in again, Send votes and completes.
        String session = AccessManager.getInstance().getSession();
        AccessManager.getInstance().signOut();
        // Without a session both votes are refused, each with its own toast, and the wizard stays
        // open.
        next.performClick();
        StubServerRule.waitFor(() -> ShadowToast.shownToastCount() == 2); // both votes came back refused
        assertFalse(wizard.isFinishing());
        // Signing in again with the saved session lets the same Send succeed.
        AccessManager.getInstance().signIn(1, session);
        Sections.idle();
        next.performClick();
        StubServerRule.waitFor(wizard::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        // Both votes, for surveys 3 and 4, reached the server.
        assertTrue(votedOnServer(3));
        assertTrue(votedOnServer(4));
        // Reloading the questionnaires shows the server marked the questionnaire finished once all
        // its votes were in.
        RepositoryProvider.provideInterviewRepository().loadQuestionnaires(1).toBlocking().first();
        assertTrue(RepositoryProvider.provideInterviewRepository().questionnaire(1).isFinished());
    }
}
