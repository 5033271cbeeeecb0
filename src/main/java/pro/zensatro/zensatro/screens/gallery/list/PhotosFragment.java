/*
 * Puts a PhotosAdapter in a three-column grid and fills it in two ways. loadFromCache reads the
 * cached photos, passing the current user's id on the mine page, and load asks the repository for
 * the event's photos but ignores the result. After that first cache read, the grid changes only
 * when a PhotosLoadedEvent arrives on the main thread and triggers another cache read. The
 * only_mine argument chosen in newInstance decides the page and survives re-creation because it
 * lives in the fragment's arguments.
 */
package pro.zensatro.zensatro.screens.gallery.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.events.PhotosLoadedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.photo.Photo;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.fragments.BaseListFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A grid of the current event's photos, all or only the user's. The "all" page loads them from the
 * server; both pages re-read the cache on PhotosLoadedEvent. A tap opens the photo.
 */
public class PhotosFragment extends BaseListFragment<PhotosAdapter> implements PhotosAdapter.Listener {

    private static final String ARG_ONLY_MINE = "only_mine";

    public static PhotosFragment newInstance(boolean onlyMine) {
        PhotosFragment fragment = new PhotosFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ONLY_MINE, onlyMine);
        fragment.setArguments(args);
        return fragment;
    }

    /** Server files come as paths under the server's address. */
    public static String fileUrl(String path) {
        // A null path is returned as null, and a value starting with http is taken as a full
        // address. Any other value is appended to the base URL as it stands, with no slash added,
        // so the path must fit the way the base URL ends.
        if (path == null || path.startsWith("http")) return path;
        return ApiFactory.getBaseUrl() + path;
    }

    private boolean isOnlyMine() {
        // Without arguments, the page counts as the all-photos page.
        return getArguments() != null && getArguments().getBoolean(ARG_ONLY_MINE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before loadFromCache runs, because its callback calls
        // adapter.update.
        adapter = new PhotosAdapter();
        // Stable ids depend on PhotosAdapter.getItemId returning each photo's id.
        adapter.setHasStableIds(true);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        // Cached photos show first. Only the all-photos page also fetches, and the mine page gets
        // fresh data only through PhotosLoadedEvent.
        loadFromCache();
        if (!isOnlyMine()) load();
    }

    private void load() {
        // The loading indicator shows on subscribe and hides on every notification, so it also
        // hides after an error. The success callback does nothing.
        compositeSubscription.add(RepositoryProvider.providePhotoRepository()
                .load(AccessManager.getInstance().getCurrentEventId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(result -> {
                }, this::handleError));
    }

    private void loadFromCache() {
        // The all-photos page passes 0 here, and the mine page passes the current user's id.
        int userId = isOnlyMine() ? AccessManager.getInstance().getCurrentUserId() : 0;
        compositeSubscription.add(RepositoryProvider.providePhotoRepository().getCachedList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photos -> {
                    adapter.update(photos);
                    updateEmptyVisibility();
                }, this::handleError));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotosLoaded(PhotosLoadedEvent event) {
        // Each event starts a new cache read whose subscription is added next to the earlier ones.
        loadFromCache();
    }

    @Override
    public void onPhotoClick(Photo photo) {
        // A tap opens the full photo URL, not the preview, with an ACTION_VIEW intent.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl(photo.getUrl()))));
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.placeholder_gallery;
    }

    @Override
    public int getEmptyText() {
        return R.string.gallery_empty;
    }
}
