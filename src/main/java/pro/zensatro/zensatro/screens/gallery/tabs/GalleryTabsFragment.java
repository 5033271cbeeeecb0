/*
 * Shows a two-page gallery pager under a tab bar, and shows that bar only while the current user
 * has photos. onActivityCreated connects the adapter and the tab bar to the pager and styles both
 * tabs, leaving the bar hidden. Each PhotosLoadedEvent asks the photo repository on the io
 * scheduler whether the user has a photo. Back on the main thread, the answer shows the bar, or
 * returns to the first page and hides it.
 */
package pro.zensatro.zensatro.screens.gallery.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.events.PhotosLoadedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.PhotoRepository;
import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.events.tabs.TabType;
import pro.zensatro.zensatro.support.widgets.CustomTabsSimple;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GalleryTabsFragment extends BaseFragment implements Tracking {


	@BindView(R.id.view_tab_layout)
	TabLayout tabLayout;

	@BindView(R.id.view_pager)
	ViewPager viewPager;

	@BindView(R.id.swipe_refresh_layout)
	SwipeRefreshLayout swipeRefreshLayout;


	private GalleryTabsAdapter adapter;

	private PhotoRepository photoRepository;


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_default_with_tabs;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Tab bar stays hidden until checkPhotosForCurrentUser reports that the current user has
		// photos.
		tabLayout.setVisibility(View.GONE);

		photoRepository = RepositoryProvider.providePhotoRepository();
		setHasOptionsMenu(true);

		setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);
		// Pull-to-refresh is styled but switched off, and no code here turns it back on.
		swipeRefreshLayout.setEnabled(false);

		adapter = new GalleryTabsAdapter(getChildFragmentManager(), getContext());
		viewPager.setAdapter(adapter);
		tabLayout.setupWithViewPager(viewPager);

		// configureTabs runs after setupWithViewPager, so it works on a tab layout already bound
		// to the pager.
		configureTabs();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Runs only from onPhotosLoaded. An error goes to handleError and leaves the bar as it was,
	 * and the subscription joins the base class's compositeSubscription.
	 */
	private void checkPhotosForCurrentUser() {
		compositeSubscription.add(photoRepository
				.hasPhotoForUser(AccessManager.getInstance().getCurrentUserId())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(hasPhotos -> {
					if (hasPhotos) {
						tabLayout.setVisibility(View.VISIBLE);
					} else {
						// The pager moves to page 0 before the bar disappears, so the hidden bar
						// never leaves the second page showing.
						viewPager.setCurrentItem(0);
						tabLayout.setVisibility(View.GONE);
					}
				}, this::handleError));
	}


	/**
	 * Each PhotosLoadedEvent, delivered on the main thread, repeats the check, so the bar follows
	 * the latest photo load.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPhotosLoaded(PhotosLoadedEvent event) {
		checkPhotosForCurrentUser();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The base class's swipe-refresh cleanup runs on every pause.
		clearSwipeRefreshLayout(swipeRefreshLayout);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * The two titles and the two TabType values are paired by index, the first tab with the first
	 * title.
	 */
	private void configureTabs() {
		CustomTabsSimple customTabs = new CustomTabsSimple();
		customTabs.configureTabs(tabLayout, requireContext(),
				new String[]{getString(R.string.tabs_gallery_all_photo),
						getString(R.string.tabs_gallery_my_photo)},
				new TabType[]{TabType.FIRST_TAB, TabType.LAST_TAB}, 0);
	}

	@Override
	public int getSimpleName() {
		return R.string.track_gallery;
	}
}
