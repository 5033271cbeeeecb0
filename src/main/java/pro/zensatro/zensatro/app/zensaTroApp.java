/*
 * Application subclass that stores itself in a static field on create and initialises Realm;
 * getInstance returns null until onCreate has run.
 */
package pro.zensatro.zensatro.app;

import android.app.Application;

import io.realm.Realm;

public class zensaTroApp extends Application {

    private static zensaTroApp instance;

    public static zensaTroApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
    }
}
