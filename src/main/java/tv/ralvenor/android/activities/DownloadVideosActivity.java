/*
 * Shows the downloads screen by adding a DownloadVideosFragment into the layout's container. The
 * video passed through the intent is exposed through getVideo. The activity registers on the
 * EventBus in onCreate and unregisters in onDestroy, and download events are received but not
 * acted on.
 */
package tv.ralvenor.android.activities;

import android.os.Bundle;
import android.view.View;

import com.ralvenor.video.R;

import de.greenrobot.event.EventBus;

import events.VideoDownloadEvent;

import tv.ralvenor.android.fragments.DownloadVideosFragment;
import tv.ralvenor.android.fragments.DownloadVideosFragmentFactory;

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
		// Setting the layout here is when the subclass injects the views, so headView is bound and
		// initViews runs inside this call.
		setContentView(R.layout.activity_download_videos);

        // On recreation the fragment manager restores the earlier fragment itself. Adding another
        // one here would stack a second list in the container.
        if (savedInstanceState != null) return;
        DownloadVideosFragment listFragment = DownloadVideosFragmentFactory.builder().build();
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentLayout, listFragment).commit();
		 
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
