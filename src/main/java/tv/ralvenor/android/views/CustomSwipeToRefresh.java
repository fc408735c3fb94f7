/*
 * A swipe-to-refresh container that stops claiming a gesture once the finger has moved sideways
 * past the scaled touch slop, so horizontally scrolling children keep it. Each ACTION_DOWN records
 * the x position, each ACTION_MOVE compares against it, and every other case uses the standard
 * interception.
 */
package tv.ralvenor.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeToRefresh extends SwipeRefreshLayout {

	private int touchSlop;
	private float downX;

	public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Leave horizontal drags beyond the touch slop to the children.
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				// With a slop of 16 px, a drag from x=100 to x=120 (20 > 16) is not intercepted.
				// Vertical distance is not measured, so a mostly vertical drag still reaches the
				// refresh logic.
				return false;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			final MotionEvent downEvent = MotionEvent.obtain(ev);
			downX = downEvent.getX();
			downEvent.recycle();
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
