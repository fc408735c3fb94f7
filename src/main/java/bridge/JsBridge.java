package bridge;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import events.JsCallEvent;
import events.MainRequestEvent;
import events.ShareEvent;
import events.ToastEvent;
import events.WebViewOpenEvent;

import tv.ralvenor.android.rest.model.ShareResponse;

/**
 * The `tv` object the app's web pages call; each call is posted as an event for the screens. Only the
 * pages of the site that the app opened have it.
 */
public class JsBridge {

    public JsBridge(Activity activity, WebView webView) {
    }

    /**
     * Called before the view goes to url: a page on the site of the page the app opened (startUrl)
     * gets the bridge, a page on another site has none.
     */
    public static void exposeTo(Activity activity, WebView webView, String startUrl, String url) {
        // Only hosts are compared, so scheme, port and path do not matter. Two URLs that both lack
        // a host count as the same site.
        if (TextUtils.equals(Uri.parse(startUrl).getHost(), Uri.parse(url).getHost())) {
            // Adding or removing the interface takes effect from the next page load, which is why
            // this must run before the view loads url.
            webView.addJavascriptInterface(new JsBridge(activity, webView), "tv");
        } else {
            webView.removeJavascriptInterface("tv");
        }
    }

    /** The page asks the app to call its JavaScript function back. */
    @JavascriptInterface
    public void callback(String functionName) {
        // Bridge methods run on a WebView thread, not the main thread, so each one only posts an
        // event.
        EventBus.getDefault().post(new JsCallEvent(functionName));
    }

    /** {"title", "url", "image", "description"} of what the page shares. */
    @JavascriptInterface
    public void share(String json) {
        // Malformed JSON makes Gson throw here; a null string gives a ShareEvent holding null.
        EventBus.getDefault().post(new ShareEvent(new Gson().fromJson(json, ShareResponse.class)));
    }

    @JavascriptInterface
    public void openMain() {
        EventBus.getDefault().post(new MainRequestEvent());
    }

    /** Opens a page in the app (internal) or in the browser. */
    @JavascriptInterface
    public void openUrl(String title, String url, boolean internal) {
        EventBus.getDefault().post(new WebViewOpenEvent(internal, title, url));
    }

    @JavascriptInterface
    public void toast(String message) {
        EventBus.getDefault().post(new ToastEvent(message));
    }
}
