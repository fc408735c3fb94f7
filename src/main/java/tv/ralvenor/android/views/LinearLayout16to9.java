/*
 * When the width is exact, sets the height so the content area inside the padding is 16:9. Every
 * child is then measured to exactly that content area. Any other width mode falls back to ordinary
 * LinearLayout measuring, and the ratio is not enforced.
 */
package tv.ralvenor.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LinearLayout16to9 extends LinearLayout {

    /**
     * Width divided by height, about 1.778.
     */
    private static final float expectedRatio = 16 / 9.0f;

    public LinearLayout16to9(Context context) {
        super(context);
    }

    public LinearLayout16to9(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayout16to9(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int w;
        final int h;
        // Only the EXACTLY width mode is handled. Under AT_MOST or UNSPECIFIED, the ratio is not
        // applied.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            w = View.MeasureSpec.getSize(widthMeasureSpec);
            int availW = w - getPaddingLeft() - getPaddingRight();
            // Adding 0.5 before truncating rounds to the nearest pixel. For example, 1080 px of
            // content width gives 1080 / 1.778 = 607.5, then 608.0, so the height is 608.
            int availH = (int) ((availW / expectedRatio) + 0.5f);
            // Padding is added back, so the ratio applies to the content area and not to the whole
            // view.
            h = availH + getPaddingBottom() + getPaddingTop();

            int widthMeasureSpec2 =
                View.MeasureSpec.makeMeasureSpec(availW, View.MeasureSpec.EXACTLY);
            int heightMeasureSpec2 =
                View.MeasureSpec.makeMeasureSpec(availH, View.MeasureSpec.EXACTLY);
            // Every child gets the full content area exactly. LinearLayout weights and the
            // parent's height spec are ignored on this path.
            measureChildren(widthMeasureSpec2, heightMeasureSpec2);
            setMeasuredDimension(w, h);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
