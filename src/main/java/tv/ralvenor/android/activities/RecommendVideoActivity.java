/*
 * Shows recommended videos in a grid. setupViews runs once the views are bound: it builds the
 * adapter, shows the progress spinner, queues the fetch job and registers for events. After that,
 * onResume and each FetchAllRecommendVideosEvent read the cached list and hand it to the adapter.
 * pendingLoad holds back a reload requested while the screen is in the background until the next
 * resume.
 */
package tv.ralvenor.android.activities;

import android.widget.GridView;

import com.birbit.android.jobqueue.JobManager;
import com.ralvenor.video.R;

import adapters.RecommendVideoAdapter;

import java.util.List;

import events.FetchAllRecommendVideosEvent;
import events.VideoChangedEvent;

import prefs.PlayerSession;

import cache.RecommendVideoCache;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.RecommendVideo;
import tv.ralvenor.android.jobs.FetchAllRecommendVideosJob;
import tv.ralvenor.android.views.HeadView;
import tv.ralvenor.android.views.ProgressBarCircular;

import tv.ralvenor.android.utils.ToastUtils;
import tv.ralvenor.android.utils.ViewUtils;
import de.greenrobot.event.EventBus;

public class RecommendVideoActivity
		extends BaseFYTVActivity {
	GridView gridView;
	ProgressBarCircular progressBar;
	HeadView headView;

	private RecommendVideoAdapter adapter;

	PlayerSession dataHelper;
	FetchAllRecommendVideosJob fetchJob;
	JobManager jobManager;

	/**
	 * Starts true so the first onResume fills the grid from the cache.
	 */
	private boolean pendingLoad = true;

	void setupViews () {
		jobManager = RalveNorTvApplication.getInstance().getJobManager();

		adapter = new RecommendVideoAdapter(getLayoutInflater());
		gridView.setAdapter(adapter);

		headView.setTitle("推荐视频");
		headView.refresh();

		progressBar.setBackgroundColor(getResources().getColor(R.color.material_deep_teal_500));
		// The spinner is shown before the fetch job is queued and stays up until a non-empty list
		// arrives in showVideos.
		ViewUtils.hide(progressBar, false);

		jobManager.addJobInBackground(fetchJob);

		EventBus.getDefault().register(this);
	}

	void loadVideos () {
		showVideos(RecommendVideoCache.getInstance().getRecommendVideos());
	}

	void showVideos (List<RecommendVideo> videos) {
		adapter.setItems(videos);

		// An empty list keeps the spinner visible, for example while the cache is still empty.
		if (videos.size() > 0) {
			ViewUtils.hide(progressBar, true);
		}
	}

	@Override
	protected void onDestroy () {
		super.onDestroy();

		// Any failure while unregistering is swallowed so onDestroy still completes.
		try {
			EventBus.getDefault().unregister(this);
		} catch (Throwable igonre) { }
	}

	public void onEventMainThread (VideoChangedEvent event) {

	}

	@Override
	public void onResume () {
		super.onResume();

		if (pendingLoad) {
			loadVideos();
			pendingLoad = false;
		}
	}

	void openVideo (RecommendVideo video) {
		// A recommendation without a video only shows a toast and opens nothing.
		if (video.getVideo() == null) {
			ToastUtils.show(this, "视频不存在");
			return;
		}

		VideoDetailActivity_.intentBuilder(this).video(video.getVideo()).start();
	}

	public void onEventMainThread (FetchAllRecommendVideosEvent event) {
		retryLoad();
	}

	// reload now while visible, otherwise on the next resume
	private void retryLoad () {
		if (isInForeground()) loadVideos();
		else pendingLoad = true;
	}
}
