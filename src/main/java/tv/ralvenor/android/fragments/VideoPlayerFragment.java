/*
 * Plays the episodes of the host screen's video, either as pictures in the video view or as sound
 * only through the player object, and has the player record the position reached. updateControls
 * wires the listeners, lists the cached episodes and queues a job for fresh ones, which come back
 * as a CdnPlayUrlEvent. Choosing an episode stops what runs, keeps the episode and start position,
 * and queues a job for its urls. The matching CdnPlayUrlFroUrlIdEvent then calls start. A download
 * skips the server: givenUrl is set and start runs at once. The started and audio flags decide
 * which output the controls act on.
 */
package tv.ralvenor.android.fragments;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvenor.video.R;

import de.greenrobot.event.EventBus;

import data.PlayUrlCache;

import events.CdnPlayUrlEvent;
import events.CdnPlayUrlFroUrlIdEvent;
import events.DownloadVideoEvent;
import events.ExitPlayerEvent;
import events.PlayStartedEvent;
import events.PlayUrlEvent;
import events.PlayUrlSelectedEvent;
import events.RecentVideoEvent;
import events.ShowPlayerEvent;

import java.util.ArrayList;
import java.util.List;

import player.Player;

import prefs.LoginPrefs;
import prefs.PlayerSession;

import tv.ralvenor.android.DownloadVideo;
import tv.ralvenor.android.PlayUrlNew;
import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.RecentVideo;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.activities.FMFullScreenPlayerActivity_;
import tv.ralvenor.android.activities.VideoDetailActivity;
import tv.ralvenor.android.jobs.FetchCdnPlayUrlFroUrlIdJob;
import tv.ralvenor.android.jobs.FetchCdnPlayUrlFroUrlIdJob_;
import tv.ralvenor.android.jobs.FetchVideoInfoJob;
import tv.ralvenor.android.jobs.FetchVideoInfoJob_;
import tv.ralvenor.android.utils.ToastUtils;
import tv.ralvenor.android.utils.Tools;

import video.FullScreenVideoView;

import utils.DateFormatter;

/**
 * The video screen's player: the episodes of its video (FetchVideoInfoJob), and the chosen one played
 * from the urls the server gives for it (FetchCdnPlayUrlFroUrlIdJob), as pictures in the video view
 * or as sound only through the media session. VideoPlayerFragment_ binds its views.
 */
public abstract class VideoPlayerFragment extends PlayerFragment {

    FullScreenVideoView videoView;
    View playIconImage;
    ViewGroup audioPlayerLayout;
    View audioLayout;
    View blackLayout;
    View topLayout;
    View bottomLayout;
    View progressLayout;
    ImageView prayImage;
    ImageView prayImage2;
    ImageView playButton;
    ImageView toggleFullScreenButton;
    SeekBar seekBar;
    TextView playTimeText;
    TextView durationTimeText;
    TextView videoTitleText;
    TextView audioTitleText;
    PlayerSession playerSession;
    LoginPrefs loginPrefs;
    AudioManager audioManager;
    Player player;

    /**
     * Bound to the main looper, so the ticker touches views on the thread that owns them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Refreshes the time and seek bar each second for as long as it stays posted; stop and
     * onDestroy remove it.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            showTime();
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Taken from the host activity in onCreate, so the host must be a VideoDetailActivity or the
     * cast fails.
     */
    private Video video;
    /**
     * Kept in the order the rows are shown, which indexOf and playStep rely on for previous and
     * next.
     */
    private final List<PlayUrlNew> episodes = new ArrayList<>();
    private LinearLayout episodeLayout;
    /**
     * The player's portrait height, saved before any rotation so that turning back to portrait can
     * restore it.
     */
    private int playerHeight;
    /** The episode playing, or asked for and waiting for its urls. */
    private PlayUrlNew current;
    /**
     * The url start chose for the current episode, handed to record with the position.
     */
    private String currentUrl;
    /** A url to play as it is (a download), instead of asking the server. */
    private String givenUrl;
    /**
     * True only when a download resolved to a file on the device.
     */
    private boolean local;
    /**
     * Milliseconds to start from; position() also reports it while nothing has started.
     */
    private long startPosition;
    /**
     * Set only once start has handed a url to an output; stop clears it, and record, seekTo and
     * isPlaying do nothing useful without it.
     */
    private boolean started;
    private boolean audio;
    /**
     * Set when play is asked for before any episode is listed; the next episode list for this
     * video consumes it.
     */
    private boolean playWhenLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        video = ((VideoDetailActivity) getActivity()).getVideo();
        // Registration lets the onEventMainThread methods receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Removing the ticker keeps it from firing against views after the fragment is gone.
        handler.removeCallbacks(ticker);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the position reached whenever the screen is left.
        record();
    }

    /** Sets the controls up once the views are bound, and asks for the episodes. */
    void updateControls() {
        // Needs the fragment's view, so this runs only after the view exists.
        episodeLayout = getView().findViewById(R.id.episodeLayout);
        // Read here, before a rotation can change the layout height.
        playerHeight = blackLayout.getLayoutParams().height;
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                progressLayout.setVisibility(View.GONE);
                showTime();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The finished play's position is recorded before the play icon comes back.
                record();
                showTime();
                playIconImage.setVisibility(View.VISIBLE);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                progressLayout.setVisibility(View.GONE);
                ToastUtils.show(getActivity(), "播放失败，请稍后再试");
                // Returning true marks the error handled, so the completion listener is not called
                // for it.
                return true;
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
                // Seeks once the finger lifts, not on every change; progress is in milliseconds
                // because showTime sets the bar's max to the duration.
                seekTo(bar.getProgress());
            }
        });
        audioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleAudio();
            }
        });
        // Hidden until showPlayer runs for a play.
        blackLayout.setVisibility(View.GONE);
        showMode();
        if (video != null) {
            // The cached episodes show at once; the job's reply, if it is for this video, replaces
            // them.
            showEpisodes(PlayUrlCache.getInstance().findByMovid(video.getMovid()));
            FetchVideoInfoJob job = FetchVideoInfoJob_.getInstance_(getActivity());
            job.setMovid(video.getMovid());
            job.setVersion(Tools.getVersion(getActivity()));
            RalveNorTvApplication.getInstance().getJobManager().addJobInBackground(job);
        }
    }

    /**
     * Rebuilds the list and its rows together; each row plays its episode from the start.
     */
    private void showEpisodes(List<PlayUrlNew> list) {
        episodes.clear();
        episodes.addAll(list);
        episodeLayout.removeAllViews();
        for (final PlayUrlNew episode : episodes) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_episode, episodeLayout, false);
            item.setText(titleOf(episode));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    play(episode, 0);
                }
            });
            episodeLayout.addView(item);
        }
    }

    private static String titleOf(PlayUrlNew episode) {
        // Falls back to url_title when the title is null or empty.
        return TextUtils.isEmpty(episode.getTitle()) ? episode.getUrl_title() : episode.getTitle();
    }

    private int indexOf(PlayUrlNew episode) {
        for (int i = 0; i < episodes.size(); i++) {
            // Matched by urlid, not identity, because current may be the server's copy of an
            // episode; gives -1 when it isn't listed.
            if (episodes.get(i).getUrlid().equals(episode.getUrlid())) {
                return i;
            }
        }
        return -1;
    }

    /** Asks the server for the episode's urls; it plays from the position (ms) when they come. */
    void play(PlayUrlNew episode, long position) {
        // An episode of a video whose look is 1 is refused with a toast, before anything playing
        // is stopped.
        if (video != null && video.getLook() != null && video.getLook() == 1) {
            ToastUtils.show(getActivity(), "此视频不支持点播");
            return;
        }
        // Recorded before stop, since stop clears started and record saves nothing afterwards.
        record();
        stop();
        current = episode;
        startPosition = position;
        // Cleared so the reply for this episode is not ignored, as the url event drops replies
        // while a given url is set.
        givenUrl = null;
        local = false;
        showPlayer();
        FetchCdnPlayUrlFroUrlIdJob job = FetchCdnPlayUrlFroUrlIdJob_.getInstance_(getActivity());
        job.setMovid(episode.getMovid());
        job.setUrlid(episode.getUrlid());
        // Marks the request as a play, which the reply handler requires.
        job.setDownload(false);
        job.setVersion(Tools.getVersion(getActivity()));
        RalveNorTvApplication.getInstance().getJobManager().addJobInBackground(job);
    }

    private void showPlayer() {
        blackLayout.setVisibility(View.VISIBLE);
        playIconImage.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    /** Plays the current episode from its url, in the mode chosen. */
    private void start() {
        // A given url wins; otherwise the player picks the episode's url for the current mode.
        String url = givenUrl != null ? givenUrl : player.urlFor(current, audio);
        // Without a url the spinner goes and a toast says why; started stays false, so nothing is
        // recorded.
        if (TextUtils.isEmpty(url)) {
            progressLayout.setVisibility(View.GONE);
            ToastUtils.show(getActivity(), audio ? "此视频没有音频" : "此视频不支持点播");
            return;
        }
        currentUrl = url;
        EventBus.getDefault().post(new PlayUrlSelectedEvent(current));
        videoTitleText.setText(titleOf(current));
        audioTitleText.setText(titleOf(current));
        showMode();
        if (audio) {
            // When the player is not ready, started stays false and a toast is shown.
            if (!player.playAudio(url, titleOf(current), startPosition)) {
                progressLayout.setVisibility(View.GONE);
                ToastUtils.show(getActivity(), "播放器未就绪，请稍后再试");
                return;
            }
            progressLayout.setVisibility(View.GONE);
        } else {
            // Audio focus is asked for only in video mode; the sound-only path goes through the
            // player.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            videoView.setVideoURI(Uri.parse(url));
            // The seek is made before start, so play begins at the requested point rather than at
            // zero.
            if (startPosition > 0) {
                videoView.seekTo((int) startPosition);
            }
            videoView.start();
        }
        // Set before record, which needs it, and before the ticker restarts; removing first leaves
        // one ticker chain only.
        started = true;
        EventBus.getDefault().post(new PlayStartedEvent());
        record();
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    /** Stops what plays, in either mode. */
    private void stop() {
        // An output is stopped only if one was started; the ticker is removed either way.
        if (started) {
            if (audio) {
                player.stopAudio();
            } else {
                videoView.stopPlayback();
            }
        }
        started = false;
        handler.removeCallbacks(ticker);
    }

    private boolean isPlaying() {
        return started && (audio ? player.isAudioPlaying() : videoView.isPlaying());
    }

    private long position() {
        if (!started) {
            // Before start this is the requested position: after play(episode, 30000), while its
            // urls are awaited, it returns 30000.
            return startPosition;
        }
        return audio ? player.audioPosition() : videoView.getCurrentPosition();
    }

    private long duration() {
        return audio ? player.audioDuration() : videoView.getDuration();
    }

    private void seekTo(long position) {
        if (!started) {
            return;
        }
        if (audio) {
            player.seekAudio(position);
        } else {
            videoView.seekTo((int) position);
        }
        showTime();
    }

    /** Keeps where the current episode is played to. */
    private void record() {
        if (started) {
            player.record(current, currentUrl, position(), audio, local, loginPrefs.token().get());
        }
    }

    private void showMode() {
        videoView.setVisibility(audio ? View.GONE : View.VISIBLE);
        audioPlayerLayout.setVisibility(audio ? View.VISIBLE : View.GONE);
    }

    private void showTime() {
        // Returns while the views are not bound.
        if (playTimeText == null) {
            return;
        }
        // Negatives become 0, as VideoView gives -1 for an unknown duration; the bar's max is then
        // 0 and the progress is capped to it.
        long duration = Math.max(0, duration());
        long position = Math.max(0, position());
        playTimeText.setText(DateFormatter.playTime(position));
        durationTimeText.setText(DateFormatter.playTime(duration));
        seekBar.setMax((int) duration);
        seekBar.setProgress((int) Math.min(position, duration));
        playButton.setSelected(isPlaying());
    }

    @Override
    public boolean toggleAudio() {
        // Read before stop, which clears started and would make position() return startPosition; a
        // video at 42000 ms goes on as sound from 42000 ms.
        long position = position();
        boolean wasStarted = started;
        record();
        stop();
        audio = !audio;
        showMode();
        // When nothing was playing, only the mode and its visible layout change.
        if (wasStarted) {
            startPosition = position;
            start();
        }
        return audio;
    }

    void playOrPause() {
        // Not started yet means the first press plays: the chosen episode, the first, or the first
        // to arrive.
        if (!started) {
            playFromIcon();
        } else if (isPlaying()) {
            if (audio) {
                player.pauseAudio();
            } else {
                videoView.pause();
            }
            // A pause records the position; resuming does not.
            record();
        } else if (audio) {
            player.resumeAudio();
        } else {
            videoView.start();
        }
        showTime();
    }

    /** Plays the episode chosen, or the first; the episodes may still be on their way. */
    void playFromIcon() {
        playIconImage.setVisibility(View.GONE);
        if (current != null) {
            // An episode still waiting for its urls is left alone; only a started, paused one is
            // resumed.
            if (started && !isPlaying()) {
                playOrPause();
            }
        } else if (!episodes.isEmpty()) {
            play(episodes.get(0), 0);
        } else {
            // With no episodes yet, the spinner shows and the first episode to arrive is played.
            playWhenLoaded = true;
            showPlayer();
        }
    }

    void toggleFullScreen() {
        // Sound only has its own full-screen activity; video just turns the screen.
        if (audio) {
            startActivity(new Intent(getActivity(), FMFullScreenPlayerActivity_.class));
            return;
        }
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        getActivity().setRequestedOrientation(landscape
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    void playPrevious() {
        playStep(-1, "已经是第一集");
    }

    void playNext() {
        playStep(1, "已经是最后一集");
    }

    private void playStep(int step, String atEnd) {
        // At index 0 a step of -1 gives -1 and shows the first-episode toast; with 5 episodes,
        // index 4 plus 1 gives 5 and shows the last-episode toast.
        int index = current == null ? -1 : indexOf(current);
        if (index < 0 || index + step < 0 || index + step >= episodes.size()) {
            ToastUtils.show(getActivity(), atEnd);
            return;
        }
        play(episodes.get(index + step), 0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Landscape fills the screen; portrait restores the saved height, and the episode rows
        // hide in landscape.
        blackLayout.getLayoutParams().height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : playerHeight;
        blackLayout.requestLayout();
        episodeLayout.setVisibility(landscape ? View.GONE : View.VISIBLE);
    }

    public void onEventMainThread(CdnPlayUrlEvent event) {
        List<PlayUrlNew> list = event.getPlayUrls();
        // Lists for another video, judged by the first item's movid, are ignored, as are null or
        // empty ones.
        if (video == null || list == null || list.isEmpty() || list.get(0).getMovid() != video.getMovid().intValue()) {
            return;
        }
        showEpisodes(list);
        // A pending request plays the first episode, but only if no episode was chosen meanwhile.
        if (playWhenLoaded && current == null) {
            playWhenLoaded = false;
            play(episodes.get(0), 0);
        }
    }

    public void onEventMainThread(CdnPlayUrlFroUrlIdEvent event) {
        PlayUrlNew playUrl = event.getPlayUrl();
        // Ignored for download requests, when no episode was asked for, once play has started, or
        // while a given url plays.
        if (event.isDownload() || current == null || started || givenUrl != null) {
            return;
        }
        // A reply with no urlid is taken as a failure: the spinner goes and a toast is shown.
        if (playUrl.getUrlid() == null) {
            progressLayout.setVisibility(View.GONE);
            ToastUtils.show(getActivity(), "获取播放地址失败，请稍后再试");
        } else if (playUrl.getUrlid().equals(current.getUrlid())) {
            // The server's copy replaces current before start reads its url.
            current = playUrl;
            start();
        }
    }

    public void onEventMainThread(ShowPlayerEvent event) {
        playFromIcon();
    }

    public void onEventMainThread(PlayUrlEvent event) {
        if (event.getPlayUrl() != null) {
            play(event.getPlayUrl(), 0);
        }
    }

    /** Goes on from where a recent play stopped, in its mode. */
    public void onEventMainThread(RecentVideoEvent event) {
        RecentVideo recentVideo = event.getRecentVideo();
        // The cached episode is used when found; otherwise one is built from the recent record's
        // ids and title.
        PlayUrlNew episode = PlayUrlCache.getInstance().find(recentVideo.getUrlid());
        if (episode == null) {
            episode = new PlayUrlNew(recentVideo.getUrlid());
            episode.setMovid(recentVideo.getMovid().intValue());
            episode.setTitle(recentVideo.getPlayurltitle());
        }
        // Stopped before the mode changes, because stop uses audio to pick which output to stop.
        record();
        stop();
        audio = Boolean.TRUE.equals(recentVideo.getIsaudio());
        // A recent play with no time starts from 0.
        long position = recentVideo.getLastplaytime() == null ? 0 : recentVideo.getLastplaytime();
        play(episode, position);
    }

    /** Plays a downloaded episode from its file. */
    public void onEventMainThread(DownloadVideoEvent event) {
        DownloadVideo download = event.getDownloadVideo();
        DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // Null when the file is not available; the download's url is then played over the network
        // and local stays false.
        Uri file = manager.getUriForDownloadedFile(download.getDownloadId());
        record();
        stop();
        current = new PlayUrlNew(download.getUrlid());
        current.setMovid(download.getMovid().intValue());
        current.setTitle(download.getTitle());
        givenUrl = file == null ? download.getUrl() : file.toString();
        local = file != null;
        startPosition = 0;
        // A download always plays as video, from the start, without asking the server.
        audio = false;
        showPlayer();
        start();
    }

    /** Back: leaves full screen first, then the screen. */
    public void onEventMainThread(ExitPlayerEvent event) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            getActivity().finish();
        }
    }
}
