package pro.zensatro.zensatro.managers;

import pro.zensatro.zensatro.screens.auth.SignInActivity;
import pro.zensatro.zensatro.screens.base.BaseActivity;

import rx.functions.Action0;

/**
 * Runs an action that needs a signed-in user, asking the user to sign in first when needed.
 */
public class AuthHelper {

    private static final AuthHelper instance = new AuthHelper();

    /** The action waiting for the user to sign in; only the last one asked for is kept. */
    private Action0 pendingAction;

    public static AuthHelper getInstance() {
        return instance;
    }

    public void call(BaseActivity activity, Action0 action) {
        if (AccessManager.getInstance().isUserSignedIn()) {
            action.call();
            return;
        }
        pendingAction = action;
        SignInActivity.startActivity(activity);
    }

    /**
     * Called once the user signs in, and when the sign-in screen closes: the action runs once,
     * only if the user signed in.
     */
    public void onSignInClosed() {
        Action0 action = pendingAction;
        pendingAction = null;
        if (action != null && AccessManager.getInstance().isUserSignedIn()) {
            action.call();
        }
    }
}
