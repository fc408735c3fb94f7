/*
 * Shows text fetched in the background. initView queues fetchAboutJob with the app version and
 * login token, then shows a progress dialog. onEventMainThread gets the FetchAboutEvent, closes
 * the dialog and shows the returned content. AboutActivity_ assigns the views, fetchAboutJob and
 * userSession before it calls initView.
 */
package tv.ralvenor.android.activities;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.TextView;

import com.birbit.android.jobqueue.JobManager;

import events.FetchAboutEvent;

import prefs.LoginPrefs;

import tv.ralvenor.android.utils.ProgressDialogs;

import de.greenrobot.event.EventBus;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.jobs.FetchAboutJob;
import tv.ralvenor.android.utils.Tools;
import tv.ralvenor.android.views.HeadView;

public class AboutActivity extends BaseFYTVActivity {

    private ProgressDialog progressDialog;

    TextView aboutText;

    HeadView headView;

    FetchAboutJob fetchAboutJob;

    JobManager jobManager;

    LoginPrefs userSession;
    
    void initView() {
        headView.setTitle("关于我们");

        jobManager = RalveNorTvApplication.getInstance().getJobManager();
        fetchAboutJob.setAppVersion(Tools.getVersion(this));
        fetchAboutJob.setToken(userSession.token().get());
        // Registration comes before the job is queued, so the result event cannot be posted before
        // this activity is listening.
        EventBus.getDefault().register(this);
        jobManager.addJobInBackground(fetchAboutJob);
        showProgress();
    }

    public void showProgress() {
        // Any open dialog is cancelled first, so a second call does not stack a new dialog over
        // the old one.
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
        // The dialog is cancelled while the activity is destroyed. Any Throwable from unregister
        // is swallowed so destruction finishes.
        dismissProgress();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
        }
    }

    public void onEventMainThread(FetchAboutEvent event) {
        Log.e("mira","fetchAboutJob");
        dismissProgress();
        // A null response only closes the dialog and leaves the text unchanged.
        if (event.getResponse() != null) {
            aboutText.setText(event.getResponse().getContent());
        }
    }
}
