/*
 * Reads the survey synchronously from the repository using the id in the intent, and finishes at
 * once if it gets null. It then loads the answers and builds one button per answer. answerViews
 * and answerIds are parallel lists: index i of each belongs to the same option, and onSendClick
 * walks them together to collect the chosen ids. The vote request takes one of two shapes, a list
 * of ids in multiple mode or a single id otherwise. A successful vote marks the survey as voted,
 * saves it, and then closes the screen.
 */
package pro.zensatro.zensatro.screens.interview.surveys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.surveys.Answer;
import pro.zensatro.zensatro.models.content.surveys.Survey;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.InterviewRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One survey: its question, the answers (radio buttons, or check boxes when several are allowed),
 * an optional text answer, and Send, which votes once and closes.
 */
public class SurveyActivity extends BaseActivity {

    @BindView(R.id.survey_question)
    TextView questionView;
    @BindView(R.id.survey_answers)
    RadioGroup answersGroup;
    @BindView(R.id.survey_custom_answer)
    EditText customAnswerView;

    private InterviewRepository repository;
    private Survey survey;
    /**
     * Parallel to answerIds. The button at index i stands for the id at index i, and id 0 marks
     * the free-text option.
     */
    private final List<CompoundButton> answerViews = new ArrayList<>();
    private final List<Integer> answerIds = new ArrayList<>();

    public static void startActivity(Context context, int surveyId) {
        Intent intent = new Intent(context, SurveyActivity.class);
        intent.putExtra(Extras.ExtrasInterview.EXTRA_SURVEY_ID, surveyId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RepositoryProvider.provideInterviewRepository();
        // A missing extra gives id 0. When the repository returns null for the id, the activity
        // finishes before touching any view.
        survey = repository.survey(getIntent().getIntExtra(Extras.ExtrasInterview.EXTRA_SURVEY_ID, 0));
        if (survey == null) {
            finish();
            // This return keeps the rest of onCreate from using a null survey.
            return;
        }
        questionView.setText(survey.getDesc());
        // Answers arrive on the main thread. The loading indicator shows on subscribe and hides on
        // every notification, so it also goes away after an error.
        compositeSubscription.add(repository.loadSurvey(survey.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(this::showAnswers, this::handleError));
    }

    private void showAnswers(List<Answer> answers) {
        // All three are reset together so that a second delivery neither duplicates buttons nor
        // breaks the pairing of index to id.
        answersGroup.removeAllViews();
        answerViews.clear();
        answerIds.clear();
        for (Answer answer : answers) {
            addAnswerView(answer.getName(), answer.getId());
        }
        // The text answer goes as answer 0 (with the text) when chosen.
        if (survey.isAllowCustomAnswer()) {
            String name = survey.getCustomAnswerText();
            // A free-text label that is null or empty falls back to the default string resource.
            addAnswerView(StringUtils.isEmpty(name) ? getString(R.string.survey_custom_answer) : name, 0);
        }
    }

    private void addAnswerView(String name, int answerId) {
        // Check boxes allow several ticks in multiple mode, and radio buttons inside the
        // RadioGroup allow only one. The generated id is what lets the RadioGroup track its
        // checked radio and uncheck the others.
        CompoundButton view = survey.getAllowMultipleAnswers() ? new CheckBox(this) : new RadioButton(this);
        view.setId(View.generateViewId());
        view.setText(name);
        // Only the free-text option shows or hides the text field, following its checked state.
        // Before any tick, the field's visibility comes from the layout.
        if (answerId == 0) {
            view.setOnCheckedChangeListener((button, checked) ->
                    customAnswerView.setVisibility(checked ? View.VISIBLE : View.GONE));
        }
        answersGroup.addView(view);
        answerViews.add(view);
        answerIds.add(answerId);
    }

    @OnClick(R.id.survey_send)
    void onSendClick() {
        List<Integer> chosen = new ArrayList<>();
        // Both lists are walked with the same index to turn checked buttons into answer ids. For
        // example, ticked options with ids 12 and 0 give [12, 0].
        for (int i = 0; i < answerViews.size(); i++) {
            if (answerViews.get(i).isChecked()) chosen.add(answerIds.get(i));
        }
        String customAnswer = customAnswerView.getText().toString().trim();
        // With nothing ticked, the user sees a toast and no request is sent.
        if (chosen.isEmpty()) {
            showToast(R.string.survey_choose_answer);
            return;
        }
        // The cast to Integer makes remove delete the value 0 rather than the element at index 0,
        // and its result tells whether the free-text option was chosen. For example, [12, 0]
        // becomes [12] with custom set to true.
        boolean custom = chosen.remove((Integer) 0);
        if (custom && customAnswer.isEmpty()) {
            showToast(R.string.survey_input_custom_answer);
            return;
        }
        // The typed text is sent only with the free-text option, and null otherwise.
        String text = custom ? customAnswer : null;
        // Multiple mode sends the remaining ids as a list with no single id. Single mode sends 0
        // for the free-text option or the one chosen id, with a null list. In single mode only one
        // radio can be checked, so either custom is true or chosen holds exactly one id, and
        // chosen.get(0) is never reached on an empty list.
        compositeSubscription.add((survey.getAllowMultipleAnswers()
                ? repository.vote(survey.getId(), null, text, chosen)
                : repository.vote(survey.getId(), custom ? 0 : chosen.get(0), text, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(result -> {
                    // The vote is saved to the local copy before closing, so SurveysFragment,
                    // which reads the cache in onResume, can show this survey as voted.
                    survey.setVoted(1);
                    repository.save(survey);
                    showToast(R.string.survey_voted);
                    finish();
                }, this::handleError));
    }
}
