package player;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.cdnbye.sdk.P2pEngine;
import com.github.kevinsawicki.http.HttpRequest;
import com.onething.xyvod.XYVodSDK;
import com.xunlei.vodsdk.SdkLoader;

import de.greenrobot.event.EventBus;

import events.AudioCommandEvent;

import java.util.Date;

import tv.ralvenor.android.PlayUrlNew;
import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.RecentVideo;
import tv.ralvenor.android.jobs.FetchAddHistoryJob;
import tv.ralvenor.android.jobs.FetchAddHistoryJob_;
import tv.ralvenor.android.utils.AppUtils;
import tv.ralvenor.android.utils.NetworkUtils;
import tv.ralvenor.android.utils.Tools;

/**
 * What the video player plays with: the url of an episode for its server's CDN, the sound through
 * the sound player service (FMPlayService_, read through the activity's media controller), and the
 * play record.
 */
public class Player {

    private final Activity activity;

    public Player(Activity activity) {
        this.activity = activity;
    }

    /** The url to play: the episode's sound, or its picture through the CDN its server names. */
    public String urlFor(PlayUrlNew playUrl, boolean audio) {
        if (audio) {
            return AppUtils.absoluteUrl(playUrl.getUrl_5());
        }
        String cdn = playUrl.getServer_db_cdn();
        String cdnUrl = playUrl.getServer_cdn_mp4db_url();
        if (TextUtils.isEmpty(cdn)) {
            return AppUtils.absoluteUrl(playUrl.getUrl_1());
        } else if (cdn.equals("xycdn")) {
            return SdkLoader.getInstance(activity).getProxyUrl(HttpRequest.encode(cdnUrl));
        } else if (cdn.equals("sharecdn")) {
            return XYVodSDK.rewriteUrl(HttpRequest.encode(cdnUrl), 1);
        } else if (cdn.equals("cdnbye") && NetworkUtils.getNetworkType(activity) == 1) {
            return P2pEngine.getInstance().parseStreamUrl(cdnUrl);
        }
        // pcdn, and cdnbye off Wi-Fi: the CDN's url as it is
        return cdnUrl;
    }

    private MediaControllerCompat controller() {
        return MediaControllerCompat.getMediaController(activity);
    }

    /** Plays the sound from the position (ms); false while the sound player is not connected. */
    public boolean playAudio(String url, String title, long position) {
        if (controller() == null) {
            return false;
        }
        EventBus.getDefault().post(new AudioCommandEvent(AudioCommandEvent.PLAY_URI, Uri.parse(url), title, 0));
        if (position > 0) {
            seekAudio(position);
        }
        return true;
    }

    public void pauseAudio() {
        EventBus.getDefault().post(new AudioCommandEvent(AudioCommandEvent.PAUSE));
    }

    public void resumeAudio() {
        EventBus.getDefault().post(new AudioCommandEvent(AudioCommandEvent.PLAY));
    }

    public void seekAudio(long position) {
        EventBus.getDefault().post(new AudioCommandEvent(AudioCommandEvent.SEEK, null, null, position));
    }

    public void stopAudio() {
        EventBus.getDefault().post(new AudioCommandEvent(AudioCommandEvent.STOP));
    }

    private PlaybackStateCompat audioState() {
        return controller() == null ? null : controller().getPlaybackState();
    }

    public boolean isAudioPlaying() {
        PlaybackStateCompat state = audioState();
        return state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING;
    }

    /** Where the sound is now, in ms. */
    public long audioPosition() {
        PlaybackStateCompat state = audioState();
        if (state == null) {
            return 0;
        }
        long position = state.getPosition();
        if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
            position += (long) ((SystemClock.elapsedRealtime() - state.getLastPositionUpdateTime()) * state.getPlaybackSpeed());
        }
        return position;
    }

    public long audioDuration() {
        MediaMetadataCompat metadata = controller() == null ? null : controller().getMetadata();
        return metadata == null ? 0 : Math.max(0, metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
    }

    /** Keeps where the episode was played to, on this device and, for a user, on the server. */
    public void record(PlayUrlNew playUrl, String url, long position, boolean audio, boolean local, String token) {
        RecentVideo recentVideo = new RecentVideo(position, new Date(), audio, local, playUrl.getTitle(), url,
                local ? null : url, null, playUrl.getUrlid(), playUrl.getMovid().longValue());
        RalveNorTvApplication.getInstance().getDaoSession().getRecentVideoDao().insertOrReplace(recentVideo);
        if (!TextUtils.isEmpty(token)) {
            FetchAddHistoryJob job = FetchAddHistoryJob_.getInstance_(activity);
            job.setToken(token);
            job.setRecentVideo(recentVideo);
            job.setAppVersion(Tools.getVersion(activity));
            RalveNorTvApplication.getInstance().getJobManager().addJobInBackground(job);
        }
    }
}
