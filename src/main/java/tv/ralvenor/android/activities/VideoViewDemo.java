/*
 * Plays the media at videoPath in a VideoView with the platform MediaController attached.
 * videoPath must already be set when onCreate runs, since it is handed to the view there.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ralvenor.video.R;

public class VideoViewDemo extends Activity {

    String videoPath;
    private VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoview);

        videoView = findViewById(R.id.surface_view);
        videoView.setVideoPath(videoPath);

        MediaController controller = new MediaController(this);
        videoView.setMediaController(controller);//设置控制器显示
        videoView.requestFocus();
    }
}
