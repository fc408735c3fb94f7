// Stand-in for Jake Wharton's ViewPagerIndicator TitlePageIndicator, which is not served (and takes
// the support ViewPager): the current page's title centred, the previous and next pages' titles at
// the sides, from the adapter's page titles.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TitlePageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private ViewPager pager;
    /**
     * Titles redraw here only when a page is selected; the library also moves them while a page is
     * being dragged.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    public TitlePageIndicator(Context context) {
        this(context, null);
    }

    /**
     * Text size and colours are fixed here; the library reads them from XML attributes and the
     * theme.
     */
    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setColor(Color.GRAY);
        selectedPaint.setTextSize(textSize);
        selectedPaint.setColor(Color.DKGRAY);
        selectedPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * A pager without an adapter is kept here and draws nothing, unlike the library, which throws
     * IllegalStateException.
     */
    public void setViewPager(ViewPager viewPager) {
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        pager = viewPager;
        pager.addOnPageChangeListener(pageListener);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = selectedPaint.getFontMetrics();
        int wantedHeight = (int) Math.ceil(metrics.descent - metrics.ascent) + 2 * padding;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int current = pager.getCurrentItem();
        Paint.FontMetrics metrics = selectedPaint.getFontMetrics();
        float baseline = (getHeight() - metrics.ascent - metrics.descent) / 2f;
        String title = title(adapter, current);
        canvas.drawText(title, (getWidth() - selectedPaint.measureText(title)) / 2f, baseline, selectedPaint);
        if (current > 0) {
            canvas.drawText(title(adapter, current - 1), padding, baseline, paint);
        }
        if (current < adapter.getCount() - 1) {
            String next = title(adapter, current + 1);
            canvas.drawText(next, getWidth() - padding - paint.measureText(next), baseline, paint);
        }
    }

    private static String title(PagerAdapter adapter, int position) {
        CharSequence title = adapter.getPageTitle(position);
        return title == null ? "" : title.toString();
    }
}
