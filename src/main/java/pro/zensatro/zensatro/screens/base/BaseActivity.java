/*
 * Base of the app's screens. onCreate inflates the layout a subclass names, binds its views, sets
 * up an optional toolbar with an up arrow and registers on the EventBus, and onDestroy undoes each
 * step. Subclasses add Rx work to compositeSubscription, share one progress dialog through
 * showLoading and hideLoading, and send failures to handleError, which turns them into toasts. It
 * also assembles the loads for one event's data; SignInActivity zips getUserDataObservables after
 * a sign-in.
 */
package pro.zensatro.zensatro.screens.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.api.response.ApiException;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity {

    @Nullable
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @Nullable
    @BindView(R.id.toolbar_spinner)
    protected TextView toolbarSpinner;

    /**
     * Everything added here is cancelled together in onDestroy, so a result that arrives after the
     * screen is gone reaches no callback.
     */
    protected CompositeSubscription compositeSubscription = new CompositeSubscription();

    private Unbinder unbinder;
    /**
     * At most one dialog exists at a time; null means none is showing.
     */
    private ProgressDialog progressDialog;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. toolbar stays null where the layout has none.
        unbinder = ButterKnife.bind(this);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        registerOnEventBus(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this instanceof Tracking) trackScreen(getString(((Tracking) this).getSimpleName()));
    }

    // Stands in for an analytics service: the screen name only goes to the log.
    public static void trackScreen(String screenName) {
        Log.i("Analytics", "screen: " + screenName);
    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy. Events and pending results are cut off first, then
        // the dialog is dismissed, and only then are the view fields nulled, so no late callback
        // touches an unbound view.
        EventBus.getDefault().unregister(this);
        compositeSubscription.clear();
        hideLoading();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // EventBus refuses a subscriber without @Subscribe methods; such screens just stay unregistered.
    public static void registerOnEventBus(Object subscriber) {
        try {
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException ignored) {
        }
    }

    // The spinner stays hidden until a screen asks for it.
    public TextView getToolbarSpinner() {
        if (toolbarSpinner != null) toolbarSpinner.setVisibility(View.VISIBLE);
        return toolbarSpinner;
    }

    /**
     * The loads that fill Realm with one event's data: its program (speeches with their speakers,
     * halls, sections and places, and the event's info that comes with them), its attendees and the
     * user's data.
     */
    public List<Observable<?>> getEventDataObservables(int eventId) {
        List<Observable<?>> observables = new ArrayList<>();
        observables.add(RepositoryProvider.provideSpeechRepository().load(eventId));
        observables.add(RepositoryProvider.provideAttendeeRepository().load(eventId));
        // A signed-out user gets only the two public loads; a signed-in user gets four.
        if (AccessManager.getInstance().isUserSignedIn()) {
            observables.addAll(getUserDataObservables(eventId));
        }
        return observables;
    }

    /** The signed-in user's own data in one event: meetings and favourite speeches. */
    public List<Observable<?>> getUserDataObservables(int eventId) {
        return Arrays.asList(RepositoryProvider.provideMeetingsRepository().load(eventId),
                RepositoryProvider.provideSpeechRepository().loadFavourites(eventId, true));
    }

    public void showLoading() {
        // A call made while a dialog is showing is ignored, and no dialog is opened once the
        // screen is finishing.
        if (progressDialog != null || isFinishing()) return;
        // The dialog is indeterminate and cancelable. Back closes it without stopping the work,
        // and the closed dialog still counts as shown until hideLoading runs.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.common_loading), true, true);
    }

    public void hideLoading() {
        // Repeated calls do nothing, so doOnEach and onDestroy can both call this.
        if (progressDialog == null) return;
        progressDialog.dismiss();
        progressDialog = null;
    }

    public void handleError(Throwable throwable) {
        Log.e(getClass().getSimpleName(), "request failed", throwable);
        if (isFinishing()) return;
        // An ApiException shows its own message as a long toast; network failures (IOException)
        // and anything else get fixed texts.
        if (throwable instanceof ApiException) {
            Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_LONG).show();
        } else if (throwable instanceof IOException) {
            showToast(R.string.common_no_connection);
        } else {
            showToast(R.string.common_error);
        }
    }

    public void showToast(int stringRes) {
        Toast.makeText(this, stringRes, Toast.LENGTH_SHORT).show();
    }

    public int getCompatColor(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    public void setSwipeRefreshLayoutColorScheme(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(getCompatColor(R.color.colorPrimary), getCompatColor(R.color.colorAccent));
    }
}
