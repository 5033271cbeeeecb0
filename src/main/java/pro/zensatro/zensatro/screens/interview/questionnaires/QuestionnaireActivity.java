/*
 * Walks the user through a questionnaire's surveys one at a time and records the choices for each
 * survey. It then submits them and marks the questionnaire complete. onCreate reads the survey
 * list synchronously and starts an async load of options; doOnLoadSurvey may append a custom
 * option with id 0, and initAnswers rebuilds the option views and restores any earlier choice from
 * the three result maps. Taps go through selectAnswer, which updates the views, the Next button
 * and the maps. On the last survey Next calls send, and once votedCount reaches the survey count,
 * complete finishes with RESULT_OK.
 */
package pro.zensatro.zensatro.screens.interview.questionnaires;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.surveys.Answer;
import pro.zensatro.zensatro.models.content.surveys.Questionnaire;
import pro.zensatro.zensatro.models.content.surveys.Survey;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.InterviewRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.support.utils.KeyboardUtils;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionnaireActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.text_name)
	TextView textViewName;

	@BindView(R.id.text_question)
	TextView textViewQuestion;

	@BindView(R.id.ll_answers)
	LinearLayout linearLayoutAnswers;

	@BindView(R.id.allow_multiple_answers_hint_layout)
	LinearLayout allowMultipleAnswers;

	@BindView(R.id.questionnaire_next_question)
	Button nextSurveyButton;

	private LayoutInflater layoutInflater;

	/**
	 * Replaced by each initAnswers run for a survey that allows a custom answer; for other surveys
	 * it can still point at an earlier survey's detached field.
	 */
	private EditText customAnswerEditText;

	private InterviewRepository repository;

	private Questionnaire questionnaire;
	private List<Survey> surveys;

	/**
	 * Stays within 0 to surveys.size() - 1: onClick advances only when this is not the last
	 * survey, and back moves only when it is above 0.
	 */
	private int currentSurveyPosition;

	/**
	 * For each Survey with a single answer, true when the stored answer is typed text and false
	 * when it is an option id. initAnswers restores a choice only when the survey has an entry
	 * here.
	 */
	private HashMap<Survey, Boolean> resultIsCustomAnswers = new HashMap<>();
	/**
	 * Holds an Integer option id or the custom String, matching the flag above; multiple-answer
	 * surveys put only custom text here.
	 */
	private HashMap<Survey, Object> resultAnswers = new HashMap<>();
	/**
	 * Keyed by survey id rather than Survey, this holds the chosen option ids of a multiple-answer
	 * survey, with 0 meaning the custom option. An emptied list loses its key, so a missing key
	 * means nothing is chosen.
	 */
	private HashMap<Integer, List<Integer>> resultMultipleAnswers = new HashMap<>();

	/**
	 * Options of the current survey, including the added id-0 entry when custom answers are
	 * allowed; replaced on every load.
	 */
	private ArrayList<Answer> answers;
	/**
	 * Successful vote calls so far, one per survey. complete() runs once this equals surveys.size().
	 */
	private int votedCount;
	/**
	 * Surveys whose vote is accepted or in flight, so a second Send votes only the failed ones.
	 */
	private final Set<Integer> sentSurveyIds = new HashSet<>();
	/**
	 * The last tapped option and its views; loadCurrentSurvey clears all three before the next
	 * survey loads.
	 */
	private Answer selectedAnswer;
	private View selectedAnswerView;
	private MaterialCardView selectedContainerView;

	/**
	 * Guards the update of votedCount and the saved survey in the vote success handler.
	 */
	private final Object lock = new Object();


	@Override
	protected int getLayoutId() {
		return R.layout.activity_questionnaire;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int eventId = AccessManager.getInstance().getCurrentEventId();
		// Defaults to 0 when the intent carries no id.
		int questionnaireId = getIntent().getIntExtra(Extras.ExtrasInterview.EXTRA_QUESTIONNAIRE_ID, 0);

		repository = RepositoryProvider.provideInterviewRepository();
		questionnaire = repository.questionnaire(questionnaireId);
		surveys = repository.surveys(eventId, questionnaireId);

		initViews();
		// getCurrentSurvey needs a non-empty list at position 0; the list screen turns away
		// questionnaires reporting isEmpty before opening this one.
		loadSurvey(getCurrentSurvey().getId());
	}

	@Override
	public void onDestroy() {
		KeyboardUtils.hideSoftKeyboard(this);
		super.onDestroy();
	}


	private Survey getCurrentSurvey() {
		return surveys.get(currentSurveyPosition);
	}

	private void initViews() {
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		nextSurveyButton.setOnClickListener(this);
	}

	private void initAnswers() {

		Survey survey = getCurrentSurvey();

		if (!survey.getAllowMultipleAnswers()) {
			allowMultipleAnswers.setVisibility(View.GONE);
		} else {
			allowMultipleAnswers.setVisibility(View.VISIBLE);
		}


		// The position is shown one-based: the second of five surveys passes 2 and 5 to the
		// template.
		textViewName.setText(getString(R.string.questionnaire_survey_name_template, currentSurveyPosition + 1, surveys.size()));
		textViewQuestion.setText(survey.getDesc());

		// Удаляем все варианты ответа
		linearLayoutAnswers.removeAllViews();

		// Encodes what to restore: -1 for nothing, 0 for the custom text, or a positive option id.
		// A stored value that is not an Integer means custom text, so it maps to 0.
		int storedAnswerId = -1;
		String storedCustomText = null;

		if (resultIsCustomAnswers.containsKey(survey)) {
			if (!(resultAnswers.get(survey) instanceof Integer)) {
				storedAnswerId = 0;
				storedCustomText = (String) resultAnswers.get(survey);
			} else {
				storedAnswerId = (Integer) resultAnswers.get(survey);
			}
		}

		TextView textViewAnswer = null;
		MaterialCardView materialCard = null;

		// Вставляем варианты ответа
		for (int i = 0; i < answers.size(); i++) {
			Answer answer = answers.get(i);
			LinearLayout linearLayoutAnswer = (LinearLayout) layoutInflater.inflate(R.layout.item_list_questionnaire_answer, linearLayoutAnswers, false);

			TextView textAnswer = linearLayoutAnswer.findViewById(R.id.text_answer);
			MaterialCardView cardContainer = linearLayoutAnswer.findViewById(R.id.cardContainer);

			if (!answer.getName().equals("")) {
				textAnswer.setText(answer.getName());
			} else {
				textAnswer.setText(R.string.survey_input_custom_answer);
			}

			// The stored single option is only remembered here. It is selected after the loop,
			// once this survey's custom field exists.
			if (answer.getId() == storedAnswerId) {
				this.selectedAnswer = answer;
				textViewAnswer = textAnswer;
				materialCard = cardContainer;
			} else if (resultMultipleAnswers.containsKey(survey.getId())) {
				for (Integer storedId : resultMultipleAnswers.get(survey.getId())) {
					if (answer.getId() == storedId) {
						this.selectAnswer(textAnswer, answer, cardContainer);
					}
				}
			}

			textAnswer.setOnClickListener(view -> this.selectAnswer(textAnswer, answer, cardContainer));

			linearLayoutAnswers.addView(linearLayoutAnswer);
		}


		if (survey.isAllowCustomAnswer()) {

			// A size of 1 means the loaded list was empty and only the added id-0 option exists.
			// The row is removed, only the text field stays, and Next is enabled at once.
			if (answers.size() == 1) {
				linearLayoutAnswers.removeAllViews();
				nextSurveyButton.setSelected(true);
			}

			ConstraintLayout customAnswerLayout = (ConstraintLayout) layoutInflater.inflate(R.layout.layout_questionnaire_custom_answer, linearLayoutAnswers, false);
			customAnswerEditText = customAnswerLayout.findViewById(R.id.edit_answer);

			linearLayoutAnswers.addView(customAnswerLayout);

			if (answers.size() > 1 && !isCustomAnswerChosen()) {
				customAnswerEditText.setVisibility(View.GONE);
			} else {
				customAnswerEditText.requestFocus();
				KeyboardUtils.showSoftKeyboard(this);
			}
		} else if (customAnswerEditText != null) {
			customAnswerEditText.setVisibility(View.GONE);
		}

		updateNextButton();


		// This is the deferred selection of the restored single answer. For a stored id of 0, the
		// field reappears with the saved text and the cursor at its end.
		if (storedAnswerId >= 0) {
			selectAnswer(textViewAnswer, this.selectedAnswer, materialCard);
			if (storedAnswerId == 0) {
				customAnswerEditText.setVisibility(View.VISIBLE);
				customAnswerEditText.setText(storedCustomText);
				customAnswerEditText.setSelection(storedCustomText.length());
			}
		}
	}

	private void selectAnswer(TextView textViewAnswer, Answer answer, MaterialCardView materialCard) {
		Survey survey = getCurrentSurvey();

		// In single mode the earlier view is cleared before the toggle. Tapping the selected
		// option again therefore leaves it selected: it is cleared to false, then toggled back to
		// true. In multiple mode a second tap deselects.
		if(selectedAnswerView != null) {
			if (!survey.getAllowMultipleAnswers()) {
				selectedAnswerView.setSelected(false);
				selectedContainerView.setCardElevation(0.0f);
			}
			textViewAnswer.setSelected(!textViewAnswer.isSelected());
			materialCard.setCardElevation(textViewAnswer.isSelected() ? 8.0f : 0.0f);
		} else {
			textViewAnswer.setSelected(true);
			materialCard.setCardElevation(8.0f);
		}

		selectedAnswerView = textViewAnswer;
		selectedContainerView = materialCard;
		selectedAnswer = answer;

		nextSurveyButton.setSelected(textViewAnswer.isSelected());

		// Fetched before this tap updates it. With more than one id stored, a deselection still
		// leaves one chosen, so Next stays enabled: with [3, 5], unticking 5 keeps Next selected
		// and leaves [3].
		List<Integer> multipleAnswerIds = resultMultipleAnswers.get(survey.getId());

		if(multipleAnswerIds != null && multipleAnswerIds.size() > 1) {
			nextSurveyButton.setSelected(true);
		}

		// Id 0 is the custom answer added in doOnLoadSurvey; its field shows while it is selected.
		// Another answer hides it only where a single answer is allowed.
		if (answer.getId() == 0) {
			if (customAnswerEditText != null) {
				customAnswerEditText.setVisibility(textViewAnswer.isSelected() ? View.VISIBLE : View.GONE);
			}
			// Dropping the flag stops initAnswers from restoring old custom text later.
			if (!textViewAnswer.isSelected()) resultIsCustomAnswers.remove(survey);
		} else if (!survey.getAllowMultipleAnswers()) {
			if (customAnswerEditText != null) {
				customAnswerEditText.setVisibility(View.GONE);
			}
		}

		if(survey.getAllowMultipleAnswers()) {
			if (selectedAnswerView.isSelected()) {

				if (multipleAnswerIds == null) {
					multipleAnswerIds = new ArrayList<>();
					resultMultipleAnswers.put(survey.getId(), multipleAnswerIds);
				}

				if(!multipleAnswerIds.contains(selectedAnswer.getId())) {
					multipleAnswerIds.add(selectedAnswer.getId());
				}
			} else if (multipleAnswerIds != null) {
				// The Integer cast picks List.remove(Object); an int would remove by index.
				multipleAnswerIds.remove((Integer) selectedAnswer.getId());

				if (multipleAnswerIds.isEmpty()) {
					resultMultipleAnswers.remove(survey.getId());
				}
			}
		} else {
			// Only real option ids are stored at tap time; custom text for id 0 is stored by
			// onClick or onBackPressed.
			if (selectedAnswer != null && selectedAnswer.getId() > 0) {
				resultAnswers.put(survey, selectedAnswer.getId());
				resultIsCustomAnswers.put(survey, false);
			}
		}

	}

	/**
	 * Copies the loaded list, so appending the id-0 option leaves the caller's list untouched.
	 */
	private void doOnLoadSurvey(List<Answer> answers) {
		this.answers = new ArrayList<>(answers);

		// Добавляем свой вариант, только в случае, если это разрешено
		if (getCurrentSurvey().isAllowCustomAnswer()) {
			Answer answer = new Answer();
			answer.setId(0);
			if(getCurrentSurvey().getCustomAnswerText() != null) {
				answer.setName(getCurrentSurvey().getCustomAnswerText());
			} else {
				answer.setName(getString(R.string.survey_custom_answer));
			}

			this.answers.add(answer);
		}

		initAnswers();
	}

	/**
	 * doOnEach hides the loading indicator on every notification, so it is hidden after both a
	 * result and an error.
	 */
	private void loadSurvey(int surveyId) {
		compositeSubscription.add(repository
				.loadSurvey(surveyId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(this::showLoading)
				.doOnEach(notification -> hideLoading())
				.subscribe(this::doOnLoadSurvey, this::handleError));
	}

	private void updateNextButton() {
		if (isLastSurvey()) {
			nextSurveyButton.setText(getString(R.string.questionnaire_send));
		} else {
			nextSurveyButton.setText(getString(R.string.questionnaire_next_question));
		}
	}

	/**
	 * Clears the selection but keeps the result maps, which is what lets initAnswers restore
	 * earlier choices. The button label updates now, before the load returns.
	 */
	private void loadCurrentSurvey() {
		KeyboardUtils.hideSoftKeyboard(this);

		selectedAnswer = null;
		selectedAnswerView = null;
		selectedContainerView = null;
		nextSurveyButton.setSelected(false);

		loadSurvey(getCurrentSurvey().getId());

		updateNextButton();
	}

	private void loadNextSurvey() {
		++currentSurveyPosition;
		loadCurrentSurvey();
	}

	private void loadPrevSurvey() {
		--currentSurveyPosition;
		loadCurrentSurvey();
	}

	/**
	 * One vote call per survey not sent yet. Multiple-answer surveys with stored ids send them (with
	 * the custom text when id 0 is among them); the others send the id when flagged non-custom, and
	 * otherwise the custom text with id 0.
	 */
	private void send() {
		KeyboardUtils.hideSoftKeyboard(this);

		for (Survey survey : surveys) {
			// add returns false for an id already accepted or in flight, and such a survey is
			// skipped.
			if (!sentSurveyIds.add(survey.getId())) continue;
			List<Integer> answerIds = resultMultipleAnswers.get(survey.getId());
			if(survey.getAllowMultipleAnswers() && answerIds != null) {
				// Id 0 among the stored ids means custom text for this survey sits in
				// resultAnswers.
				vote(survey.getId(), null, answerIds.contains(0) ? (String) resultAnswers.get(survey) : null, answerIds);
			} else {
				// A false flag means an Integer option id is stored; a true or missing flag sends
				// whatever text is stored, with id 0.
				if (resultIsCustomAnswers.containsKey(survey) && !resultIsCustomAnswers.get(survey)) {
					int answerId = (int) resultAnswers.get(survey);
					vote(survey.getId(), answerId, null, null);
				} else {
					String customAnswer = (String) resultAnswers.get(survey);
					vote(survey.getId(), 0, customAnswer, null);
				}
			}

		}
		// Every vote went through before, but completing failed.
		if (votedCount == surveys.size()) complete();
	}

	private boolean isLastSurvey() {
		return currentSurveyPosition == surveys.size() - 1;
	}

	/**
	 * On success the survey is marked voted and saved locally; on failure its id leaves
	 * sentSurveyIds, so the next Send retries it. With three surveys where the second fails,
	 * votedCount is 2, and the next Send votes only that one, reaching 3 and completing.
	 */
	private void vote(int surveyId, Integer answerId, String customAnswer, List<Integer> answersId) {

		compositeSubscription.add(repository.vote(surveyId, answerId, customAnswer, answersId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(this::showLoading)
				.subscribe(aVoid -> {
					synchronized (lock) {
						votedCount++;

						Survey survey = repository.survey(surveyId);
						survey.setVoted(1);
						repository.save(survey);

						// The vote that brings the count to the total starts complete instead of
						// hiding the loading indicator.
						if (votedCount == surveys.size()) {
							complete();
						} else {
							hideLoading();
						}
					}
				}, throwable -> {
					sentSurveyIds.remove(surveyId);
					hideLoading();
					handleError(throwable);
				}));
	}

	/**
	 * On success the activity finishes with RESULT_OK, which the list screen answers with a
	 * thank-you toast. On failure the votes stay counted, so the next Send comes straight here.
	 */
	private void complete() {
		compositeSubscription.add(repository.completeQuestionnaire(questionnaire.getId())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(this::showLoading)
				.doOnEach(notification -> hideLoading())
				.subscribe(aVoid -> {
					setResult(RESULT_OK);
					finish();
				}, this::handleError));
	}

	@Override
	public void onClick(View v) {

		if (v == nextSurveyButton) {

			// The button's selected state doubles as its enabled flag, so an unselected Next
			// ignores taps.
			if (!nextSurveyButton.isSelected()) {
				return;
			}

			// With the custom choice, the typed text is the answer. Empty text blocks moving on.
			if (isCustomAnswerChosen()) {

				String answer = customAnswerEditText.getText().toString();

				if (StringUtils.isEmpty(answer)) {
					Toast.makeText(this, getString(R.string.survey_input_custom_answer), Toast.LENGTH_SHORT).show();
					return;
				}

				resultAnswers.put(getCurrentSurvey(), answer);
				resultIsCustomAnswers.put(getCurrentSurvey(), true);
			}

			if (isLastSurvey()) {
				send();
			} else {
				loadNextSurvey();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back from the first survey leaves the activity, and the collected answers go with it.
		if (currentSurveyPosition == 0) {
			super.onBackPressed();
		} else {
			// Typed custom text is kept even when empty, because the empty check runs only on
			// Next.
			if (isCustomAnswerChosen()) {
				String answer = customAnswerEditText.getText().toString();
				resultAnswers.put(getCurrentSurvey(), answer);
				resultIsCustomAnswers.put(getCurrentSurvey(), true);
			}
			loadPrevSurvey();
		}
	}

	/**
	 * Whether the custom answer (id 0) is the survey's only option or is chosen.
	 */
	private boolean isCustomAnswerChosen() {
		Survey survey = getCurrentSurvey();
		if (!survey.isAllowCustomAnswer()) return false;
		// A single option means only the added id-0 entry exists.
		if (answers.size() == 1) return true;
		// In multiple mode selectedAnswer is only the last tap, so the stored ids decide.
		if (survey.getAllowMultipleAnswers()) {
			List<Integer> ids = resultMultipleAnswers.get(survey.getId());
			return ids != null && ids.contains(0);
		}
		return selectedAnswer != null && selectedAnswer.getId() == 0;
	}
}
