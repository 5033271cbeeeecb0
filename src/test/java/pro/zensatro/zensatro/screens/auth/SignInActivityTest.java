/*
 * Checks that an action requested through AuthHelper by a signed-out user opens the sign-in
 * screen. The action survives a wrong password, and it runs once signing in with the right
 * password finishes and closes that screen.
 */
package pro.zensatro.zensatro.screens.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.StubServerRule;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.AuthHelper;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void aGuestsActionWaitsForSignInWithTheRightPassword() {
        // A sign-in screen serves as the asking activity; any activity could host the request.
        SignInActivity host = Robolectric.buildActivity(SignInActivity.class).setup().get();
        AtomicBoolean ran = new AtomicBoolean();
        // While signed out, call keeps the action and starts the sign-in screen instead of running
        // it.
        AuthHelper.getInstance().call(host, () -> ran.set(true));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), started.getComponent().getClassName());

        // The started intent is built into a real screen, as the system would do.
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class, started).setup();
        SignInActivity signIn = controller.get();
        EditText password = signIn.findViewById(R.id.sign_in_password);
        ((EditText) signIn.findViewById(R.id.sign_in_email)).setText(StubServerRule.EMAIL);
        password.setText("wrong");
        signIn.findViewById(R.id.sign_in_button).performClick();
        // A wrong password only shows the error toast; the screen stays open and the user stays
        // signed out.
        StubServerRule.waitFor(() -> "Wrong e-mail or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccessManager.getInstance().isUserSignedIn());

        password.setText(StubServerRule.PASSWORD);
        signIn.findViewById(R.id.sign_in_button).performClick();
        // The screen finishing is the signal that sign-in succeeded.
        StubServerRule.waitFor(signIn::isFinishing);
        // Pausing, stopping and destroying close the screen as the system would; the checks below
        // expect the waiting action to have run by then.
        controller.pause().stop().destroy();

        assertTrue(AccessManager.getInstance().isUserSignedIn());
        // User id 1 is the rule's fixed account.
        assertEquals(1, AccessManager.getInstance().getCurrentUserId());
        assertTrue(ran.get());
    }
}
