/*
 * Draws a 270-degree arc and advances its start by 8 degrees on every frame, asking for the next
 * frame only while the view is shown; setBackgroundColor only recolours the arc and sets no
 * background.
 */
package tv.ralvenor.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

// A spinning arc shown while a list loads. Its "background colour" is the arc's colour.
public class ProgressBarCircular extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float startAngle;

    public ProgressBarCircular(Context context) {
        this(context, null);
    }

    public ProgressBarCircular(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setBackgroundColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the stroke, which straddles the arc's path, inside
        // the view.
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, startAngle, 270, false, paint);
        // For example, 352 + 8 wraps to 0.
        startAngle = (startAngle + 8) % 360;
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
