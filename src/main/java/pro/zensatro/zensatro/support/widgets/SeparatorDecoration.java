/*
 * Draws a horizontal line under each RecyclerView item and reserves space for it below the item,
 * with a height equal to the stroke width. The line follows the item's translation and fades with
 * the item's alpha, so it moves with animated items. Every constructor passes its values to the
 * five-argument one, which sets the color and stroke width on the shared paint.
 */
package pro.zensatro.zensatro.support.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import pro.zensatro.zensatro.R;

public class SeparatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Holds the line color and stroke width; onDraw changes its alpha for each view.
     */
    private final Paint mPaint = new Paint();
    private final boolean isNeedUsePadding;
    private final int alpha;
    private final boolean removeLast;

    public SeparatorDecoration(Context context) {
        // Defaults: thin height, the last line drawn, 12dp side insets.
        this(context, R.color.list_divider_color, R.dimen.divider_thin_height, false, true);
    }

    public SeparatorDecoration(Context context, boolean removeLast) {
        this(context, R.color.list_divider_color, R.dimen.divider_thin_height, removeLast, true);
    }

    /**
     * Uses the pages divider width and keeps the last line.
     */
    public SeparatorDecoration(Context context, @ColorRes int color, boolean isNeedUsePadding) {
        this(context, color, R.dimen.divider_pages_width, false, isNeedUsePadding);
    }

    public SeparatorDecoration(Context context, @ColorRes int color, @DimenRes int widthDimen) {
        this(context, color, widthDimen, false, true);
    }

    public SeparatorDecoration(Context context, @ColorRes int color, @DimenRes int widthDimen,
                               boolean removeLast, boolean isNeedUsePadding) {
        mPaint.setColor(ContextCompat.getColor(context, color));
        mPaint.setStrokeWidth(context.getResources().getDimension(widthDimen));
        // Keeps the color's own alpha, so each view's alpha in onDraw scales from this value and
        // not from the one the previous view left on the paint.
        alpha = mPaint.getAlpha();
        this.removeLast = removeLast;
        this.isNeedUsePadding = isNeedUsePadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position gives -1, which is still below the item count, so it
        // keeps its offset.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        int paddingLeft = 0;
        int paddingRight = 0;
        // Insets the item 12dp on each side. The line spans the item's own left and right edges,
        // so it lies within these insets.
        if (isNeedUsePadding) {
            paddingLeft = (int) view.getResources()
                    .getDimension(R.dimen.ui_margin_12dp);
            paddingRight = (int) view.getResources()
                    .getDimension(R.dimen.ui_margin_12dp);
        }
        // Items at or past the item count get no space below them.
        if (position < state.getItemCount()) {
            outRect.set(paddingLeft, 0, paddingRight, (int) mPaint.getStrokeWidth());
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Half the stroke width puts the line's centre in the middle of the reserved gap. Example:
        // a 4px stroke is centred 2px below the item, filling 0 to 4px.
        int offset = (int) (mPaint.getStrokeWidth() / 2);


        for (int i = 0; i < parent.getChildCount(); i++) {
            // Stops at the last attached child, which is the last visible row and not always the
            // adapter's last item.
            if (removeLast && i == parent.getChildCount() - 1) {
                return;
            }

            View view = parent.getChildAt(i);
            if (((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition()
                    < state.getItemCount()) {
                // Example: a base alpha of 255 and a view alpha of 0.5 give 127.
                mPaint.setAlpha((int) (alpha * view.getAlpha()));
                float positionY = view.getBottom() + offset + view.getTranslationY();
                c.drawLine(view.getLeft() + view.getTranslationX(),
                        positionY,
                        view.getRight() + view.getTranslationX(),
                        positionY,
                        mPaint);
            }
        }
    }
}
