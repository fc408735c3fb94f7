/*
 * Keeps one MediaPlayer at a time behind a media session and publishes every change as a playback
 * state and metadata. The EventBus handler and the session's own callbacks both end in the same
 * SessionCallback, so commands from either side share the player, the prepared flag and
 * pendingSeek. onCreate has to set up the session before setState, because setState writes to it.
 * A seek requested before the player is ready is stored and applied once preparation ends.
 */
package tv.ralvenor.android.services;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.MediaBrowserServiceCompat;

import de.greenrobot.event.EventBus;

import events.AudioCommandEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The sound player: a media session that plays one episode's sound at a time. The player screens
 * read its state through their MediaBrowser connection and send it AudioCommandEvents; the system's
 * media controls reach it through the session. playFromUri takes the title in its extras ("title").
 */
public class FMPlayService_ extends MediaBrowserServiceCompat {

    public static final String EXTRA_TITLE = "title";
    private static final String ROOT = "fm";
    /**
     * Advertised in every state setState publishes, so controllers see the same set whether
     * playing, paused or stopped.
     */
    private static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SEEK_TO
            | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PLAY_FROM_URI;

    private MediaSessionCompat session;
    private final SessionCallback callback = new SessionCallback();
    private MediaPlayer mediaPlayer;
    /**
     * True only between onPrepared and the next release; it guards the player calls in position,
     * onPlay, onPause and onSeekTo.
     */
    private boolean prepared;
    private String title;
    private Uri uri;
    /**
     * Milliseconds to seek to once prepared; it is also reported as the position while no player
     * is ready.
     */
    private long pendingSeek;

    @Override
    public void onCreate() {
        super.onCreate();
        session = new MediaSessionCompat(this, "FMPlayService");
        session.setCallback(callback);
        // Publishes an initial STATE_NONE at position 0, because prepared is false and pendingSeek
        // is 0.
        setState(PlaybackStateCompat.STATE_NONE);
        // Gives connecting browsers the session token; the session has to exist before this call.
        setSessionToken(session.getSessionToken());
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // release only frees the player, so the session is released separately after it.
        release();
        session.release();
        super.onDestroy();
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Returning null refuses the connection, so only clients with this app's own package name
        // can connect.
        return getPackageName().equals(clientPackageName) ? new BrowserRoot(ROOT, null) : null;
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Sends an empty list on every call; the service offers no browsable items, only the
        // session.
        result.sendResult(new ArrayList<MediaBrowserCompat.MediaItem>());
    }

    /**
     * EventBus delivers this on the main thread, and each command goes through the same callback
     * the session uses.
     */
    public void onEventMainThread(AudioCommandEvent event) {
        switch (event.getAction()) {
            case AudioCommandEvent.PLAY_URI:
                Bundle extras = new Bundle();
                extras.putString(EXTRA_TITLE, event.getTitle());
                callback.onPlayFromUri(event.getUri(), extras);
                break;
            case AudioCommandEvent.PLAY:
                callback.onPlay();
                break;
            case AudioCommandEvent.PAUSE:
                callback.onPause();
                break;
            case AudioCommandEvent.SEEK:
                callback.onSeekTo(event.getPosition());
                break;
            // Any action other than the four above stops and releases the player.
            default:
                callback.onStop();
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Cleared even when no player existed, so a later prepared check never reaches a null
        // player.
        prepared = false;
    }

    private long position() {
        // Example: a seek to 30000 during buffering makes this report 30000 before the player is
        // ready.
        return prepared ? mediaPlayer.getCurrentPosition() : pendingSeek;
    }

    private void setState(int state) {
        session.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(ACTIONS)
                .setState(state, position(), 1f)
                .build());
    }

    private void setMetadata(long duration) {
        // uri has to be set before this is called; the title and duration are published together
        // with it.
        session.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, uri.toString())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
                .build());
    }

    private class SessionCallback extends MediaSessionCompat.Callback implements MediaPlayer.OnPreparedListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

        @Override
        public void onPlayFromUri(Uri uri, Bundle extras) {
            // Drops any earlier player first, so at most one exists; this also clears prepared.
            release();
            // The new episode starts at 0 unless a seek arrives before it is prepared.
            pendingSeek = 0;
            // Missing extras or a missing key give an empty title, not null.
            title = extras == null ? "" : extras.getString(EXTRA_TITLE, "");
            FMPlayService_.this.uri = uri;
            // Publishes the title and URI at once with duration 0; the real duration follows in
            // onPrepared.
            setMetadata(0);
            session.setActive(true);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            try {
                mediaPlayer.setDataSource(FMPlayService_.this, uri);
                // Preparation runs in the background, and onPrepared or onError reports the result
                // later.
                mediaPlayer.prepareAsync();
                setState(PlaybackStateCompat.STATE_BUFFERING);
            } catch (IOException | RuntimeException e) {
                release();
                setState(PlaybackStateCompat.STATE_ERROR);
            }
        }

        @Override
        public void onPrepared(MediaPlayer player) {
            prepared = true;
            setMetadata(player.getDuration());
            // Applies a seek requested during buffering; pendingSeek keeps its value but is
            // ignored once prepared is true.
            if (pendingSeek > 0) {
                player.seekTo((int) pendingSeek);
            }
            // Starts right after preparation, so PLAY_URI needs no separate PLAY.
            player.start();
            setState(PlaybackStateCompat.STATE_PLAYING);
        }

        @Override
        public void onCompletion(MediaPlayer player) {
            // The player is kept and prepared stays true, so a later onPlay can call start again,
            // which plays from the beginning.
            setState(PlaybackStateCompat.STATE_STOPPED);
        }

        @Override
        public boolean onError(MediaPlayer player, int what, int extra) {
            release();
            setState(PlaybackStateCompat.STATE_ERROR);
            // Returning true marks the error as handled, so MediaPlayer does not also call
            // onCompletion.
            return true;
        }

        @Override
        public void onPlay() {
            // Does nothing before preparation, since playback starts by itself in onPrepared.
            if (prepared) {
                mediaPlayer.start();
                setState(PlaybackStateCompat.STATE_PLAYING);
            }
        }

        @Override
        public void onPause() {
            // Pausing when nothing is playing leaves the published state unchanged.
            if (prepared && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                setState(PlaybackStateCompat.STATE_PAUSED);
            }
        }

        @Override
        public void onSeekTo(long position) {
            if (prepared) {
                mediaPlayer.seekTo((int) position);
                // Keeps the current playing or paused state while reporting the new position.
                setState(mediaPlayer.isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED);
            } else {
                // Held until onPrepared; if no player is loading, it is only reported as the
                // position and is reset by the next onPlayFromUri or onStop.
                pendingSeek = position;
            }
        }

        @Override
        public void onStop() {
            release();
            pendingSeek = 0;
            // Marks the session inactive; the next onPlayFromUri makes it active again.
            session.setActive(false);
            setState(PlaybackStateCompat.STATE_STOPPED);
        }
    }
}
