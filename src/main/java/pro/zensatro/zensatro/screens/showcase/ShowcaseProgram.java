/*
 * Hint overlay built in code: a white, centred TextView with the program hint text, padded on
 * every side by ui_margin_32dp. It is added full width and vertically centred in the
 * ShowCaseLayout frame.
 */
package pro.zensatro.zensatro.screens.showcase;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.support.showcase.ShowCaseLayout;

/**
 * The program's first-visit hints: days, halls, search and filters, stars.
 */
public class ShowcaseProgram extends ShowCaseLayout {

    public ShowcaseProgram(Context context) {
        super(context);
        TextView hint = new TextView(context);
        hint.setText(R.string.showcase_program);
        hint.setTextColor(Color.WHITE);
        // The one-argument setTextSize takes scaled pixels, so the size follows the user's font
        // setting.
        hint.setTextSize(18);
        hint.setGravity(Gravity.CENTER);
        // The dimension resource is turned into whole pixels, and the same padding is used on all
        // four sides.
        int padding = getResources().getDimensionPixelSize(R.dimen.ui_margin_32dp);
        hint.setPadding(padding, padding, padding, padding);
        addView(hint, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
