/*
 * Draws a circle that fills the shorter side of its bounds, with white bold text centred on it.
 * The text size follows the radius, so one drawable scales to any view size. Alpha applies to both
 * paints, but a colour filter applies only to the circle.
 */
package pro.zensatro.zensatro.support.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A filled circle with short text (a person's initials) in its middle, sized to its bounds. */
public class TextDrawable extends Drawable {

    private final String text;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextDrawable(String text, int color) {
        this.text = text;
        circlePaint.setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public String getText() {
        return text;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        // Radius is half the shorter side, so the circle always fits: bounds of 100×60 give a
        // radius of 30.
        float radius = Math.min(r.width(), r.height()) / 2f;
        canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), radius, circlePaint);
        // Text height scales with the radius, so a radius of 30 gives a size of 24.
        textPaint.setTextSize(radius * 0.8f);
        // Ascent is negative and descent positive, so subtracting their half-sum from the centre
        // puts the middle of the glyphs on the centre, not their baseline.
        float baseline = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, r.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The text paint gets no filter, so the initials stay white.
        circlePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
