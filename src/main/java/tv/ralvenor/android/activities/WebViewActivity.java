/*
 * Hosts a web page in a WebView with JavaScript and DOM storage on and file access off, and routes
 * navigation between the page and the app. The URL comes from the extras-backed currentUrl or,
 * when the Intent carries a data URI, is rebuilt from that URI's path. Link clicks are sorted by
 * scheme into external intents, the movie detail screen or in-page loading, and JsBridge is told
 * of each http(s) move. The page can call back through the object exposed as "tv". EventBus events
 * reach the onEventMainThread methods between setupWebView, which registers, and onDestroy, which
 * unregisters.
 */
package tv.ralvenor.android.activities;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import events.FetchAboutEvent;
import events.JsCallEvent;
import events.MainRequestEvent;
import events.ShareEvent;

import prefs.PlayerSession;

import java.util.List;

import tv.ralvenor.android.utils.ShareUtils;

import bridge.JsBridge;

import util.ActivityNavigator;
import tv.ralvenor.android.utils.AppUtils;
import tv.ralvenor.android.utils.ViewUtils;

import tv.ralvenor.android.jobs.FetchAboutJob;
import tv.ralvenor.android.views.ChromeClient;
import tv.ralvenor.android.views.HeadView;

import de.greenrobot.event.EventBus;

public class WebViewActivity extends BaseFYTVActivity {
    HeadView headView;
    WebView webView;
    String title;
    String currentUrl;
    boolean hideHeader;
    FetchAboutJob fetchAboutJob;
    PlayerSession urlProvider;

    private ProgressDialog progressDialog;

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * Expects headView, webView, title, currentUrl, hideHeader and urlProvider to be set before it
     * runs.
     */
    void setupWebView() {
        Uri intentData = getIntent().getData();
        // A data URI overrides any extras URL and always hides the header. For example, path
        // segments [movie, 42] give wapUrl + "/#/movie/42". Segments past the second are ignored,
        // and zero or one segment falls back to the home page URL.
        if (intentData != null) {
            hideHeader = true;
            List<String> params = intentData.getPathSegments();
            if (params.size() > 1) {
                String path = params.get(0);
                String param = params.get(1);
                currentUrl = urlProvider.wapUrl().get() + "/#/" + path + "/" + param;
            } else {
                currentUrl = urlProvider.homePageUrl().get();
            }
        }

        headView.setTitle(title);
        if (hideHeader) {
            ViewUtils.hide(headView, true);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 支持javascript
        settings.setAllowFileAccess(false);

        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // Mixed-content mode exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString("android/tv.ralvenor/4.1.0");

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key-up so one back press gives one step. It tells JsBridge about
                // the move from currentUrl to the previous history entry, then goes back and
                // consumes the key. With no history it returns false so the activity handles back
                // itself.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
                    if (webView.canGoBack()) {
                        WebBackForwardList history = webView.copyBackForwardList();
                        JsBridge.exposeTo(WebViewActivity.this, webView, currentUrl, history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl());
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        // Downloads are not handled inside the WebView; the URL is handed to whatever app handles
        // ACTION_VIEW for it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse(url));
                startActivity(webIntent);
            }
        });


        webView.addJavascriptInterface(new JsBridge(this, webView), "tv");

        webView.setWebChromeClient(new ChromeClient(this));
        webView.setWebViewClient(new WebViewClient() {
            // On Lollipop and later the request's URL is passed to the String overload, so both
            // overloads share one routing rule.
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    return this.shouldOverrideUrlLoading(view, url);
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            // Returns true when the app has taken the URL, and false only for http/https, which
            // the WebView then loads itself. Other schemes go to an external ACTION_VIEW. If
            // starting it throws, for example when nothing handles the scheme, the error is
            // dropped and the WebView still skips the URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent in = new Intent();
                    in.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(url);
                    in.setData(uri);
                    startActivity(in);
                    return true;
                } else if (url.startsWith("fuyintv://tv/movie")) {
                    Uri movie = Uri.parse(url);

                    VideoDetailActivity_.intentBuilder(WebViewActivity.this).withWebMovieId(AppUtils.queryId(movie, "movid")).withWebUrlId(AppUtils.queryId(movie, "urlid")).start();
                    return true;
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    JsBridge.exposeTo(WebViewActivity.this, view, currentUrl, url);
                    return false;
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        // Listeners and clients are attached before the first load so they apply to it.
        webView.loadUrl(currentUrl);

        EventBus.getDefault().register(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * After the parent's teardown the page is asked to stop its media through
     * window.stopAllMedia(). Unregistering is wrapped so any throwable there, such as when the
     * activity was never registered, cannot escape onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.loadUrl("javascript:window.stopAllMedia()");

        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
        }
    }

    public void onEventMainThread(FetchAboutEvent event) {
        Log.e("dana", "fetchAboutJob");
        dismissProgress();
    }

    /**
     * Calls the named global JavaScript function with no arguments: a function name of refresh
     * becomes javascript:refresh().
     */
    public void onEventMainThread(JsCallEvent event) {
        webView.loadUrl("javascript:" + event.getFunctionName() + "()");
    }

    public void onEventMainThread(MainRequestEvent event) {
        ActivityNavigator.open(this, MainActivity_.class);
    }

    /**
     * Opens the share flow with the title, URL, image URL and description carried by the event.
     */
    public void onEventMainThread(ShareEvent event) {
        ShareUtils.share(this, event.getTitle(), event.getUrl(), event.getImageUrl(), event.getDescription(), "");
    }

    void notifyJsCallback() {
        webView.loadUrl("javascript:java_call_js_without_param()");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
