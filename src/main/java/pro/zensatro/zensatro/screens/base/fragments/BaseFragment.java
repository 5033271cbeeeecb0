/*
 * Base of the app's fragments. onCreateView inflates the subclass's layout and binds its views;
 * onViewCreated registers on the EventBus and, for a BannerView, adds a banner; onDestroyView
 * unregisters, cancels the Rx work and unbinds. Optional behaviour comes from interfaces the
 * subclass implements: Tracking logs the screen on each resume, ShowCase shows a one-time overlay
 * and BannerView asks for a banner. Loading, errors and toasts go through the host BaseActivity.
 */
package pro.zensatro.zensatro.screens.base.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.Banner;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.BannerView;
import pro.zensatro.zensatro.screens.base.interfaces.ShowCase;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment {

    /**
     * This follows the view's life, not the fragment's. onDestroyView clears it, and it still
     * accepts work for the next view, because clear, unlike unsubscribe, leaves it open.
     */
    protected CompositeSubscription compositeSubscription = new CompositeSubscription();

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The unbinder is kept so onDestroyView can null the bound fields, because the fragment
        // may outlive its view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens once per view and matches the unregister in onDestroyView, so
        // events reach the fragment only while it has a view.
        BaseActivity.registerOnEventBus(this);
        if (this instanceof BannerView) loadBanner(((BannerView) this).getSection());
    }

    /** The event's banner of the screen's section, in its plainest form: its text on top; a tap opens its link. */
    private void loadBanner(int section) {
        compositeSubscription.add(RepositoryProvider.provideBannerRepository()
                .load(AccessManager.getInstance().getCurrentEventId(), section)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(banners -> {
                    // The view may be gone by the time the load ends. In that case, or when the
                    // section has no banner, nothing is added; otherwise only the first banner in
                    // the list is shown.
                    if (banners.isEmpty() || getView() == null) return;
                    Banner banner = banners.get(0);
                    // The banner becomes the first child of the fragment's root view, which must
                    // therefore be a ViewGroup, or the cast fails.
                    TextView bannerView = new TextView(getContext());
                    bannerView.setId(R.id.screen_banner);
                    bannerView.setText(banner.getName());
                    bannerView.setPadding(24, 16, 24, 16);
                    bannerView.setBackgroundColor(getColor(R.color.colorAccent));
                    bannerView.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getLink()))));
                    ((ViewGroup) getView()).addView(bannerView, 0);
                }, throwable -> {
                    // Without a banner the screen is complete; nothing to tell the user.
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this instanceof Tracking) BaseActivity.trackScreen(getString(((Tracking) this).getSimpleName()));
        // The showcase check runs on every resume but shows the overlay only the first time for
        // each showcase id.
        if (this instanceof ShowCase) showShowCaseOnce((ShowCase) this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering and clearing come before unbind, so no event or late result lands on
        // nulled view fields.
        EventBus.getDefault().unregister(this);
        compositeSubscription.clear();
        unbinder.unbind();
        super.onDestroyView();
    }

    private void showShowCaseOnce(ShowCase showCase) {
        // The seen flags live in their own preferences file, keyed by the resource entry name of
        // the showcase id; for an id named showcase_speeches the key is showcase_speeches.
        SharedPreferences preferences = requireContext().getSharedPreferences("showcase", Context.MODE_PRIVATE);
        String key = getResources().getResourceEntryName(showCase.getShowCaseId());
        if (preferences.getBoolean(key, false)) return;
        // The flag is written before the overlay is added, so the overlay is not shown again even
        // if the user leaves at once.
        preferences.edit().putBoolean(key, true).apply();

        ViewGroup decorView = (ViewGroup) requireActivity().getWindow().getDecorView();
        // The overlay goes on the activity's decor view and fills the window, above the toolbar
        // and the rest of the content.
        decorView.addView(showCase.getShowCaseLayout(getContext()),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BaseActivity getBaseActivity() {
        // The host must be a BaseActivity or this cast throws. It returns null once the fragment
        // is detached.
        return (BaseActivity) getActivity();
    }

    // Late callbacks may come after the fragment has left its activity; they show nothing then.
    public void showLoading() {
        if (getBaseActivity() != null) getBaseActivity().showLoading();
    }

    public void hideLoading() {
        if (getBaseActivity() != null) getBaseActivity().hideLoading();
    }

    public void handleError(Throwable throwable) {
        if (getBaseActivity() != null) getBaseActivity().handleError(throwable);
        else Log.e(getClass().getSimpleName(), "request failed", throwable);
    }

    public void showToast(int stringRes) {
        if (getBaseActivity() != null) getBaseActivity().showToast(stringRes);
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(requireContext(), colorRes);
    }

    public void setSwipeRefreshLayoutColorScheme(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(getColor(R.color.colorPrimary), getColor(R.color.colorAccent));
    }

    // Stops a refresh left running when the screen goes away, so its spinner is not frozen on return.
    public void clearSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout == null) return;
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.clearAnimation();
    }

    public void addViewPagerDivider(ViewPager viewPager) {
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.view_pager_divider));
        viewPager.setPageMarginDrawable(R.color.ui_divider);
    }

    // Every change of the query goes to the callback; a submit only hides the keyboard.
    public void bindSearchView(SearchView searchView, Action1<String> onQueryChanged) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                onQueryChanged.call(newText);
                return true;
            }
        });
    }
}
