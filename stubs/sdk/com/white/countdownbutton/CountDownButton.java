// Stand-in for WhiteDG's CountDownButton library, which is not served. When the countdown is
// enabled, a click disables the button and shows the seconds left (60 s, one tick a second);
// at 0, or on removeCountDown(), the button gets its text back and is enabled again. The click
// still reaches the OnClickListener set on the button.
package com.white.countdownbutton;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

public class CountDownButton extends Button {

    private static final int SECONDS = 60;
    private static final long TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                removeCountDown();
            } else {
                setText(secondsLeft + "s");
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    private boolean enableCountDown = true;
    private CharSequence originalText;
    private int secondsLeft;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableCountDown(boolean enableCountDown) {
        this.enableCountDown = enableCountDown;
    }

    @Override
    public boolean performClick() {
        if (enableCountDown && originalText == null) {
            originalText = getText();
            secondsLeft = SECONDS;
            setEnabled(false);
            setText(secondsLeft + "s");
            handler.postDelayed(tick, TICK_MS);
        }
        return super.performClick();
    }

    public void removeCountDown() {
        handler.removeCallbacks(tick);
        if (originalText != null) {
            setText(originalText);
            originalText = null;
        }
        setEnabled(true);
    }
}
