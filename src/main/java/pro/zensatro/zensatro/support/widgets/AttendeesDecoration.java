/*
 * Draws a thin divider line under each visible row of a RecyclerView and reserves room for it.
 * Item offsets add optional side and top padding plus a bottom gap equal to the stroke width, and
 * onDraw paints the line inside that gap, starting 80dp in from the row's left edge. The paint's
 * color and width come from resources passed to the constructors, all of which delegate to the
 * five-argument one.
 */
package pro.zensatro.zensatro.support.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import pro.zensatro.zensatro.R;

public class AttendeesDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    /**
     * Holds the paint's original alpha, kept because onDraw overwrites the paint alpha for each
     * row.
     */
    private final int alpha;
    private final boolean removeLast;
    private final boolean isNeedUsePadding;

    public AttendeesDecoration(Context context) {
        this(context, R.color.list_divider_color, R.dimen.divider_thin_height, false, true);
    }

    public AttendeesDecoration(Context context, boolean removeLast) {
        this(context, R.color.list_divider_color, R.dimen.divider_thin_height, removeLast, true);
    }

    public AttendeesDecoration(Context context, final int colorResId, boolean isNeedUsePadding) {
        this(context, colorResId, R.dimen.divider_pages_width, false, isNeedUsePadding);
    }

    public AttendeesDecoration(Context context, final int colorResId, final int thicknessResId) {
        this(context, colorResId, thicknessResId, false, true);
    }

    public AttendeesDecoration(Context context, final int colorResId, final int thicknessResId, boolean removeLast, boolean isNeedUsePadding) {
        paint.setColor(ContextCompat.getColor(context, colorResId));
        paint.setStrokeWidth(context.getResources().getDimension(thicknessResId));
        alpha = paint.getAlpha();
        this.removeLast = removeLast;
        this.isNeedUsePadding = isNeedUsePadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        int leftPadding = 0;
        int topPadding = 0;
        int rightPadding = 0;
        int bottomPadding = 0;

        if (isNeedUsePadding) {
            leftPadding = (int) view.getResources().getDimension(R.dimen.ui_margin_12dp);
            rightPadding = (int) view.getResources().getDimension(R.dimen.ui_margin_12dp);
            bottomPadding = (int) view.getResources().getDimension(R.dimen.ui_margin_16dp);
            topPadding = (int) view.getResources().getDimension(R.dimen.ui_margin_16dp);
        }

        // In this branch the bottom offset is the stroke width, which gives the line drawn below
        // the row its own space so it does not overlap the next row.
        if (position < state.getItemCount()) {
            outRect.set(leftPadding, topPadding, rightPadding, (int) paint.getStrokeWidth());
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int strokeHalfWidth = (int) (paint.getStrokeWidth() / 2);

        for (int i = 0; i < parent.getChildCount(); i++) {
            // Checks the last attached child, not the last adapter item, so with removeLast set
            // the bottom visible row gets no line.
            if (removeLast && i == parent.getChildCount() - 1) {
                return;
            }
            View view = parent.getChildAt(i);
            int position = ((RecyclerView.LayoutParams) 	view.getLayoutParams()).getViewAdapterPosition();
            if (position < state.getItemCount()) {
                // Scaling by the row's own alpha makes the divider fade with the row during item
                // animations. For example, a row at 0.5 with an original alpha of 255 draws at
                // 127.
                paint.setAlpha((int) (view.getAlpha() * alpha));
                // Half the stroke is added to the row's bottom so the line is centred in the
                // one-stroke-wide gap reserved by getItemOffsets, and the translation keeps it
                // under a moving row.
                float dividerY = view.getBottom() + strokeHalfWidth + view.getTranslationY();
                c.drawLine(view.getLeft() + view.getTranslationX() + parent.getContext().getResources().getDimension(R.dimen.ui_margin_80dp), dividerY,
                        view.getRight() + view.getTranslationX(), dividerY, paint);
            }
        }
    }
}
