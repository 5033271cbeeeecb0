package pro.zensatro.zensatro.support.widgets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * An app bar behaviour that, after a fling of the app bar, also scrolls the content view back to
 * its top when the bar expands, so header and content move together.
 */
public class SmoothScrollBehavior extends AppBarLayout.Behavior {

    private final int scrollViewId;

    public SmoothScrollBehavior(int scrollViewId) {
        this.scrollViewId = scrollViewId;
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                                 @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        View scrollView = coordinatorLayout.findViewById(scrollViewId);
        if (velocityY < 0 && scrollView instanceof NestedScrollView) {
            ((NestedScrollView) scrollView).smoothScrollTo(0, 0);
            child.setExpanded(true, true);
            return true;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }
}
