package pro.zensatro.zensatro.support.showcase;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import pro.zensatro.zensatro.R;

/**
 * A dimmed overlay laid over the whole window that goes away when tapped; subclasses add the hints.
 */
public class ShowCaseLayout extends FrameLayout {

    public ShowCaseLayout(Context context) {
        super(context);
        setBackgroundResource(R.color.showcase_background);
        setClickable(true);
        setOnClickListener(view -> ((ViewGroup) getParent()).removeView(this));
    }
}
