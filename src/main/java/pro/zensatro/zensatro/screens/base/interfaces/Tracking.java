package pro.zensatro.zensatro.screens.base.interfaces;

public interface Tracking {

    // A string resource: the screen's name for analytics.
    int getSimpleName();
}
