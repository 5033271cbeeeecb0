/*
 * Singleton that reads and writes the current event id, user id and session in a private
 * SharedPreferences file named access. Writes use apply, so they reach memory at once and disk in
 * the background. Signed-in state is derived rather than stored: a stored session means a user is
 * signed in, and a non-zero event id means an event has been chosen.
 */
package pro.zensatro.zensatro.managers;

import android.content.Context;
import android.content.SharedPreferences;

import pro.zensatro.zensatro.app.zensaTroApp;

/**
 * The current event, the signed-in user and the session, kept in SharedPreferences across restarts.
 */
public class AccessManager {

    private static final String KEY_EVENT_ID = "current_event_id";
    private static final String KEY_USER_ID = "current_user_id";
    private static final String KEY_SESSION = "session";

    private static AccessManager instance;

    private final SharedPreferences preferences;

    private AccessManager(Context context) {
        preferences = context.getSharedPreferences("access", Context.MODE_PRIVATE);
    }

    public static synchronized AccessManager getInstance() {
        // Built from the application instance, so zensaTroApp.onCreate must run before the first
        // call.
        if (instance == null) instance = new AccessManager(zensaTroApp.getInstance());
        return instance;
    }

    public int getCurrentEventId() {
        return preferences.getInt(KEY_EVENT_ID, 0);
    }

    public void setCurrentEventId(int eventId) {
        preferences.edit().putInt(KEY_EVENT_ID, eventId).apply();
    }

    public int getCurrentUserId() {
        return preferences.getInt(KEY_USER_ID, 0);
    }

    public String getSession() {
        return preferences.getString(KEY_SESSION, null);
    }

    public boolean isUserSignedIn() {
        return getSession() != null;
    }

    // Event data is open to every user here, so a chosen event is all it takes.
    public boolean isEventSignedIn() {
        return getCurrentEventId() != 0;
    }

    public void signIn(int userId, String session) {
        preferences.edit().putInt(KEY_USER_ID, userId).putString(KEY_SESSION, session).apply();
    }

    public void signOut() {
        // The event id stays in place, so signing out keeps the chosen event.
        preferences.edit().remove(KEY_USER_ID).remove(KEY_SESSION).apply();
    }
}
