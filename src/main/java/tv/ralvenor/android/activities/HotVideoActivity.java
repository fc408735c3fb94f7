/*
 * Shows hot videos in a grid. setupAdapter needs videoGrid and headView to be set first; it
 * attaches a VideoAdapter, sets the header title and fills the grid with VideoRepository's hot
 * list, read on the calling thread. openVideoDetail starts the detail screen for one video.
 */
package tv.ralvenor.android.activities;

import android.widget.GridView;

import adapters.VideoAdapter;

import java.util.List;
import data.VideoRepository;

import tv.ralvenor.android.Video;
import tv.ralvenor.android.views.HeadView;

/**
 * The most watched videos of the local catalog.
 */
public class HotVideoActivity extends BaseFYTVActivity {

	GridView videoGrid;
	HeadView headView;

	private VideoAdapter adapter;

	void setupAdapter() {
		adapter = new VideoAdapter(getLayoutInflater());
		videoGrid.setAdapter(adapter);
		headView.setTitle("热门视频");
		loadVideosAsync();
	}

	void loadVideosAsync() {
		showVideos(VideoRepository.getInstance().getHotVideos());
	}

	void showVideos(List<Video> videos) {
		adapter.setVideos(videos);
	}

	void openVideoDetail(Video video) {
		VideoDetailActivity_.intentBuilder(this).video(video).start();
	}
}
