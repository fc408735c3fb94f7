/*
 * Shows the media session's current item: its title, elapsed and total time, a seek bar and a
 * play/pause button. State is read through the activity's MediaControllerCompat, but commands go
 * out as AudioCommandEvent posts on the EventBus, not through the controller. Once onMediaReady
 * runs, a main-thread ticker redraws the controls every second until onStop removes it.
 * showControls, hideControls and isMetadataAvailable fill hooks of BasePlayerActivity.
 */
package tv.ralvenor.android.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvenor.video.R;

import de.greenrobot.event.EventBus;

import events.AudioCommandEvent;

import utils.DateFormatter;

/**
 * The screen of the sound that plays in the media session (FMPlayService_): its title, where it
 * is, play/pause and seek.
 */
public class DefaultPlayerActivity extends BasePlayerActivity {

    TextView titleText;
    TextView playTimeText;
    TextView durationTimeText;
    SeekBar seekBar;
    ImageView playButton;

    /**
     * Uses the main looper so the ticker runs on the UI thread and may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            showControls();
            // Reposts itself, which gives a one-second refresh loop that only removeCallbacks
            // stops.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fm_player);
        titleText = findViewById(R.id.audioTitleText);
        playTimeText = findViewById(R.id.playTimeText);
        durationTimeText = findViewById(R.id.durationTimeText);
        seekBar = findViewById(R.id.seekBar);
        playButton = findViewById(R.id.playBtton);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playOrPause();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Seeks only when the drag ends. The progress is in milliseconds, because setMax
                // uses the duration.
                EventBus.getDefault().post(new AudioCommandEvent(AudioCommandEvent.SEEK, null, null, bar.getProgress()));
            }
        });
    }

    @Override
    protected void onStop() {
        // Without this, the self-reposting ticker would keep running and keep holding the activity
        // after the screen is gone.
        handler.removeCallbacks(ticker);
        super.onStop();
    }

    private MediaControllerCompat controller() {
        return MediaControllerCompat.getMediaController(this);
    }

    void playOrPause() {
        // With no controller or no playback state there is nothing to toggle, so the tap is
        // ignored.
        PlaybackStateCompat state = controller() == null ? null : controller().getPlaybackState();
        if (state == null) {
            return;
        }
        boolean playing = state.getState() == PlaybackStateCompat.STATE_PLAYING;
        // Every state other than playing, including paused, stopped or buffering, sends PLAY.
        EventBus.getDefault().post(new AudioCommandEvent(playing ? AudioCommandEvent.PAUSE : AudioCommandEvent.PLAY));
    }

    @Override
    protected boolean isMetadataAvailable() {
        return controller() != null && controller().getMetadata() != null;
    }

    @Override
    protected void showControls() {
        if (!isMetadataAvailable()) {
            return;
        }
        MediaMetadataCompat metadata = controller().getMetadata();
        PlaybackStateCompat state = controller().getPlaybackState();
        // A missing duration reads as 0 and a negative one is raised to 0, so the seek bar maximum
        // never goes negative.
        long duration = Math.max(0, metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        long position = 0;
        boolean playing = state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING;
        if (state != null) {
            position = state.getPosition();
            if (playing) {
                // The session records its position only at its last update, so the time since
                // then, scaled by speed, is added. Example: position 10000 ms, updated 1500 ms ago
                // at speed 1.0, shows 11500 ms.
                position += (long) ((SystemClock.elapsedRealtime() - state.getLastPositionUpdateTime()) * state.getPlaybackSpeed());
            }
        }
        titleText.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        playTimeText.setText(DateFormatter.playTime(position));
        durationTimeText.setText(DateFormatter.playTime(duration));
        // The int cast holds for durations up to Integer.MAX_VALUE milliseconds, about 24.8 days.
        seekBar.setMax((int) duration);
        // Clamped because the extrapolated position can run past the duration between session
        // updates.
        seekBar.setProgress((int) Math.min(position, duration));
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Re-enabled here because hideControls disables both the button and the seek bar.
        playButton.setEnabled(true);
        seekBar.setEnabled(true);
    }

    @Override
    protected void hideControls() {
        titleText.setText("没有正在播放的音频");
        playButton.setEnabled(false);
        seekBar.setEnabled(false);
    }

    @Override
    protected void onMediaReady() {
        // Removing first keeps repeated calls from starting a second, parallel tick loop.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }
}
