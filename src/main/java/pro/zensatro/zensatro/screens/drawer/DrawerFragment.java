/*
 * Rebuilds the drawer rows from the sign-in state, the expanded flag and MainActivity's current
 * section whenever it resumes, hears of a user reset, an adverts load or a language change, or
 * handles a tap. The adverts badge is filled in later, when its unread count arrives. Account
 * items open screens or sign out, and any other item makes MainActivity show that section. A
 * language tap switches the code and reloads the events, plus the current event's data when an
 * event is signed in. Titles are redrawn and load events posted only when all of these succeed.
 */
package pro.zensatro.zensatro.screens.drawer;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pro.zensatro.zensatro.R;
import org.greenrobot.eventbus.EventBus;

import pro.zensatro.zensatro.events.AdvertsLoadedEvent;
import pro.zensatro.zensatro.events.EventInfoLoadedEvent;
import pro.zensatro.zensatro.events.LanguageChangedEvent;
import pro.zensatro.zensatro.events.ResetUserEvent;
import pro.zensatro.zensatro.events.SpeechesLoadedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.LanguageManager;
import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.models.drawer.SimpleDrawerItem;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.auth.SignInActivity;
import pro.zensatro.zensatro.screens.base.fragments.BaseFragment;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.screens.profile.ProfileActivity;
import pro.zensatro.zensatro.screens.settings.SettingsActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The drawer of MainActivity: a header that offers sign-in or shows the user (its triangle opens the
 * account items), then the sections, the picked one marked and shown by MainActivity, then the language.
 */
public class DrawerFragment extends BaseFragment implements DrawerAdapter.Listener {

    @BindView(R.id.drawer_recycler_view)
    RecyclerView recyclerView;

    /**
     * One adapter serves the fragment's whole life; update only replaces its rows.
     */
    private final DrawerAdapter adapter = new DrawerAdapter();
    /**
     * Whether the account items are shown. It lives only in memory, is set by the header's
     * triangle and is cleared on sign-out.
     */
    private boolean expanded;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_drawer;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is set before the adapter is attached, so rows never bind without one.
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    // Also redraws the header after a return from sign-in.
    @Override
    public void onResume() {
        super.onResume();
        update();
    }

    private void update() {
        // This cast means the fragment works only inside MainActivity.
        int sectionId = ((MainActivity) requireActivity()).getSectionId();
        List<SimpleDrawerItem> items = new ArrayList<>();
        // A user is looked up only when AccessManager reports a sign-in; otherwise null makes the
        // adapter show the sign-in header.
        User user = AccessManager.getInstance().isUserSignedIn()
                ? RepositoryProvider.provideUserRepository().getCurrentUser() : null;
        // The four account items go first, and only for a signed-in user with the header expanded;
        // expanded alone, while signed out, adds nothing.
        if (user != null && expanded) {
            items.add(new SimpleDrawerItem(R.id.drawer_item_profile, R.string.drawer_profile, R.drawable.ic_drawer_profile));
            items.add(new SimpleDrawerItem(R.id.id_drawer_item_badge, R.string.drawer_badge, R.drawable.ic_drawer_badge));
            items.add(new SimpleDrawerItem(R.id.drawer_item_settings, R.string.drawer_settings, R.drawable.ic_drawer_settings));
            items.add(new SimpleDrawerItem(R.id.drawer_item_sign_out, R.string.drawer_sign_out, R.drawable.ic_drawer_sign_out));
        }
        items.add(new SimpleDrawerItem(R.id.drawer_item_program, R.string.drawer_program, R.drawable.ic_drawer_program));
        items.add(new SimpleDrawerItem(R.id.drawer_item_my_program, R.string.drawer_my_program, R.drawable.ic_drawer_my_program));
        items.add(new SimpleDrawerItem(R.id.drawer_item_events, R.string.drawer_events, R.drawable.ic_drawer_events));
        items.add(new SimpleDrawerItem(R.id.drawer_item_gallery, R.string.drawer_gallery, R.drawable.ic_drawer_gallery));
        items.add(new SimpleDrawerItem(R.id.drawer_item_maps, R.string.drawer_maps, R.drawable.ic_drawer_maps));
        // Kept in a variable so that the unread count can later be set on this same object, which
        // the adapter's list already holds.
        SimpleDrawerItem adverts = new SimpleDrawerItem(R.id.drawer_item_adverts, R.string.drawer_adverts, R.drawable.ic_drawer_adverts);
        items.add(adverts);
        items.add(new SimpleDrawerItem(R.id.drawer_item_interview, R.string.drawer_interview, R.drawable.ic_drawer_interview));
        items.add(new SimpleDrawerItem(R.id.drawer_item_speakers, R.string.drawer_speakers, R.drawable.ic_drawer_speakers));
        // Each item is either marked or unmarked, so only the item whose id equals MainActivity's
        // section is selected, or none if that section is not listed.
        for (SimpleDrawerItem item : items) item.setSelected(item.getId() == sectionId);
        adapter.update(user, expanded, items);
        // Every update starts another count request. The badge is set on the adverts object inside
        // the adapter's list, so a full notify redraws it.
        compositeSubscription.add(RepositoryProvider.provideAdvertRepository().getUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    adverts.setBadgeCount(count);
                    adapter.notifyDataSetChanged();
                }, this::handleError));
    }

    @Override
    public void onSignInClick() {
        SignInActivity.startActivity(getContext());
    }

    @Override
    public void onItemClick(SimpleDrawerItem item) {
        if (item.getId() == R.id.drawer_item_profile) {
            ProfileActivity.startActivity(getContext());
        } else if (item.getId() == R.id.id_drawer_item_badge) {
            ProfileActivity.showBadge(getContext(), RepositoryProvider.provideUserRepository().getCurrentUser());
        } else if (item.getId() == R.id.drawer_item_settings) {
            SettingsActivity.startActivity(getContext());
        } else if (item.getId() == R.id.drawer_item_sign_out) {
            // The header is collapsed before signing out, so whatever rebuild follows shows no
            // account items.
            expanded = false;
            RepositoryProvider.provideUserRepository().signOut();
        } else {
            ((MainActivity) requireActivity()).showSection(item.getId());
            update();
        }
    }

    @Override
    public void onTriangleClick(boolean isExpanded) {
        // The header reports its new state, and the rows are rebuilt to add or drop the account
        // items.
        expanded = isExpanded;
        update();
    }

    // As SettingsActivity's toggle: the events and the event's data are loaded again in the other language.
    @Override
    public void onLangClick() {
        LanguageManager manager = LanguageManager.getInstance();
        // Toggles the code: "ru" becomes English, and anything else becomes Russian.
        if (manager.getLangCode().equals("ru")) manager.setEnLang();
        else manager.setRuLang();
        // The event list always reloads; the current event's data joins only when an event is
        // signed in.
        List<Observable<?>> observables = new ArrayList<>();
        observables.add(RepositoryProvider.provideEventRepository().load());
        if (AccessManager.getInstance().isEventSignedIn()) {
            observables.addAll(getBaseActivity().getEventDataObservables(AccessManager.getInstance().getCurrentEventId()));
        }
        // zip waits until every observable has emitted and discards their values; the combiner's
        // null only signals that all loads are done.
        compositeSubscription.add(Observable.zip(observables, args -> null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .subscribe(result -> {
                    // Titles are redrawn first, then other screens are told that speeches and
                    // event info were reloaded.
                    onLanguageChanged();
                    EventBus.getDefault().post(new SpeechesLoadedEvent());
                    EventBus.getDefault().post(new EventInfoLoadedEvent());
                }, error -> {
                    // On failure the manager is reset and none of the success steps run, so no
                    // load events are posted.
                    manager.reset();
                    handleError(error);
                }));
    }

    // The titles are read again in the new language.
    public void onLanguageChanged() {
        // LanguageManager.confirm receives the activity before update rebuilds the rows, whose
        // titles are resource ids read at bind time.
        LanguageManager.getInstance().confirm(requireActivity());
        update();
    }

    // From SettingsActivity's language toggle.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChanged(LanguageChangedEvent event) {
        onLanguageChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetUser(ResetUserEvent event) {
        update();
    }

    // The adverts' unread count changes.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdvertsLoaded(AdvertsLoadedEvent event) {
        update();
    }

    public interface Listener {
        void onLanguageChanged();
    }
}
