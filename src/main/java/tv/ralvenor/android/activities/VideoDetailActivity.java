/*
 * Shows one video's detail page and hosts its player fragment. The video comes from movid in the
 * intent URI or from a download record, and a background fetch of all videos is the fallback when
 * the local repository lacks it. User actions such as favorites, notes and feedback check the
 * current state and queue jobs on the shared JobManager. Results come back as EventBus events, and
 * the onEventMainThread handlers update views or open other screens. PlayUrlSelectedEvent sets
 * playUrl, which notes, share, the play label and the feedback dialog all read. P2P traffic
 * callbacks keep running totals that refresh the stats dialog built once the IP lookup answers.
 */
package tv.ralvenor.android.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.birbit.android.jobqueue.JobManager;
import com.cdnbye.sdk.P2pEngine;
import com.cdnbye.sdk.P2pStatisticsListener;
import com.ralvenor.video.R;
import com.github.kevinsawicki.http.HttpRequest;
import com.onething.xyvod.XYVodSDK;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xunlei.vodsdk.SdkLoader;


import de.greenrobot.event.EventBus;

import events.ErrorEvent;
import events.ExitPlayerEvent;
import events.DownloadVideoEvent;
import events.FeedBackErrorEvent;
import events.IpAddressEvent;
import events.FetchAllVideosEvent;
import events.NotePadDetailEvent;
import events.PlayStartedEvent;
import events.PlayUrlEvent;
import events.PlayUrlSelectedEvent;
import events.PlayerStateEvent;
import events.RecentVideoEvent;
import events.ReloadVideoEvent;
import events.ShowPlayerEvent;
import events.VideoInfoEvent;

import tv.ralvenor.android.fragments.ContentDialogs;
import tv.ralvenor.android.fragments.PlayerFragment;
import tv.ralvenor.android.fragments.PlayerFragmentFactory;

import data.FavoriteStore;
import data.PlayUrlCache;
import data.VideoRepository;

import prefs.LoginPrefs;
import prefs.PlayerSession;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.List;

import tv.ralvenor.android.utils.AppUtils;
import tv.ralvenor.android.utils.NetworkUtils;
import tv.ralvenor.android.utils.ProgressDialogs;
import tv.ralvenor.android.utils.ShareUtils;

import tv.ralvenor.android.utils.ToastUtils;
import tv.ralvenor.android.utils.ViewUtils;

import tv.ralvenor.android.DownloadVideo;
import tv.ralvenor.android.FavoriteVideo;
import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.PlayUrlNew;
import tv.ralvenor.android.RecentVideo;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.jobs.FetchAddFavoriteJob;
import tv.ralvenor.android.jobs.FetchAddFavoriteJob_;
import tv.ralvenor.android.jobs.FetchAllVideosJob;
import tv.ralvenor.android.jobs.FetchDeleteFavoriteJob;
import tv.ralvenor.android.jobs.FetchDeleteFavoriteJob_;
import tv.ralvenor.android.jobs.FetchIpAddressJob;
import tv.ralvenor.android.jobs.FetchIpAddressJob_;
import tv.ralvenor.android.jobs.FetchNotePadDetailJob;
import tv.ralvenor.android.jobs.FetchNotePadDetailJob_;
import tv.ralvenor.android.jobs.FetchSubmitFeedBackErrorJob;
import tv.ralvenor.android.jobs.FetchSubmitFeedBackErrorJob_;
import tv.ralvenor.android.rest.model.FeedBackErrorRequest;
import tv.ralvenor.android.rest.model.NotePadDetailResponse;
import tv.ralvenor.android.rest.model.VideoInfoResponse;
import tv.ralvenor.android.utils.Tools;
import tv.ralvenor.android.views.BlackHeadView;

/**
 * The view fields, loginPrefs, fetchAllVideosJob, downloadVideo and recentVideo get no value in
 * this class, yet initData and the click handlers dereference them, so they have to be set before
 * those run.
 */
public class VideoDetailActivity extends BasePlayerActivity {
    TextView nowPlayingView;
    TextView audioModeText;
    View playLayout;
    ImageView posterView;
    ImageView collectButton;
    BlackHeadView headView;
    ImageView adImageView;
    View controlsLayout;
    View topBar;

    JobManager jobManager;

    FetchAllVideosJob fetchAllVideosJob;

    /**
     * movid and urlId stay 0 unless the intent URI carries them. With movid at 0, initData takes
     * the download-record branch, and with urlId at 0, playRunnable posts no PlayUrlEvent.
     */
    Video video;
    long movid;
    long urlId;
    DownloadVideo downloadVideo;
    RecentVideo recentVideo;

    LoginPrefs loginPrefs;
    PlayerSession playerSession;

    private View placeholderView = null;
    private boolean launchedFromMain = false;
    private boolean isLandscape = false;
    private String videoType = "video";
    private String audioType = "audio";
    private PlayUrlNew playUrl;
    private IWXAPI wxApi;
    private VideoInfoResponse videoInfo;
    private NotePadDetailResponse notePadDetail;
    private ProgressDialog progressDialog;
    /**
     * Set once initData has filled the header from a resolved video. After that,
     * FetchAllVideosEvent and ReloadVideoEvent no longer re-run the lookup or initData.
     */
    private boolean videoShown;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Reacts only to the press-down half of BACK. Returning true consumes the key, so the
        // activity is not finished here: it either starts the main screen or posts ExitPlayerEvent
        // for the subscribers of that event to handle.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (launchedFromMain) {
                startActivity(new Intent(this, MainActivity_.class));
            } else {
                EventBus.getDefault().post(new ExitPlayerEvent());
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return super.dispatchKeyShortcutEvent(event);
    }

    void openFullScreenPlayer() {
        Intent intent = new Intent(this, FMFullScreenPlayerActivity_.class);
        // With SINGLE_TOP, a full-screen player already on top of the task is reused and gets the
        // intent through onNewIntent instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    void goBack() {
        // When the page was opened without a movid, the main screen is started before finishing,
        // so the user lands there rather than on whatever was below.
        if (launchedFromMain) {
            Intent intent = new Intent(this, MainActivity_.class);
            startActivity(intent);
        }

        finish();
    }

    void toggleFavorite() {
        if (video == null) {
            return;
        }

        // The local FavoriteStore decides the current state. Removal deletes the local record and
        // then asks the server, while adding goes through addFavorite. The _h icon marks a
        // favorited video.
        FavoriteVideo favoriteVideo = FavoriteStore.getInstance().findFavorite(video.getMovid());
        if (favoriteVideo != null) {
            favoriteVideo.delete();
            deleteFavorite(video);
            collectButton.setImageResource(R.drawable.ic_playpage_collection);
            ToastUtils.show(this, "取消收藏");
        } else {
            addFavorite(new FavoriteVideo(new Date(), video.getMovid()));
            collectButton.setImageResource(R.drawable.ic_playpage_collection_h);
            ToastUtils.show(this, "收藏成功");
        }
    }

    void openDownload() {
        if (video == null) {
            return;
        }

        DownloadVideosActivity_.intentBuilder(this).setVideo(video).start();
    }

    void openFeedback() {
        if (playUrl == null) {
            ToastUtils.show(this, "当前没有播放资源，无法使用反馈功能。");
            return;
        }

        // The progress dialog stays up until IpAddressEvent arrives. That handler dismisses it and
        // builds the stats dialog from the returned address.
        showProgress();
        FetchIpAddressJob fetchIpAddressJob = FetchIpAddressJob_.getInstance_(this);
        fetchIpAddressJob.setAppVersion(Tools.getVersion(this));
        jobManager.addJobInBackground(fetchIpAddressJob);
    }

    private void addFavorite(FavoriteVideo favoriteVideo) {
        // Always saves locally first. The server copy is only requested when a login token exists,
        // and nothing here reacts if that job fails.
        FavoriteStore.getInstance().saveFavorite(favoriteVideo);
        if (!TextUtils.isEmpty(loginPrefs.token().get())) {
            FetchAddFavoriteJob fetchAddFavoriteJob = FetchAddFavoriteJob_.getInstance_(this);
            fetchAddFavoriteJob.setToken(loginPrefs.token().get());
            fetchAddFavoriteJob.setFavoriteVideo(favoriteVideo);
            fetchAddFavoriteJob.setAppVersion(Tools.getVersion(this));
            jobManager.addJobInBackground(fetchAddFavoriteJob);
        }
    }

    private void deleteFavorite(Video video) {
        if (!TextUtils.isEmpty(loginPrefs.token().get())) {
            FetchDeleteFavoriteJob deleteFavoriteJob = FetchDeleteFavoriteJob_.getInstance_(this);
            deleteFavoriteJob.setToken(loginPrefs.token().get());
            // The long movid is narrowed with intValue because the job takes an int id.
            deleteFavoriteJob.setVideoId(video.getMovid().intValue());
            deleteFavoriteJob.setAppVersion(Tools.getVersion(this));
            jobManager.addJobInBackground(deleteFavoriteJob);
        }
    }

    void openNoteEditor() {
        if (video == null) {
            return;
        }
        // These defaults apply when no play URL has been selected: id 0 and the placeholder title.
        long url_id = 0;
        String url_title = "无";
        if (playUrl != null) {
            url_id = playUrl.getUrlid();
            url_title = playUrl.getUrl_title();
        }
        // Logged-out users go straight to the local note editor. Logged-in users first fetch any
        // existing note, and NotePadDetailEvent then opens the editor.
        if (TextUtils.isEmpty(loginPrefs.token().get())) {
            CreateEditNoteLocalActivity_.intentFor(this).setUrlId(url_id).setSubtitle(url_title).setVideo(video).setPlayUrl(playUrl).setIsEdit(false).start();
        } else {
            fetchNotePad();
        }
    }


    private void fetchNotePad() {
        if (!TextUtils.isEmpty(loginPrefs.token().get())) {
            FetchNotePadDetailJob fetchNotePadDetailJob = FetchNotePadDetailJob_.getInstance_(this);
            fetchNotePadDetailJob.setToken(loginPrefs.token().get());
            fetchNotePadDetailJob.setTid(video.getMovid().intValue());
            // 0 is sent as urlid when no play URL is selected.
            fetchNotePadDetailJob.setUrlid(playUrl == null ? 0 : playUrl.getUrlid().intValue());
            fetchNotePadDetailJob.setAppVersion(Tools.getVersion(this));
            jobManager.addJobInBackground(fetchNotePadDetailJob);
            // The dialog is shown after queuing and dismissed by the NotePadDetailEvent handler.
            showProgress();
        }
    }

    void playVideo() {
        if (video == null) {
            return;
        }
        // A look value of 1 blocks playback with a toast, while a null look is allowed through.
        if (video.getLook() != null && video.getLook() == 1) {
            ToastUtils.show(this, "此视频不支持点播");
            return;
        }

        // The poster and play area are hidden before ShowPlayerEvent is posted, so the player
        // takes their place.
        ViewUtils.hide(playLayout, true);
        EventBus.getDefault().post(new ShowPlayerEvent());
    }

    void share() {
        if (video == null) {
            return;
        }
        // Share passes 0 as the URL id when nothing has been selected yet.
        if (playUrl == null) {
            ShareUtils.share(this, "movie", video.getMovid(), 0, 0);
        } else {
            ShareUtils.share(this, "movie", video.getMovid(), playUrl.getUrlid(), 0);
        }
    }

    void initData() {
        Uri uri = getIntent().getData();
        if(uri!=null){
            movid=AppUtils.queryId(uri, "movid");
            urlId=AppUtils.queryId(uri, "urlid");
        }

        // The WX API object is created and registered on every initData call, and initData can run
        // a second time from ReloadVideoEvent.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");

        jobManager = RalveNorTvApplication.getInstance().getJobManager();

        // The lookup runs only while no video is held. Given a movid, the repository is searched.
        // Without one, the page counts as launched from main and takes movid from downloadVideo.
        // On a miss, fetchAllVideosJob is queued, and FetchAllVideosEvent repeats findById(movid).
        // Example: movid 42 is missing, so the job runs, then the event finds 42 and posts
        // ReloadVideoEvent, and initData runs again with the video set.
        if (video == null) {
            if (movid != 0) {
                video = VideoRepository.getInstance().findById(movid);
                if (video == null) {
                    jobManager.addJobInBackground(fetchAllVideosJob);
                }
            } else {
                launchedFromMain = true;
                movid = downloadVideo != null ? downloadVideo.getMovid() : movid;
                video = VideoRepository.getInstance().findById(movid);
                if (video == null) {
                    jobManager.addJobInBackground(fetchAllVideosJob);
                }
            }

        }

        // The title and favorite icon are only filled when a video was found. Otherwise the title
        // is blanked until a reload.
        if (video != null) {
            videoShown = true;
            headView.setTitle(video.getTitle());

            FavoriteVideo f = FavoriteStore.getInstance().findFavorite(video.getMovid());
            if (f != null) {
                collectButton.setImageResource(R.drawable.ic_playpage_collection_h);
            } else {
                collectButton.setImageResource(R.drawable.ic_playpage_collection);
            }

        } else {
            headView.setTitle("");
        }

        // the video may still be loading in the background
        if (video != null) {
            // Appending "" converts getPic()'s value to a String for Picasso, and the placeholder
            // drawable shows until the image loads.
            Picasso.get()
                    .load(video.getPic() + "")
                    .placeholder(R.drawable.placeholder)
                    .into(posterView);
        }

        //初始化播放器
        PlayerFragment fragment = PlayerFragmentFactory.getInstance().create();
        // replace swaps out any fragment left by an earlier initData call. onAudioStatusClick
        // later finds the player by this same container id.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentLayout, fragment).commit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape hides every piece of page chrome around the player. Portrait brings back the
        // bars unconditionally, the ad only when videoInfo's Zs open flag is 1, and the play label
        // only once a URL is selected. Other orientation values change nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewUtils.hide(topBar, true);
            ViewUtils.hide(controlsLayout, true);
            ViewUtils.hide(headView, true);
            ViewUtils.hide(nowPlayingView, true);
            ViewUtils.hide(adImageView, true);
            isLandscape = true;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
            ViewUtils.hide(topBar, false);
            ViewUtils.hide(controlsLayout, false);
            ViewUtils.hide(headView, false);
            if (videoInfo != null && videoInfo.getZs().getOpen() == 1) {
                ViewUtils.hide(adImageView, false);
            }
            if (playUrl != null) {
                ViewUtils.hide(nowPlayingView, false);
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering first lets the events posted by the delayed playRunnable reach this
        // activity's handlers.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_video_detail);

        // Each traffic callback adds the byte count divided by 1024 to a float total and refreshes
        // the stats dialog if one exists, so 2048 bytes adds 2.0. The listener is kept in
        // p2pListener so onDestroy can remove it.
        P2pEngine.getInstance().addP2pStatisticsListener(p2pListener = new P2pStatisticsListener() {
            @Override
            public void onHttpDownloaded(final long bytes) {
                Log.e("CDNBYE", "onHttpDownloaded:" + bytes);
                httpDownloaded += bytes / 1024.0;
                updateStatsDialog();
            }

            @Override
            public void onP2pDownloaded(long bytes) {
                Log.e("CDNBYE", "onP2pDownloaded:" + bytes);
                p2pDownloaded += bytes / 1024.0;
                updateStatsDialog();
            }

            @Override
            public void onP2pUploaded(long bytes) {
                Log.e("CDNBYE", "onP2pUploaded:" + bytes);
                p2pUploaded += bytes / 1024.0;
                updateStatsDialog();
            }

            @Override
            public void onServerConnected(boolean connected) {
            }

            @Override
            public void onPeers(List<String> peers) {
                // A null peer list counts as zero peers.
                if (peers == null)
                    peerCount = 0;
                else
                    peerCount = peers.size();

                updateStatsDialog();
            }
        });
        // The initial play, download and recent-video events are posted 500 ms after creation
        // rather than at once.
        handler.postDelayed(playRunnable, 500);
    }

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * activity, and playRunnable runs on that thread.
     */
    final Handler handler = new Handler();
    Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            // Each event is posted only when its input is present. The URL id is looked up in
            // PlayUrlCache, and whatever that returns is wrapped in PlayUrlEvent.
            if (urlId != 0) {
                PlayUrlNew playUrl = PlayUrlCache.getInstance().find(urlId);
                EventBus.getDefault().post(new PlayUrlEvent(playUrl));
            }

            if (downloadVideo != null) {
                EventBus.getDefault().post(new DownloadVideoEvent(downloadVideo));
            }

            if (recentVideo != null) {
                EventBus.getDefault().post(new RecentVideoEvent(recentVideo));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops the engine from calling into this destroyed activity and
        // from holding on to it.
        P2pEngine.getInstance().removeP2pStatisticsListener(p2pListener);
        try {

            // Any Throwable from unregistering is swallowed, so destruction always completes.
            EventBus.getDefault().unregister(this);

        } catch (Throwable t) {
        }

    }

    public void onEventMainThread(PlayStartedEvent event) {
        ViewUtils.hide(playLayout, true);
        if (!isLandscape) {
            nowPlayingView.setVisibility(View.VISIBLE);
        }

        // playUrl is dereferenced without a check, so a PlayUrlSelectedEvent must have set it
        // before playback starts.
        nowPlayingView.setText("正在播放：" + playUrl.getTitle());
    }

    public Video getVideo() {
        return video;
    }

    /** The video was fetched after the screen opened: show it as if it had been given. */
    public void onEventMainThread(ReloadVideoEvent event) {
        if (!videoShown && video != null) {
            initData();
        }
    }

    /** Switches the player between the picture and the sound only. */
    void onAudioStatusClick() {
        // The label text is chosen from the boolean that toggleAudio returns.
        PlayerFragment player = (PlayerFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
        audioModeText.setText(player.toggleAudio() ? "视频" : "音频");
    }

    public void onEventMainThread(PlayerStateEvent event) {

    }

    public void onEventMainThread(ErrorEvent event) {

    }


    public void onEventMainThread(PlayUrlSelectedEvent event) {
        // Selecting a new source zeroes all three traffic totals, so the stats describe only the
        // current URL.
        playUrl = event.getPlayUrl();
        p2pDownloaded = 0;
        p2pUploaded=0;
        httpDownloaded=0;
    }

    public void onEventMainThread(VideoInfoEvent event) {
        videoInfo = event.getVideoInfo();
        // When the Zs open flag is 1, the ad view is shown and its image path is made absolute
        // before loading. Any other value hides it.
        if (videoInfo.getZs().getOpen() == 1) {
            ViewUtils.hide(adImageView, false);
            Picasso.get().load(AppUtils.absoluteUrl(videoInfo.getZs().getImage())).into(adImageView);
        } else {
            ViewUtils.hide(adImageView, true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    void showZsAd() {
        AppUtils.showZsAd(videoInfo.getZs(), this, loginPrefs.token().get());
    }

    void showContentFragment() {
        ContentDialogs.getInstance().newDialog().show(getSupportFragmentManager(), "Content");
    }

    public void showProgress() {
        // Any showing dialog is cancelled first, so at most one progress dialog is referenced at a
        // time.
        dismissProgress();
        progressDialog = ProgressDialogs.show(this);
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    private MaterialDialog statsDialog;

    /**
     * The dialog text lists the IP and address, the server, the play mode (server_db_cdn, else
     * "http") and the download mode (server_xz_cdn, else "http"). With no db cdn, only the scheme
     * and host of url_1 are shown, taken as the text up to and including "//" followed by the
     * host, so path and query are dropped. A malformed URL leaves that line out.
     */
    public void onEventMainThread(IpAddressEvent event) {
        dismissProgress();
        String detail = "您当前的IP: " + event.getIpAddress().getIp();
        detail += "\n" + event.getIpAddress().getAddress();
        detail += "\n点播服务器： " + playUrl.getServer_name();
        String cdn_type = "http";
        if (!TextUtils.isEmpty(playUrl.getServer_db_cdn()))
            cdn_type = playUrl.getServer_db_cdn();
        detail += "\n点播方式： " + cdn_type;
        cdn_type = "http";
        if (!TextUtils.isEmpty(playUrl.getServer_xz_cdn()))
            cdn_type = playUrl.getServer_xz_cdn();
        detail += "\n下载方式： " + cdn_type;
        if (TextUtils.isEmpty(playUrl.getServer_db_cdn())) {
            String url = playUrl.getUrl_1();
            try {
                URL u = new URL(url);
                String host = u.getHost();
                detail += "\n当前播放URL： " + url.substring(0, url.indexOf("//") + 2) + host;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

        } else {
            detail += "\n当前播放URL： " + "http://127.0.0.1";
        }

        String showdetail = detail;
        showdetail += "\n";
        // percent is p2p / (p2p + http) * 100, so totals of 300 and 100 give 75.00%. When the p2p
        // total is zero, the text stays "0%" and the 0/0 division is avoided.
        float percent = 0;
        if (p2pDownloaded != 0)
            percent = p2pDownloaded / (p2pDownloaded + httpDownloaded) * 100;
        String str = String.format("%.02f", percent);
        str = "0%";
        if (p2pDownloaded != 0)
            str = String.format("%.02f", percent) + "%";
        // The slash-separated fields are, in order: p2p downloaded, p2p uploaded, peer count, http
        // downloaded and the p2p percentage.
        String content = "加速" + String.format("%.02f", p2pDownloaded) + "M/" + String.format("%.02f", p2pUploaded) + "M/" + peerCount + "/" + String.format("%.02f", httpDownloaded) + "M/" + "" + str;
        showdetail += content;
        final String shareDetail = showdetail;
        // The fixed part is kept apart so updateStatsDialog can rebuild the text with fresh
        // totals.
        statsPrefix = detail + "\n";
        if (statsDialog != null) {
            statsDialog = null;
        }
        // The first button copies shareDetail, which is a snapshot taken when the dialog was built
        // and not the live totals. The second button submits the error report.
        statsDialog = AppUtils.createStatsDialog(this, showdetail, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                AppUtils.copyToClipboard(VideoDetailActivity.this, shareDetail);
            }
        }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                showProgress();
                FetchSubmitFeedBackErrorJob errorJob = FetchSubmitFeedBackErrorJob_.getInstance_(VideoDetailActivity.this);
                errorJob.setAppVersion(Tools.getVersion(VideoDetailActivity.this));
                FeedBackErrorRequest feedBackErrorRequest = new FeedBackErrorRequest();
                feedBackErrorRequest.setUrlid(playUrl.getUrlid() + "");
                String xz_type = "http";
                if (!TextUtils.isEmpty(playUrl.getServer_xz_cdn()))
                    xz_type = playUrl.getServer_xz_cdn();
                feedBackErrorRequest.setXz_type(xz_type);
                feedBackErrorRequest.setMovid(playUrl.getMovid() + "");
                feedBackErrorRequest.setServer(playUrl.getServer_name());
                // The reported URL depends on server_db_cdn. Empty uses url_1. xycdn passes the
                // encoded mp4db URL through SdkLoader's proxy. sharecdn uses XYVodSDK's rewrite
                // with mode 1. cdnbye uses P2pEngine's parsed URL when getNetworkType returns 1,
                // and the raw URL otherwise. Any other value leaves the URL unset.
                if (TextUtils.isEmpty(playUrl.getServer_db_cdn())) {
                    feedBackErrorRequest.setUrl(playUrl.getUrl_1());
                } else if (playUrl.getServer_db_cdn().equals("xycdn")) {
                    String playUrl_xyurl = playUrl.getServer_cdn_mp4db_url();
                    String request = HttpRequest.encode(playUrl_xyurl);
                    feedBackErrorRequest.setUrl(SdkLoader.getInstance(VideoDetailActivity.this)
                            .getProxyUrl(request));
                } else if (playUrl.getServer_db_cdn().equals("sharecdn")) {
                    String playUrl_xyurl = playUrl.getServer_cdn_mp4db_url();
                    String request = HttpRequest.encode(playUrl_xyurl);
                    feedBackErrorRequest.setUrl(XYVodSDK
                            .rewriteUrl(request, 1));
                } else if (playUrl.getServer_db_cdn().equals("pcdn")) {
                    // no URL is reported for pcdn
                } else if (playUrl.getServer_db_cdn().equals("cdnbye")) {
                    if (NetworkUtils.getNetworkType(VideoDetailActivity.this) == 1) {
                        feedBackErrorRequest.setUrl(P2pEngine.getInstance().parseStreamUrl(playUrl.getServer_cdn_mp4db_url()));
                    } else {
                        feedBackErrorRequest.setUrl(playUrl.getServer_cdn_mp4db_url());
                    }
                }
                // db_type falls back to "http" just as the dialog's play-mode line does.
                String db_type = "http";
                if (!TextUtils.isEmpty(playUrl.getServer_db_cdn()))
                    db_type = playUrl.getServer_db_cdn();

                feedBackErrorRequest.setDb_type(db_type);
                errorJob.setFeedBackErrorRequest(feedBackErrorRequest);
                // The progress shown above is dismissed by the FeedBackErrorEvent handler.
                jobManager.addJobInBackground(errorJob);
            }
        });

    }

    public void onEventMainThread(FeedBackErrorEvent event) {
        dismissProgress();
        // The server's message is shown as is, whether it reports success or failure.
        ToastUtils.show(this, event.getResponse().getMsg());
    }

    public void onEventMainThread(FetchAllVideosEvent event) {
        // Once the page is filled, later fetch results are ignored. Otherwise the repository is
        // searched again with the same movid.
        if (videoShown) {
            return;
        }
        try {
            video = VideoRepository.getInstance().findById(movid);
            if (video == null) {
                ToastUtils.show(this, "暂时获取不到视频数据，请稍后再试");
            } else {
                EventBus.getDefault().post(new ReloadVideoEvent());
            }
        } catch (java.lang.Error e) {
            Log.e("VideoDetailActivity", "movid format error");
        }
    }

    public void onEventMainThread(NotePadDetailEvent event) {
        notePadDetail = event.getResponse();
        dismissProgress();
        // Response code 0 opens the editor in edit mode with the stored note data. A null response
        // or any other code opens it in create mode with the current playUrl.
        if (notePadDetail != null && notePadDetail.getCode() == 0) {
            CreateEditNoteActivity_.intent(this).video(video).urlId(playUrl == null ? 0 : playUrl.getUrlid()).noteData(notePadDetail.getData()).isEdit(true).start();
        } else
            CreateEditNoteActivity_.intent(this).video(video).urlId(playUrl == null ? 0 : playUrl.getUrlid()).playUrl(playUrl).isEdit(false).start();
    }

    /**
     * Running totals of bytes divided by 1024. PlayUrlSelectedEvent resets them, and both the
     * stats text and updateStatsDialog read them.
     */
    private float p2pDownloaded;
    private float p2pUploaded;
    private float httpDownloaded;
    private int peerCount;
    private P2pStatisticsListener p2pListener;
    private String statsPrefix;

    void updateStatsDialog() {
        // Nothing happens until the IpAddressEvent handler has created the dialog. After that,
        // each traffic callback rewrites its text using the same percentage formula.
        if (statsDialog != null) {
            String content = "";
            String str = "0%";

            if (p2pDownloaded != 0) {
                float percent = p2pDownloaded / (p2pDownloaded + httpDownloaded) * 100;
                str = String.format("%.02f", percent) + "%";
            }
            content = "加速" + String.format("%.02f", p2pDownloaded) + "M/" + String.format("%.02f", p2pUploaded) + "M/" + peerCount + "/" + String.format("%.02f", httpDownloaded) + "M/" + str;


            statsDialog.setContent(statsPrefix + content);
        }
    }
}
