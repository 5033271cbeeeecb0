/*
 * Builds a vertical pair of text views in code. The title is read from the android:text attribute
 * in its layout, and a larger grey value line below it is filled by setValue.
 */
package pro.zensatro.zensatro.support.widgets.filters;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import pro.zensatro.zensatro.R;

/**
 * A filter row: its title (the layout's android:text) above the value picked.
 */
public class TextFilterView extends LinearLayout {

    private final TextView valueView;

    public TextFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Only android.R.attr.text is requested, so index 0 of the array is that attribute; when
        // it is not set, the title shows empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView titleView = new TextView(context);
        titleView.setText(a.getText(0));
        // The values are copied out before the TypedArray is recycled, since it must not be read
        // afterwards.
        a.recycle();
        valueView = new TextView(context);
        // The size 16 is in scaled pixels, the default unit of setTextSize.
        valueView.setTextSize(16);
        valueView.setTextColor(ContextCompat.getColor(context, R.color.ui_text_gray_dark));
        // The order views are added sets their order on screen: title first, then value.
        addView(titleView);
        addView(valueView);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }
}
