package pro.zensatro.zensatro.screens.base.interfaces;

import android.content.Context;

import pro.zensatro.zensatro.support.showcase.ShowCaseLayout;

public interface ShowCase {

    ShowCaseLayout getShowCaseLayout(Context context);

    // An id resource naming the showcase; each is shown once.
    int getShowCaseId();
}
