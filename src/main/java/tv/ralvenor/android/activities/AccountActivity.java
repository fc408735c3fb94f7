/*
 * Shows an account menu with one entry. After a confirmation dialog, that entry queues a
 * FetchLogOffJob carrying the stored token. When the FetchLogOffEvent arrives with code 0, local
 * history, favorites and login prefs are cleared, a LoginStateEvent(false) is posted and the
 * screen closes. Any other code only shows the server's message. AccountActivity_ assigns the
 * views, adapter and userSession before initView runs.
 */
package tv.ralvenor.android.activities;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.birbit.android.jobqueue.JobManager;
import com.ralvenor.video.R;

import events.FetchLogOffEvent;
import events.LoginStateEvent;

import data.FavoriteStore;
import data.HistoryStore;

import java.util.ArrayList;

import tv.ralvenor.android.utils.AppUtils;
import tv.ralvenor.android.utils.ProgressDialogs;

import tv.ralvenor.android.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import prefs.LoginPrefs;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.bean.MoreListItemBean;
import tv.ralvenor.android.jobs.FetchAboutJob;
import tv.ralvenor.android.jobs.FetchLogOffJob;
import tv.ralvenor.android.jobs.FetchLogOffJob_;
import tv.ralvenor.android.views.HeadView;

import adapters.MoreListAdapter;

public class AccountActivity extends BaseFYTVActivity {

    private ProgressDialog progressDialog;

    HeadView headView;

    ListView moreList;

    MoreListAdapter adapter;

    FetchAboutJob fetchAboutJob;

    JobManager jobManager;

    LoginPrefs userSession;

    private ArrayList<MoreListItemBean> items = new ArrayList<>();
    /**
     * labels and icons are parallel arrays read with the same index in initView, so they must stay
     * the same length. The loop is driven by icons.length.
     */
    private String labels[] = {
            "注销账户",
    };
    private int icons[] = {
            R.drawable.ic_write_off,
    };
    
    void initView() {
        headView.setTitle("账户与安全");

        jobManager = RalveNorTvApplication.getInstance().getJobManager();

        // Each item gets an icon and a label. The icon id also serves as the key that
        // onMoreItemClick checks.
        for (int i = 0; i < icons.length; i++) {
            MoreListItemBean item = new MoreListItemBean();
            item.setImgId(icons[i]);
            item.setText(labels[i]);
            items.add(item);
        }
        moreList.setAdapter(adapter);
        adapter.setItems(items);
        EventBus.getDefault().register(this);

    }

    void onMoreItemClick(MoreListItemBean item) {
        // Items are told apart by drawable id, so two entries sharing an icon would trigger the
        // same action.
        if (item.getImgId() == R.drawable.ic_write_off) {
          AppUtils.showConfirmDialog(AccountActivity.this, new MaterialDialog.SingleButtonCallback() {
              @Override
              public void onClick(MaterialDialog dialog, DialogAction which) {
                  logOff();
              }
          });
        }
    }

    public void showProgress() {
        dismissProgress();
        progressDialog = ProgressDialogs.show(this);
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
        }
    }

    public void onEventMainThread(FetchLogOffEvent event) {
        Log.e("mira", "fetchedLogOffEvent");
        dismissProgress();
        // Code 0 is the success case. Local data is cleared only then, so a refused request keeps
        // the user's history, favorites and login.
        if (event.getResponse().getCode() == 0 ) {
        	//注销账户
        	HistoryStore.getInstance().clear();
            FavoriteStore.getInstance().clearAll();
            userSession.clear();
            EventBus.getDefault().post(new LoginStateEvent(false));

            ToastUtils.show(AccountActivity.this,event.getResponse().getMsg());
            finish();
        } else {
        	ToastUtils.show(AccountActivity.this,event.getResponse().getMsg());
        }
    }

    private void logOff() {
    	// With no stored token, no job is queued and no dialog appears, so the confirm has no
    	// visible effect.
    	if (!TextUtils.isEmpty(userSession.token().get())) {
        	FetchLogOffJob fetchLogOffJob = FetchLogOffJob_.getInstance_(this);
        	fetchLogOffJob.setToken(userSession.token().get());
        	jobManager.addJobInBackground(fetchLogOffJob);
        	// The dialog stays up until onEventMainThread dismisses it when the log-off result
        	// arrives.
        	showProgress();
    	}
    }
}
