package tv.ralvenor.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import bridge.JsBridge;

import tv.ralvenor.android.utils.AppUtils;

/**
 * A web tab: the page of its "urlLink" argument (on the server's site when relative), with the app's
 * `tv` bridge on the pages of that site.
 */
public class ReadFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        final String url = AppUtils.absoluteUrl(requireArguments().getString("urlLink"));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Each navigation hands the starting url and the new link to the bridge. Returning
                // false lets the WebView load the link itself.
                JsBridge.exposeTo(getActivity(), view, url, link);
                return false;
            }
        });
        // Added before loadUrl so the bridge exists from the first page on.
        webView.addJavascriptInterface(new JsBridge(getActivity(), webView), "tv");
        webView.loadUrl(url);
        return webView;
    }
}
