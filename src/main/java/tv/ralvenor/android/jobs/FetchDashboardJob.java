/*
 * Background job that gathers the dashboard counts and posts them as a DashboardEvent. With no
 * token, it builds the response entirely from the local history, download, favorite and note
 * stores. With a token, it asks the controller for the dashboard and then overwrites only the
 * download count with the local one. The token and appVersion are set through the setters before
 * the job runs.
 */
package tv.ralvenor.android.jobs;

import android.text.TextUtils;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import controller.FytvController;

import data.FavoriteStore;
import data.DownloadStore;
import data.HistoryStore;
import data.NoteStore;

import de.greenrobot.event.EventBus;

import events.DashboardEvent;

import java.util.concurrent.atomic.AtomicInteger;

import tv.ralvenor.android.rest.model.DashboardResponse;

public class FetchDashboardJob extends Job {
    private static final String GROUP = "fetch-movies";
    private static final AtomicInteger instanceCounter = new AtomicInteger(0);
    private final int id = FetchDashboardJob.instanceCounter.incrementAndGet();

    FytvController fytvController;

    private String token;
    private String appVersion;

    public FetchDashboardJob() {
        super(new Params(Priority.MOVIES).groupBy(GROUP));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {

        if (id!= FetchDashboardJob.instanceCounter.get()) {
            // A newer job of this type has been created since; skip this one.
            return;
        }

        // TextUtils.isEmpty treats a null or zero-length token as missing, so either one takes the
        // local branch.
        if (TextUtils.isEmpty(token)) {
            // Not logged in: build the dashboard from local counts only.
            DashboardResponse response = new DashboardResponse();
            DashboardResponse.DashboardBean dashboardBean = new DashboardResponse.DashboardBean();
            // The bean holds counts as strings, so each count is converted; for example, a count
            // of 12 is stored as "12".
            dashboardBean.setHistory(String.valueOf(HistoryStore.getInstance().getCount()));
            dashboardBean.setDownload(String.valueOf(DownloadStore.getInstance().getCount()));
            dashboardBean.setFavorite(String.valueOf(FavoriteStore.getInstance().getCount()));
            dashboardBean.setNotepad(String.valueOf(NoteStore.getInstance().getCount()));

            response.setData(dashboardBean);

            EventBus.getDefault().post(new DashboardEvent(response));
        } else {
            DashboardResponse response = fytvController.getDashboard(token, appVersion);

            // The server's download figure is replaced by the local DownloadStore count, so both
            // branches report downloads from the local store; this line expects a non-null
            // response with non-null data.
            response.getData().setDownload(String.valueOf(DownloadStore.getInstance().getCount()));

            EventBus.getDefault().post(new DashboardEvent(response));
        }

    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Failures cancel the job with no retry, so no DashboardEvent is posted for that run.
        return RetryConstraint.CANCEL;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
