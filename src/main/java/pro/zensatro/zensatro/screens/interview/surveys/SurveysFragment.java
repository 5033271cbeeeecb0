/*
 * Shows the surveys from the local cache and keeps that cache fresh. load asks the repository for
 * the current event's surveys and, on success, calls loadFromCache, which puts the cached list in
 * the adapter and updates the empty state. onResume rereads the cache without fetching,
 * pull-to-refresh runs load again, and a tap opens SurveyActivity only while online.
 */
package pro.zensatro.zensatro.screens.interview.surveys;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.surveys.Survey;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseRefreshableFragment;
import pro.zensatro.zensatro.support.utils.NetworkUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The current event's surveys outside questionnaires; a tap opens one to vote.
 */
public class SurveysFragment extends BaseRefreshableFragment<SurveysAdapter>
        implements SurveysAdapter.Listener, SwipeRefreshLayout.OnRefreshListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_with_refreshing;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new SurveysAdapter();
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // onResume comes after onActivityCreated, so on first display the cache is read right away
        // while this fetch is still running.
        load();
    }

    // Back from a survey: its vote shows.
    @Override
    public void onResume() {
        super.onResume();
        loadFromCache();
    }

    private void load() {
        // The list is reread from the cache only after a successful fetch. After an error,
        // handleError runs and the list keeps whatever the cache last gave.
        compositeSubscription.add(RepositoryProvider.provideInterviewRepository()
                .loadSurveys(AccessManager.getInstance().getCurrentEventId(), 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(result -> loadFromCache(), this::handleError));
    }

    private void loadFromCache() {
        compositeSubscription.add(RepositoryProvider.provideInterviewRepository().getCachedSurveysList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(surveys -> {
                    adapter.update(surveys);
                    updateEmptyVisibility();
                }, this::handleError));
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once, and load then reports progress through showLoading and
        // hideLoading.
        swipeRefreshLayout.setRefreshing(false);
        load();
    }

    @Override
    public void onItemClick(Survey survey) {
        // Offline taps stop here, since the survey screen loads its answers as soon as it opens.
        if (!NetworkUtils.isOnlineWithMessage(getContext())) return;
        SurveyActivity.startActivity(getContext(), survey.getId());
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
