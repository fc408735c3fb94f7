package tv.ralvenor.android.fragments;

import android.os.Bundle;

/**
 * The web tab of the menus whose engine is "x5", and the page fragment AgentWebViewActivity holds.
 */
public class WebViewFragment extends ReadFragment {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private final Bundle args = new Bundle();

        /**
         * Stored in the fragment's arguments under "urlLink", so the key must match the one the
         * page is read back with.
         */
        public Builder url(String url) {
            args.putString("urlLink", url);
            return this;
        }

        public WebViewFragment build() {
            WebViewFragment fragment = new WebViewFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
