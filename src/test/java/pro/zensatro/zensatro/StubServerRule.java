package pro.zensatro.zensatro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import io.realm.Realm;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.auth.SignInActivity;

import stubserver.StubServer;

/**
 * Serves stubs/stubserver/server-data.json for one test on a free port, which ApiFactory then
 * uses, on an empty Realm and signed out; the server's state starts afresh for each test.
 */
public class StubServerRule extends ExternalResource {

    /** A user of server-data.json (id 1, team 1, takes part in events 1 and 2). */
    public static final String EMAIL = "anna@example.com";
    public static final String PASSWORD = "anna2027";

    private MockWebServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        System.setProperty("zensatro.api.base.url", "http://127.0.0.1:" + server.getPort() + "/");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(Realm::deleteAll);
        realm.close();
        AccessManager.getInstance().signOut();
        // The manager outlives a test's application: no event is current at a start.
        AccessManager.getInstance().setCurrentEventId(0);
        // A sign-in screen of an earlier test stays open with its waiting action; closed signed out, it drops it.
        AuthHelper.getInstance().onSignInClosed();
        // ButterKnife drops clicks until a post re-enables them; one lost with an earlier test's views would block these.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Screens of earlier tests are never destroyed and stay subscribed: each test gets a new bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Override
    protected void after() {
        // Lets posted work finish, e.g. ButterKnife re-enabling clicks after a debounced one.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("zensatro.api.base.url");
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How many requests the server has had. */
    public int requestCount() {
        return server.getRequestCount();
    }

    /** Signs in EMAIL through the app's repository; the session is then kept by AccessManager. */
    public User signIn() {
        return RepositoryProvider.provideUserRepository().signIn(EMAIL, PASSWORD).toBlocking().single();
    }

    /**
     * Signs in EMAIL on the sign-in screen that asking has just started, as a user would: asking
     * waits paused meanwhile and resumes as the sign-in screen closes.
     */
    public static void signInThrough(ActivityController<? extends Activity> asking) {
        Intent started = shadowOf(asking.get()).getNextStartedActivity();
        asking.pause();
        ActivityController<SignInActivity> signIn = Robolectric.buildActivity(SignInActivity.class, started).setup();
        ((EditText) signIn.get().findViewById(R.id.sign_in_email)).setText(EMAIL);
        ((EditText) signIn.get().findViewById(R.id.sign_in_password)).setText(PASSWORD);
        signIn.get().findViewById(R.id.sign_in_button).performClick();
        waitFor(signIn.get()::isFinishing);
        signIn.pause();
        asking.resume();
        signIn.stop().destroy();
    }

    /** Runs the main looper until done holds (work of io threads comes back there); fails after 30 s. */
    public static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
