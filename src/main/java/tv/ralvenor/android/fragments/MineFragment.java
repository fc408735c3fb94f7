/*
 * Builds the profile tab from a header view and a list, and keeps both in step with the login
 * state. The fragment subscribes to EventBus from onCreateView until onDestroyView. Logging out
 * queues a job; a LogoutEvent then clears the saved login and posts LoginStateEvent(false). That
 * event comes back to this same fragment, which refreshes the header, the list and the dashboard
 * counts. The dashboard is also fetched again on every onResume.
 */
package tv.ralvenor.android.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import adapters.MoreListAdapter;

import com.ralvenor.video.R;

import de.greenrobot.event.EventBus;

import events.DashboardEvent;
import events.LoginStateEvent;
import events.LogoutEvent;

import java.util.ArrayList;

import prefs.LoginPrefs;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.activities.AboutActivity_;
import tv.ralvenor.android.activities.AccountActivity_;
import tv.ralvenor.android.bean.MoreListItemBean;
import tv.ralvenor.android.jobs.FetchDashboardJob;
import tv.ralvenor.android.jobs.FetchDashboardJob_;
import tv.ralvenor.android.jobs.FetchLogoutJob;
import tv.ralvenor.android.jobs.FetchLogoutJob_;
import tv.ralvenor.android.utils.Tools;
import tv.ralvenor.android.views.HeaderMyView;

/**
 * The 我的 tab: the user (or 登录), the counts of the lists with their tiles, about and account.
 */
public class MineFragment extends Fragment {

    /**
     * These texts are both the labels shown in the list and the keys the click handler compares
     * against, so changing one changes both.
     */
    private static final String ABOUT = "关于我们";
    private static final String ACCOUNT = "账户与安全";

    private HeaderMyView header;
    private MoreListAdapter adapter;
    private LoginPrefs loginPrefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Created before showItems runs, because showItems reads the token from it.
        loginPrefs = new LoginPrefs(getActivity());
        header = view.findViewById(R.id.headerMyView);
        header.findViewById(R.id.logoutButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        ListView moreList = view.findViewById(R.id.moreList);
        adapter = new MoreListAdapter(getActivity());
        moreList.setAdapter(adapter);
        moreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // Matched by label, not by position, so any item that is not ACCOUNT opens the
                // About screen.
                if (ACCOUNT.equals(adapter.getItem(position).getText())) {
                    AccountActivity_.createBuilder(MineFragment.this).start();
                } else {
                    AboutActivity_.createBuilder(MineFragment.this).start();
                }
            }
        });
        // Runs only after the adapter exists; the list is rebuilt again on each LoginStateEvent.
        showItems();
        // Registered here and unregistered in onDestroyView, so events only reach the fragment
        // while its views exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDashboard();
    }

    private void loadDashboard() {
        FetchDashboardJob job = FetchDashboardJob_.getInstance_(getActivity());
        // The current token, which may be empty when logged out; the job receives it as it is.
        job.setToken(loginPrefs.token().get());
        job.setAppVersion(Tools.getVersion(getActivity()));
        RalveNorTvApplication.getInstance().getJobManager().addJobInBackground(job);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void showItems() {
        ArrayList<MoreListItemBean> items = new ArrayList<>();
        items.add(item(R.drawable.ic_reading_grey, ABOUT));
        // TextUtils.isEmpty is true for null or "", so a logged-out user sees one item, About, and
        // a logged-in user sees two.
        if (!TextUtils.isEmpty(loginPrefs.token().get())) {
            items.add(item(R.drawable.ic_write_off, ACCOUNT));
        }
        adapter.setItems(items);
    }

    private static MoreListItemBean item(int icon, String text) {
        MoreListItemBean item = new MoreListItemBean();
        item.setImgId(icon);
        item.setText(text);
        return item;
    }

    private void logout() {
        FetchLogoutJob job = FetchLogoutJob_.getInstance_(getActivity());
        job.setToken(loginPrefs.token().get());
        job.setAppVersion(Tools.getVersion(getActivity()));
        RalveNorTvApplication.getInstance().getJobManager().addJobInBackground(job);
    }

    public void onEventMainThread(LogoutEvent event) {
        // Clears the saved login before posting, so handlers of the state event read an empty
        // token.
        loginPrefs.clear();
        // This fragment receives its own post, which runs the LoginStateEvent handler below.
        EventBus.getDefault().post(new LoginStateEvent(false));
    }

    public void onEventMainThread(LoginStateEvent event) {
        header.updateUserInfo();
        showItems();
        loadDashboard();
    }

    public void onEventMainThread(DashboardEvent event) {
        // A response without data leaves the counts the header already shows.
        if (event.getResponse() != null && event.getResponse().getData() != null) {
            header.showDashboardCounts(event.getResponse());
        }
    }
}
