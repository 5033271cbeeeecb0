/*
 * Runs the app's main screen: a drawer of sections and the chosen section's fragment in the
 * content area. sectionId holds the drawer id of the shown section. onCreate restores it after
 * recreation, the end of the load reads it, showSection sets it, and getSectionId exposes it. At
 * every creation, loadEventData loads the events and then the current event's data off the main
 * thread. When that completes, it shows the program if no section was picked yet, and posts two
 * bus events so that subscribers such as onEventInfoLoaded refresh. showSection swaps the content
 * fragment and keeps the placeholder's visibility in step with whether a section fragment exists.
 */
package pro.zensatro.zensatro.screens.main;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.events.EventInfoLoadedEvent;
import pro.zensatro.zensatro.events.SpeechesLoadedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.ads.AdvertsFragment;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.drawer.DrawerFragment;
import pro.zensatro.zensatro.screens.events.tabs.EventTabsFragment;
import pro.zensatro.zensatro.screens.gallery.tabs.GalleryTabsFragment;
import pro.zensatro.zensatro.screens.interview.tabs.InterviewTabsFragment;
import pro.zensatro.zensatro.screens.map.tabs.MapTabsFragment;
import pro.zensatro.zensatro.screens.speakers.tabs.SpeakerTabsFragment;
import pro.zensatro.zensatro.screens.program.tabs.ProgramTabsFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The launcher: toolbar, drawer of sections and the picked section in the content area. At start it
 * loads the events and the current event's data into Realm.
 */
public class MainActivity extends BaseActivity {

    /**
     * Bundle key under which sectionId survives recreation.
     */
    private static final String STATE_SECTION = "section";

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.main_empty)
    View emptyView;

    /**
     * Stays 0 until showSection runs; the completion handler in loadEventData uses 0 to mean that
     * no section has been chosen.
     */
    private int sectionId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toggle ties the toolbar's drawer icon to the drawer's open state, and syncState
        // matches the icon to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Only on a fresh start: after recreation the fragment manager restores the drawer
        // fragment itself, so adding it again would create a duplicate. commitNow runs the
        // transaction immediately instead of queuing it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.drawer_container, new DrawerFragment())
                    .commitNow();
        } else {
            sectionId = savedInstanceState.getInt(STATE_SECTION);
            // The restored content fragment, if there is one, decides the placeholder, as it would
            // have after the last showSection.
            boolean hasSection = getSupportFragmentManager().findFragmentById(R.id.main_content) != null;
            emptyView.setVisibility(hasSection ? View.GONE : View.VISIBLE);
        }
        showTitle();
        // This also runs after each recreation, so the data is reloaded every time.
        loadEventData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SECTION, sectionId);
    }

    private void loadEventData() {
        // Events first: with no current event yet, that load picks the first upcoming one.
        compositeSubscription.add(RepositoryProvider.provideEventRepository().load()
                .lastOrDefault(null)
                .flatMap(loaded -> {
                    // Reached once, after the event load completes, because lastOrDefault(null)
                    // passes on only its last item, or null when it emits none. That load may be
                    // what sets the current event id read here.
                    int eventId = AccessManager.getInstance().getCurrentEventId();
                    // With no current event, one null item lets the chain complete normally, so
                    // the completion handler still runs.
                    if (eventId == 0) return Observable.<Object>just(null);
                    // zip subscribes to each observable from getEventDataObservables and maps
                    // every combined item to null. Only termination matters here, and the values
                    // are dropped.
                    return Observable.zip(getEventDataObservables(eventId), args -> (Object) null);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .subscribe(result -> {
                }, this::handleError, () -> {
                    // The program is the app's first section: shown once its event is loaded.
                    if (sectionId == 0) showSection(R.id.drawer_item_program);
                    // These are posted only on completion. After an error, handleError runs
                    // instead, no section is shown and neither event is posted.
                    EventBus.getDefault().post(new SpeechesLoadedEvent());
                    EventBus.getDefault().post(new EventInfoLoadedEvent());
                }));
    }

    // The current event or its language may have changed.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInfoLoaded(EventInfoLoadedEvent event) {
        showTitle();
    }

    private void showTitle() {
        Event event = RepositoryProvider.provideEventRepository().getCurrentEvent();
        // Falls back to the app name while no event is current, for example before the first load.
        setTitle(event != null ? event.getName() : getString(R.string.app_name));
    }

    public int getSectionId() {
        return sectionId;
    }

    // Shows the drawer section with this id in the content area.
    public void showSection(int sectionId) {
        this.sectionId = sectionId;
        // Closing the drawer first keeps it from staying open over the new content.
        drawerLayout.closeDrawer(GravityCompat.START);
        // A section that wants the spinner asks for it again (getToolbarSpinner shows it).
        if (toolbarSpinner != null) toolbarSpinner.setVisibility(View.GONE);

        Fragment fragment = createSection(sectionId);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_content);
        if (fragment != null) {
            // commit is asynchronous, so the new fragment attaches after this method returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
        } else if (current != null) {
            // With no fragment for the id, the old section is removed so that it does not stay
            // visible behind the placeholder.
            getSupportFragmentManager().beginTransaction().remove(current).commit();
        }
        // Example: picking the program before any event exists makes createSection return null,
        // which removes the old fragment and shows the placeholder.
        emptyView.setVisibility(fragment == null ? View.VISIBLE : View.GONE);
    }

    // A section without a screen leaves the placeholder shown.
    private Fragment createSection(int sectionId) {
        if (sectionId == R.id.drawer_item_events) return new EventTabsFragment();
        if (sectionId == R.id.drawer_item_gallery) return new GalleryTabsFragment();
        if (sectionId == R.id.drawer_item_maps) return new MapTabsFragment();
        if (sectionId == R.id.drawer_item_adverts) return new AdvertsFragment();
        if (sectionId == R.id.drawer_item_interview) return new InterviewTabsFragment();
        if (sectionId == R.id.drawer_item_speakers) return new SpeakerTabsFragment();
        // The program needs the current event's dates; before the first load there is none.
        boolean hasEvent = RepositoryProvider.provideEventRepository().getCurrentEvent() != null;
        // One fragment type serves both ids; the boolean argument is true only for
        // drawer_item_my_program.
        if (hasEvent && (sectionId == R.id.drawer_item_program || sectionId == R.id.drawer_item_my_program)) {
            Fragment program = new ProgramTabsFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean(Extras.EXTRA_ONLY_FAVORITE, sectionId == R.id.drawer_item_my_program);
            program.setArguments(arguments);
            return program;
        }
        // Any other id, including unknown ones, gives no fragment.
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does it leave the
        // activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
