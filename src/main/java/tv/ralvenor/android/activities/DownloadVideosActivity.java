package tv.ralvenor.android.activities;

import android.os.Bundle;
import android.view.View;

import com.ralvenor.video.R;

import eventbus.EventBus;

import events.VideoDownloadEvent;

import fragments.DownloadVideosFragment;
import fragments.DownloadVideosFragmentFactory;

import tv.ralvenor.android.Video;
import tv.ralvenor.android.views.HeadView;

public class DownloadVideosActivity extends BaseFYTVActivity {

    private View placeholderView = null;
    private String extraKey = "video";
    Video video;
    HeadView headView;

    void initViews() {
        headView.setTitle("下载");
        headView.setupForDownloads();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
		setContentView(R.layout.activity_download_videos);

        DownloadVideosFragment listFragment = DownloadVideosFragmentFactory.builder().build();
        s().m().b(R.id.fragmentLayout, listFragment).h();
		 
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable ignore) {
        }
    }

    public void onEventMainThread(VideoDownloadEvent event) {
    }
    public Video getVideo () {
        return video;
    }

}
