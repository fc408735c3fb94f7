package tv.ralvenor.android.activities;

import android.content.res.Configuration;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.ralvenor.video.R;

import web.WebViewBuilder;

import prefs.PlayerSession;

import uiutils.ViewUtils;

import tv.ralvenor.android.jobs.FetchAboutJob;
import tv.ralvenor.android.views.HeadView;

public class AgentWebViewActivity extends BaseFYTVActivity {

    View webviewHolder;

    HeadView headView;

    PlayerSession webFragment;

    String urlLink;

    String urlName;

    boolean hideHeader;

    FetchAboutJob fetchAboutJob;

    void showWebView() {
        FragmentTransaction ft = getSupportFragmentManager().m();
        ft.p(R.id.webviewHolder, WebViewBuilder.builder().url(urlLink).build());
        ft.h();
        headView.setTitle(urlName);
        if (hideHeader) {
            ViewUtils.setGone(headView,true);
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
