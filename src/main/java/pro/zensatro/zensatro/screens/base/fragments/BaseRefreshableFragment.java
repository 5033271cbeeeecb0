/*
 * Adds a bound SwipeRefreshLayout to the list fragment. Once the view exists, the layout gets its
 * colour scheme, and it gets a refresh listener only when the subclass itself implements
 * OnRefreshListener. Each pause passes the layout to clearSwipeRefreshLayout.
 */
package pro.zensatro.zensatro.screens.base.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import pro.zensatro.zensatro.R;

/**
 * A list with pull-to-refresh; a subclass that is an OnRefreshListener gets the pulls.
 */
public abstract class BaseRefreshableFragment<A extends RecyclerView.Adapter> extends BaseListFragment<A> {

    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);
        // The listener is attached only through this check, so a subclass that does not implement
        // OnRefreshListener gets no pull handling.
        if (this instanceof SwipeRefreshLayout.OnRefreshListener) {
            swipeRefreshLayout.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This runs on every pause, after super, so the layout is handed back to
        // clearSwipeRefreshLayout each time the fragment leaves the foreground.
        clearSwipeRefreshLayout(swipeRefreshLayout);
    }
}
