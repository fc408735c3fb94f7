/*
 * Puts a page's full-screen view over the whole activity by adding it to the window's decor view,
 * and removes it on hide; both callbacks share two fields that are set together and cleared
 * together.
 */
package tv.ralvenor.android.views;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

// The web screen's chrome client: a page's video asking for full screen is shown over the whole
// activity until the page leaves full screen.
public class ChromeClient extends WebChromeClient {

    private final Activity activity;
    private View customView;
    private CustomViewCallback customViewCallback;

    public ChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view is shown at a time: a second request is declined at once through
        // its own callback.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        decor().addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        decor().removeView(customView);
        customView = null;
        // The stored callback is told only after removal, so the WebView learns the view is gone.
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }

    private ViewGroup decor() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }
}
