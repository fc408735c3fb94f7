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
 * `tv` bridge.
 */
public class ReadFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JsBridge(getActivity(), webView), "tv");
        webView.loadUrl(AppUtils.absoluteUrl(requireArguments().getString("urlLink")));
        return webView;
    }
}
