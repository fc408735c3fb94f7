/*
 * Hosts a WebViewFragment for urlLink, shows urlName in the header, and hides the header when
 * hideHeader is set. AgentWebViewActivity_ fills these fields from the intent extras and binds the
 * views before it calls showWebView.
 */
package tv.ralvenor.android.activities;

import android.content.res.Configuration;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.ralvenor.video.R;

import tv.ralvenor.android.fragments.WebViewFragment;

import prefs.PlayerSession;

import tv.ralvenor.android.utils.ViewUtils;

import tv.ralvenor.android.jobs.FetchAboutJob;
import tv.ralvenor.android.views.HeadView;

public class AgentWebViewActivity extends BaseFYTVActivity {

    View webviewHolder;

    HeadView headView;

    PlayerSession configStore;

    String urlLink;

    String urlName;

    boolean hideHeader;

    FetchAboutJob fetchAboutJob;

    void showWebView() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the holder, so calling this again shows only the
        // newest page.
        ft.replace(R.id.webviewHolder, WebViewFragment.builder().url(urlLink).build());
        ft.commit();
        headView.setTitle(urlName);
        if (hideHeader) {
            ViewUtils.hide(headView,true);
        }
    }

    void onButtonClick() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
