/*
 * Shows the signed-in user's playback history in a paged grid backed by server jobs. initViews
 * sets up the grid with infinite scroll, registers on the EventBus and requests the first page.
 * Each HistoryLoadedEvent stores the response that drives the last-page check and appends its
 * entries. Tapping an entry rebuilds a RecentVideo from it and opens the video detail screen. A
 * confirmed delete queues a job and records the entry in pendingBean, which the ErrorEvent handler
 * removes from the adapter when the error code is 0.
 */
package tv.ralvenor.android.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.birbit.android.jobqueue.JobManager;
import com.ralvenor.video.R;

import de.greenrobot.event.EventBus;

import events.ErrorEvent;
import events.HistoryLoadedEvent;
import events.LoginStateEvent;
import events.RecentVideoEditedEvent;

import data.VideoRepository;

import prefs.LoginPrefs;

import java.util.Date;

import tv.ralvenor.android.utils.ProgressDialogs;

import tv.ralvenor.android.utils.ToastUtils;
import tv.ralvenor.android.utils.ViewUtils;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.RecentVideo;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.jobs.FetchDeleteHistoryJob;
import tv.ralvenor.android.jobs.FetchDeleteHistoryJob_;
import tv.ralvenor.android.jobs.FetchHistoryIndexJob;
import tv.ralvenor.android.jobs.FetchHistoryIndexJob_;
import tv.ralvenor.android.rest.model.HistoryResponse;
import tv.ralvenor.android.utils.Tools;
import tv.ralvenor.android.views.HeadView;
import tv.ralvenor.android.views.InfiniteScroll;

import adapters.HistoryAdapter;
import adapters.LocalRecentVideoAdapter;

public class MyRecentVideoActivity extends BaseFYTVActivity {
	
	GridView gridView;
	View deleteHintView;
	
	LoginPrefs userSession;

	private LocalRecentVideoAdapter localRecentAdapter;
	private HistoryAdapter recentAdapter;
	HeadView headView;
	JobManager jobManager;
	FetchHistoryIndexJob fetchIndexJob;

	/**
	 * Latest page response. It is null until the first page arrives, so the first loadNextPage
	 * skips the last-page check.
	 */
	private HistoryResponse historyResponse;

	private ProgressDialog progressDialog;

	/**
	 * Entry whose delete job was most recently queued; a later delete replaces it.
	 */
	private HistoryResponse.DataBeanX.DataBean pendingBean;
	private boolean firstLoad = true;
	private int page = 1;

	void openVideo(HistoryResponse.DataBeanX.DataBean bean) {
	    Video video = VideoRepository.getInstance().findById(bean.getTid());
        // paid is true only for paytype 2, and any other value counts as unpaid.
        boolean paid = bean.getPaytype() == 2;
        long urlId = bean.getUrlid();
        // The pay time is multiplied by 1000, so 1600 becomes 1600000, before it goes into the
        // RecentVideo.
        long payTime = bean.getPaytime() * 1000;
        long movId = bean.getMovid();
        // Only payTime, paid, urlId and movId come from the history entry; the current time and
        // empty strings fill the rest.
        RecentVideo recentVideo = new RecentVideo(payTime, new Date(), paid, false, "", "", "", "", urlId, movId);
        recentVideo.setVideo(video);
        VideoDetailActivity_.intentBuilder(this).video(video).recentVideo(recentVideo).start();
	}
	
	private void deleteHistory(HistoryResponse.DataBeanX.DataBean bean) {
        // Nothing is queued, remembered or shown without a stored token.
        if (!TextUtils.isEmpty(userSession.token().get())) {
            FetchDeleteHistoryJob job = FetchDeleteHistoryJob_.getInstance_(this);
            job.setToken(userSession.token().get());
            job.setHistoryId(bean.getId());
            job.setVideoId(bean.getTid());
            job.setAppVersion(Tools.getVersion(this));
            jobManager.addJobInBackground(job);
            // remembered so the entry can be removed once the delete result arrives
            pendingBean = bean;
            showProgress();
        }

	}

    void confirmDelete(final HistoryResponse.DataBeanX.DataBean bean) {
        new AlertDialog.Builder(this)
                .setMessage("您确定要删除该播放记录吗?")
                .setPositiveButton(getString(R.string.Ensure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteHistory(bean);
                    }
                })
                .setNegativeButton(getString(R.string.Cancel), null)
                .show();
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        }
    }

    private void loadNextPage() {
        if (!TextUtils.isEmpty(userSession.token().get())) {
            if (historyResponse != null) {
                // At the last page, for example current_page 5 of last_page 5, the user gets a
                // toast and no job is queued.
                if (historyResponse.getData().getCurrent_page() >= historyResponse.getData().getLast_page()) {
                    ToastUtils.show(this, "没有更多数据了！");
                    return;
                }
            }
            FetchHistoryIndexJob job = FetchHistoryIndexJob_.getInstance_(this);
            job.setToken(userSession.token().get());
            // Post-increment sends the current number and advances the field, so the first request
            // asks for page 1.
            job.setPage(page++);
            job.setAppVersion(Tools.getVersion(this));
            jobManager.addJobInBackground(job);
            showProgress();
        }
    }
	
	void initViews() {
		localRecentAdapter = new LocalRecentVideoAdapter(getLayoutInflater());
		recentAdapter = new HistoryAdapter(getLayoutInflater());
		gridView.setAdapter(recentAdapter);
        InfiniteScroll.attach(gridView, new InfiniteScroll.ScrollListener() {
            @Override
            public void onLoadMore(AbsListView view) {
                loadNextPage();
            }
        });
		jobManager = RalveNorTvApplication.getInstance().getJobManager();
		EventBus.getDefault().register(this);
		loadNextPage();
		headView.setTitle("播放记录");
		ViewUtils.hide(deleteHintView, false);
	}
	
	public void showProgress() {
		this.dismissProgress();
	    this.progressDialog = ProgressDialogs.show(this);
	}
	  
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissProgress();
		try {
			EventBus.getDefault().unregister(this);
		} catch (Throwable t) {

		}
	}

	public void onEventMainThread(RecentVideoEditedEvent event) {
		// Only logs; this event does not refresh the list.
		Log.e("dana","RecentVideoEditedEvent");
	}

	public void onEventMainThread(HistoryLoadedEvent event) {
        historyResponse = event.getResponse();
        dismissProgress();
        recentAdapter.addItems(historyResponse.getData().getData());
    }

	public void onEventMainThread(ErrorEvent event) {
		dismissProgress();
        // An error with code 0 is taken as the delete result, so pendingBean leaves the adapter.
        // Every error, whatever its code, is then rebroadcast as a logged-out state.
        if (event.getError().getCode() == 0) recentAdapter.removeItem(pendingBean);
		EventBus.getDefault().post(new LoginStateEvent(false));
	}
}
