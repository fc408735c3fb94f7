/*
 * Main screen that holds a FragmentTabHost of bottom tabs and reacts to app-wide EventBus events.
 * onCreate builds the tabs from a menu JSON list stored in configStore. When that list is absent
 * or empty, it adds three fixed tabs for home, category and mine instead. When a login token is
 * stored, it queues a member-account fetch, and the MemberAccountEvent handler writes the account
 * fields into userStore. configStore and userStore are not assigned here, and onCreate reads both,
 * so they must be set before it runs; the other handlers open links, show toasts, refetch the
 * account on login and queue catalog jobs.
 */
package tv.ralvenor.android.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.birbit.android.jobqueue.JobManager;
import com.ralvenor.video.R;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import events.DatelineChangedEvent;
import events.LoginStateEvent;
import events.MemberAccountEvent;
import events.ToastEvent;
import events.WebViewOpenEvent;

import tv.ralvenor.android.fragments.CategoryFragment;
import tv.ralvenor.android.fragments.HomeFragment;
import tv.ralvenor.android.fragments.MineFragment;
import tv.ralvenor.android.fragments.ReadFragment;
import tv.ralvenor.android.fragments.WebViewFragment;

import com.google.gson.reflect.TypeToken;

import prefs.LoginPrefs;
import prefs.PlayerSession;

import java.util.ArrayList;
import java.util.List;

import helpers.ActivityHelper;
import tv.ralvenor.android.utils.AppUtils;

import tv.ralvenor.android.utils.ToastUtils;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.bean.BottomMenu;
import tv.ralvenor.android.jobs.FetchAllCategoriesJob;
import tv.ralvenor.android.jobs.FetchAllCategoriesJob_;
import tv.ralvenor.android.jobs.FetchAllMovIdCategoriesJob_;
import tv.ralvenor.android.jobs.FetchAllVideosJob;
import tv.ralvenor.android.jobs.FetchAllVideosJob_;
import tv.ralvenor.android.jobs.FetchMemberAccountJob;
import tv.ralvenor.android.jobs.FetchMemberAccountJob_;
import tv.ralvenor.android.utils.Tools;

public class MainActivity extends BaseFYTVActivity {
    /**
     * Set in onCreate once the layout exists, and nulled in onDestroy.
     */
    private FragmentTabHost tabHost = null;
    /**
     * Holds only the most recently built indicator; each tab already keeps its own view through
     * setIndicator.
     */
    private View tabIndicatorView = null;
    /**
     * configStore supplies the bottom-menu JSON and userStore the login token and account fields;
     * both are read during onCreate, so they must be assigned before it runs.
     */
    PlayerSession configStore;
    LoginPrefs userStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The job manager is taken before fetchMemberAccount, which queues its job on it.
        jobManager = RalveNorTvApplication.getInstance().getJobManager();
        AppUtils.init(this);
        // Registered before any job is queued so the handlers below are already subscribed when
        // one finishes.
        EventBus.getDefault().register(this);
        fetchMemberAccount();
        setContentView(R.layout.activity_main_new);
        tabHost = findViewById(android.R.id.tabhost);
        // setup must come before any addTab; R.id.realtabcontent is the container the tab
        // fragments are placed in.
        tabHost.setup(this, this.getSupportFragmentManager(), R.id.realtabcontent);
        // loadBottomMenus adds its own tabs and returns true; false means nothing usable was
        // stored, so the three default tabs are added with the tags home, activity and mine.
        if (!loadBottomMenus()) {
            tabIndicatorView = createTabIndicator("首页", R.layout.live_indicator, R.drawable.home, null);
            tabHost.addTab(tabHost.newTabSpec("home")
                            .setIndicator(tabIndicatorView),
                    HomeFragment.class, null);
            tabIndicatorView = createTabIndicator("分类", R.layout.live_indicator, R.drawable.category, null);
            tabHost.addTab(tabHost.newTabSpec("activity")
                            .setIndicator(tabIndicatorView),
                    CategoryFragment.class, null);
            tabIndicatorView = createTabIndicator("我的", R.layout.live_indicator, R.drawable.mine
                    , null);
            tabHost.addTab(tabHost.newTabSpec("mine")
                            .setIndicator(tabIndicatorView),
                    MineFragment.class, null);
        }
        ActivityHelper.attach(this);
    }

    /**
     * Shared job queue from the application object; it is assigned in onCreate and used by every
     * fetch method here.
     */
    JobManager jobManager;


    /**
     * Queues an account fetch that carries the stored token and the app version; when no token is
     * stored it does nothing.
     */
    private void fetchMemberAccount() {
        if (!TextUtils.isEmpty(userStore.token().get())) {
            FetchMemberAccountJob accountJob = FetchMemberAccountJob_.getInstance_(this);
            accountJob.setToken(userStore.token().get());
            accountJob.setAppVersion(Tools.getVersion(this));
            jobManager.addJobInBackground(accountJob);
        }
    }

    /**
     * Inflates one tab indicator and fills in its text and icon. defIcon is set first so it shows
     * when imgUri is null or empty, and Picasso also uses it as the placeholder while the remote
     * icon loads.
     */
    private View createTabIndicator(String tabName, int resId, int defIcon, String imgUri) {
        View indicatorView = getLayoutInflater().inflate(resId, null);
        TextView tipsTextView = indicatorView.findViewById(R.id.tabText);
        tipsTextView.setText(tabName);
        ImageView imageViewIcon = indicatorView.findViewById(R.id.img);
        imageViewIcon.setImageResource(defIcon);
        if (!TextUtils.isEmpty(imgUri)) {
            Picasso.get()
                    .load(imgUri)
                    .placeholder(defIcon)
                    .into(imageViewIcon);
        }
        return indicatorView;
    }

    /**
     * Builds tabs from the JSON list in configStore and returns whether that list was usable. It
     * returns true for any non-empty list, even one whose entries all have unknown types or values
     * and so add no tab.
     */
    private boolean loadBottomMenus() {
        String menusJson = configStore.bottomMenus().get();
        if (!TextUtils.isEmpty(menusJson)) {
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type so Gson builds BottomMenu objects
            // rather than maps.
            List<BottomMenu> menus = gson.fromJson(menusJson, new TypeToken<ArrayList<BottomMenu>>() {
            }.getType());
            if (menus != null && !menus.isEmpty()) {
                int defaultTab = 0;
                for (int x = 0; x < menus.size(); x++) {
                    BottomMenu bottomMenu = menus.get(x);
                    // A later flagged entry overrides an earlier one: with default_page 1 at
                    // indices 1 and 3, defaultTab ends as 3. This is an index into menus, so it
                    // matches the tab index only when every earlier entry added a tab.
                    if (bottomMenu.getDefault_page() == 1) defaultTab = x;
                    // activity entries map the values home, category and my to the native
                    // fragments; any other value adds nothing.
                    if (bottomMenu.getType().equals("activity")) {
                        if (bottomMenu.getValue().equals("home")) {
                            tabIndicatorView = createTabIndicator(bottomMenu.getName(), R.layout.live_indicator, R.drawable.home, bottomMenu.getIcon());
                            // Tabs built from menus are tagged with the menu name, not with the
                            // fixed tags used by the fallback.
                            tabHost.addTab(tabHost.newTabSpec(bottomMenu.getName())
                                            .setIndicator(tabIndicatorView),
                                    HomeFragment.class, null);
                        } else if (bottomMenu.getValue().equals("category")) {
                            tabIndicatorView = createTabIndicator(bottomMenu.getName(), R.layout.live_indicator, R.drawable.category, bottomMenu.getIcon());
                            tabHost.addTab(tabHost.newTabSpec(bottomMenu.getName())
                                            .setIndicator(tabIndicatorView),
                                    CategoryFragment.class, null);
                        } else if (bottomMenu.getValue().equals("my")) {
                            tabIndicatorView = createTabIndicator(bottomMenu.getName(), R.layout.live_indicator, R.drawable.mine, bottomMenu.getIcon());
                            tabHost.addTab(tabHost.newTabSpec(bottomMenu.getName())
                                            .setIndicator(tabIndicatorView),
                                    MineFragment.class, null);
                        }
                    } else if (bottomMenu.getType().equals("browser")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("urlLink", bottomMenu.getValue());
                        tabIndicatorView = createTabIndicator(bottomMenu.getName(), R.layout.live_indicator, R.drawable.yqk, bottomMenu.getIcon());
                        tabHost.addTab(tabHost.newTabSpec(bottomMenu.getName())
                                        .setIndicator(tabIndicatorView),
                                WebViewFragment.class, bundle);
                    } else if (bottomMenu.getType().equals("webview")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("urlLink", bottomMenu.getValue());
                        // webview entries choose the fragment by engine: x5 gives WebViewFragment,
                        // and any other engine or none gives ReadFragment, each with urlLink set
                        // to the value.
                        if (!TextUtils.isEmpty(bottomMenu.getEngine())) {
                            if (bottomMenu.getEngine().equals("x5")) {
                                tabIndicatorView = createTabIndicator(bottomMenu.getName(), R.layout.live_indicator, R.drawable.yqk, bottomMenu.getIcon());
                                tabHost.addTab(tabHost.newTabSpec(bottomMenu.getName())
                                                .setIndicator(tabIndicatorView),
                                        WebViewFragment.class, bundle);
                            } else {
                                tabIndicatorView = createTabIndicator(bottomMenu.getName(), R.layout.live_indicator, R.drawable.read, bottomMenu.getIcon());
                                tabHost.addTab(tabHost.newTabSpec(bottomMenu.getName())
                                                .setIndicator(tabIndicatorView),
                                        ReadFragment.class, bundle);
                            }
                        } else {
                            tabIndicatorView = createTabIndicator(bottomMenu.getName(), R.layout.live_indicator, R.drawable.read, bottomMenu.getIcon());
                            tabHost.addTab(tabHost.newTabSpec(bottomMenu.getName())
                                            .setIndicator(tabIndicatorView),
                                    ReadFragment.class, bundle);
                        }
                    }
                }
                // Applied only after all tabs exist, since setCurrentTab selects among the tabs
                // already added.
                tabHost.setCurrentTab(defaultTab);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tabHost = null;
        // Any failure while unregistering is swallowed so it cannot escape onDestroy.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable throwable) {
        }

    }

    @Override
    public void onBackPressed() {
        // Back from any tab other than the first returns to tab 0; only on tab 0 does back fall
        // through to the default handling.
        if (tabHost.getCurrentTab() != 0) {
            tabHost.setCurrentTab(0);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Internal links open in WebViewActivity_ with the event's title. Others go to whichever app
     * handles ACTION_VIEW for the parsed URL.
     */
    public void onEventMainThread(final WebViewOpenEvent event) {
        if (event.isInternal()) {
            WebViewActivity_.intentBuilder(this).title(event.getTitle()).url(event.getUrl()).start();
        } else {
            Uri uri = Uri.parse(event.getUrl());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * The catalog changed on the server, whichever tab shows: fetch the categories, their videos and
     * the videos again.
     */
    public void onEventMainThread(final DatelineChangedEvent event) {
        FetchAllCategoriesJob categories = FetchAllCategoriesJob_.getInstance_(this);
        // The categories job and the videos job carry the refresh flag; the movid category job is
        // queued without it.
        categories.setNeedRefresh(true);
        jobManager.addJobInBackground(categories);
        jobManager.addJobInBackground(FetchAllMovIdCategoriesJob_.getInstance_(this));
        FetchAllVideosJob videos = FetchAllVideosJob_.getInstance_(this);
        videos.setNeedRefresh(true);
        jobManager.addJobInBackground(videos);
    }

    public void onEventMainThread(final ToastEvent event) {
        ToastUtils.show(this, event.getMessage());
    }

    public void onEventMainThread(final LoginStateEvent event) {
        // Only a login triggers a fetch; a logout event is ignored here.
        if (event.isLoggedIn()) {
            fetchMemberAccount();
        }

    }


    public void onEventMainThread(final MemberAccountEvent event) {
        Log.e("tovi", "fetchedAuthWechatAppEvent");
        // Four account fields are copied into userStore each time an account event arrives.
        userStore.username().put(event.getAccount().getData().getUsername());
        userStore.nickname().put(event.getAccount().getData().getNickname());
        userStore.userId().put(event.getAccount().getData().getUserid());
        userStore.avatar().put(event.getAccount().getData().getHeadimgurl());
        // A vmobile value of 0 opens LoginActivity_ in bind mode; any other value leaves the
        // screen as it is.
        if (event.getAccount().getData().getVmobile() == 0) {
            LoginActivity_
                    .newIntent(this)
                    .bindMode(true)
                    .start();
        }

    }

}
