/*
 * Lists the latest videos from VideoRepository in a grid and reloads them when a
 * FetchAllVideosEvent arrives. It loads at once while in the foreground; otherwise needsRefresh
 * defers the load to onResume.
 */
package tv.ralvenor.android.activities;

import android.widget.GridView;

import adapters.VideoAdapter;

import java.util.List;

import events.BusEvent;
import events.FetchAllVideosEvent;

import data.VideoRepository;

import tv.ralvenor.android.Video;
import tv.ralvenor.android.views.HeadView;
import de.greenrobot.event.EventBus;

public class LatestVideoActivity extends BaseFYTVActivity {

	GridView videoGrid;
	HeadView headView;

	private VideoAdapter adapter;

	/**
	 * Flag that indicates we need to refresh the data once the Activity resumes
	 * (e.g. because the underlying data changed while we were paused)
	 */
	private boolean needsRefresh = true;

	public void onEventMainThread(BusEvent busEvent) {

	}

	public void onEventMainThread(FetchAllVideosEvent event) {
		refreshIfNeeded();
	}

	/**
	 * An event that arrives while not in the foreground only sets needsRefresh; onResume then
	 * loads and clears it.
	 */
	private void refreshIfNeeded() {
		if (isInForeground()) {
			loadLatestVideos();
		} else {
			needsRefresh = true;
		}
	}

	void setupAdapter() {
		adapter = new VideoAdapter(getLayoutInflater());
		videoGrid.setAdapter(adapter);
		headView.setTitle("最近更新");

		// Registration happens after the adapter exists, so a showVideos triggered by an event
		// finds it set.
		EventBus.getDefault().register(this);		// for receiving Events (i.e. onEventMainThread())
	}

	void loadLatestVideos() {
		List<Video> latestVideos = VideoRepository.getInstance().getLatestVideos();
		showVideos(latestVideos);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			EventBus.getDefault().unregister(this);
		} catch (Throwable t) {}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag starts true, so the first resume always loads.
		if (needsRefresh) {
			loadLatestVideos();
			needsRefresh = false;
		}
	}

	void openVideoDetail(Video video) {
		VideoDetailActivity_.intentBuilder(this).video(video).start();
	}

	/**
	 * Only setupAdapter assigns adapter, so this must run after it.
	 */
	void showVideos(List<Video> videos) {
		adapter.setVideos(videos);
	}
}
