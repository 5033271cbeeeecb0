package pro.zensatro.zensatro.support.widgets.filters;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A yes/no filter: a switch with the filter's title as its text.
 */
public class SwitchFilterView extends SwitchCompat {

    public SwitchFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
