/*
 * Lists the current event's questionnaires and opens one for answering. A network load's own
 * result is ignored; on success the list is read back from the repository cache, which feeds the
 * adapter and the empty placeholder. The first load and pull-to-refresh show progress and errors,
 * while a handler repeats a silent load every 10 seconds between onResume and onPause. Tapping a
 * row starts QuestionnaireActivity for a result.
 */
package pro.zensatro.zensatro.screens.interview.questionnaires;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.surveys.Questionnaire;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.InterviewRepository;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment;
import pro.zensatro.zensatro.support.utils.NetworkUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionnairesFragment extends BaseListFragment<QuestionnairesAdapter> implements QuestionnairesAdapter.Listener, SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Request code that onActivityResult matches to recognise the questionnaire screen's result.
	 */
	private static final int REQUEST_QUESTIONNAIRE = 41;

	@BindView(R.id.swipe_refresh_layout)
	SwipeRefreshLayout swipeRefreshLayout;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_default_with_refreshing;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		swipeRefreshLayout.setOnRefreshListener(this);
		setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);

		adapter = new QuestionnairesAdapter();
		adapter.setHasStableIds(true);
		adapter.setListener(this);

		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(adapter);

		// Forced, so the first load shows progress and reports errors.
		load(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The cached list shows at once on every resume, and polling starts; onPause cancels it.
		loadFromCache();
		handler.postDelayed(runnable, 10000);
	}

	@Override
	public void onPause() {
		super.onPause();
		// A null token removes every pending callback, which ends the polling, since runnable only
		// reposts itself while it runs.
		handler.removeCallbacksAndMessages(null);
	}

	private void loadFromCache() {
		InterviewRepository repository = RepositoryProvider.provideInterviewRepository();
		compositeSubscription.add(repository
				.getCachedQuestionnairesList()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(list -> {
					adapter.update(list);
					updateEmptyVisibility();
				}, this::handleError));

	}


	/**
	 * forced controls both the loading indicator and error reporting. The 10-second poll passes
	 * false, so its failures are dropped without any message.
	 */
	public void load(boolean forced) {
		InterviewRepository repository = RepositoryProvider.provideInterviewRepository();
		int eventId = AccessManager.getInstance().getCurrentEventId();

		compositeSubscription.add(repository.loadQuestionnaires(eventId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(() -> {
					if (forced) {
						showLoading();
					}
				})
				.doOnEach(notification -> {
					if (forced) hideLoading();
				})
				.subscribe(aVoid -> loadFromCache(), throwable -> {
					if(forced) {
						handleError(throwable);
					}
				}));
	}

	private Handler handler = new Handler();
	// Reloads the list silently every 10 seconds while the screen is shown
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			load(false);
			// Reposting from inside run keeps the chain going; onResume makes the first post.
			handler.postDelayed(runnable, 10000);
		}
	};

	@Override
	public void onItemClick(Questionnaire item) {
		// The finished and empty checks come before the network check, so their toasts show even
		// offline.
		if(item.isFinished()) {
			showToast(R.string.questionnaire_already_voted);
			return;
		}

		if(item.isEmpty()) {
			showToast(R.string.questionnaire_no_surveys);
			return;
		}

		// Stops here when the device is reported offline.
		if (!NetworkUtils.isOnlineWithMessage(getContext())) return;

		Intent intent = new Intent(getActivity(), QuestionnaireActivity.class);
		intent.putExtra(Extras.ExtrasInterview.EXTRA_QUESTIONNAIRE_ID, item.getId());
		startActivityForResult(intent, REQUEST_QUESTIONNAIRE);
	}

	@Override
	public void onRefresh() {
		// The swipe spinner is cleared at once, and load(true) shows the base class loading
		// indicator instead.
		swipeRefreshLayout.setRefreshing(false);
		load(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_QUESTIONNAIRE) {
			// Other result codes, such as leaving with back, show nothing.
			if (resultCode == Activity.RESULT_OK) {
				Toast.makeText(getContext(), R.string.questionnaire_thank, Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public int getEmptyImage() {
		return R.drawable.placeholder_suveys;
	}

	@Override
	public int getEmptyText() {
		return R.string.surveys_empty;
	}
}
