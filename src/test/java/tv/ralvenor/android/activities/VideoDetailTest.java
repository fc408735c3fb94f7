/*
 * Robolectric tests of the video detail screen and the screens around it, run against the local
 * BackendServer through JobsOnBackend. Each test opens a screen from an intent started on a blank
 * launcher activity. It then polls the main looper while jobs answer, and checks views, toasts,
 * dialogs, started intents and what the server logged. Media players report a 60-second length for
 * every source, and real services are bound for the duration of each test. onEvent records the URI
 * of any play command sent to the sound player service.
 */
package tv.ralvenor.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.ralvenor.android.activities.ScreensOnBackend.waitUntil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.birbit.android.jobqueue.JobManager;
import com.onething.xyvod.XYVodSDK;
import com.ralvenor.video.R;
import com.squareup.picasso.PicassoProvider;

import data.FavoriteStore;
import data.HistoryStore;

import de.greenrobot.event.EventBus;

import events.AudioCommandEvent;
import events.FavoriteLoadedEvent;
import events.HistoryLoadedEvent;
import events.RecentVideoEvent;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import prefs.LoginPrefs;

import tv.ralvenor.android.Category;
import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.RecentVideo;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.jobs.FetchFavoriteIndexJob;
import tv.ralvenor.android.jobs.FetchFavoriteIndexJob_;
import tv.ralvenor.android.jobs.FetchHistoryIndexJob;
import tv.ralvenor.android.jobs.FetchHistoryIndexJob_;
import tv.ralvenor.android.jobs.JobsOnBackend;
import tv.ralvenor.android.rest.model.CategoryBibleResponse;

import video.FullScreenVideoView;

/**
 * The video screen and its player, on the backend stand-in: Robolectric's media players stand in
 * for decoding, and the sound player service is bound for real.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest extends JobsOnBackend {

    /**
     * A video with movid 1, which the tests expect the server to answer with two episodes, at
     * /media/101.mp4 and /media/102.mp4, and an introduction.
     */
    private static final Video GENESIS = new Video(1L, "创世记查经（一）：起初神创造天地", "王约翰", "RalveNor 查经组",
            "从创世记第一章开始。", "/uploads/video/1.jpg", "创世记", 1520L, 1710000000L, 1710000000L, 0, 1, 0);

    /**
     * A plain activity whose shadow keeps the intents the builders start, so each intent can be
     * replayed into a Robolectric controller.
     */
    private Activity launcher;
    /**
     * Set by open(); tearDown winds its lifecycle down only when a test opened a screen through
     * it.
     */
    private ActivityController<VideoDetailActivity_> controller;
    private VideoDetailActivity_ activity;
    /**
     * Set only when onEvent sees a PLAY_URI command; otherwise it stays null.
     */
    private Uri soundPlayed;

    @Before
    public void setUp() {
        // Lets bindService connect to the app's real service in this test; tearDown clears the
        // property so later tests run without it.
        System.setProperty("robolectric.bindRealServices", "true");
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Every data source reports a duration of 60000 ms and a preparation delay of 0, so
        // players prepare at once.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(60000, 0);
            }
        });
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Idles before teardown so pending work runs while the screen is alive, and idles
            // again so the work its destruction posts also runs.
            shadowOf(Looper.getMainLooper()).idle();
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.clearProperty("robolectric.bindRealServices");
    }

    /** What the player asked the sound player service to play. */
    public void onEvent(AudioCommandEvent event) {
        // Only PLAY_URI commands are recorded; every other action is ignored.
        if (event.getAction() == AudioCommandEvent.PLAY_URI) {
            soundPlayed = event.getUri();
        }
    }

    /** Opens the screen with the intent its builder started. */
    private void open(VideoDetailActivity_.VideoDetailIntentBuilder builder) {
        // The builder only starts its intent on the launcher; the screen is then built from that
        // captured intent, so it gets the extras the builder wrote.
        builder.start();
        controller = Robolectric.buildActivity(VideoDetailActivity_.class, shadowOf(launcher).getNextStartedActivity()).setup();
        activity = controller.get();
    }

    private void openStored(Video video) {
        // The video is written to the video table before the screen opens, and insertOrReplace
        // tolerates a row with the same id already being there.
        RalveNorTvApplication.getInstance().getDaoSession().getVideoDao().insertOrReplace(video);
        open(VideoDetailActivity_.intentBuilder(launcher).video(video));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs what the click posted before any assertion reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LinearLayout episodes() {
        return activity.findViewById(R.id.episodeLayout);
    }

    private void awaitEpisodes(int count) throws InterruptedException {
        // The episode rows arrive from a job, so their count is polled rather than read once.
        waitUntil(count + " episodes", () -> episodes().getChildCount() == count);
    }

    private ShadowVideoView videoView() {
        // The view is a FullScreenVideoView; its Robolectric shadow exposes the URI that was set
        // and the current play state.
        return shadowOf((FullScreenVideoView) activity.findViewById(R.id.videoView));
    }

    private void awaitToast(String text) throws InterruptedException {
        // The latest toast is polled, because toasts raised by job answers appear only after the
        // looper has run.
        waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Chooses the episode and waits until the video view plays it. */
    private void playEpisode(int index, String url) throws InterruptedException {
        episodes().getChildAt(index).performClick();
        // The view holds the absolute URL, server.site() plus the path; for the row at index 1
        // that is the site followed by /media/102.mp4.
        waitUntil("the video view to play " + url, () -> (server.site() + url).equals(videoView().getVideoURIString()));
    }

    private void login(String mobile) throws InterruptedException {
        // Stores the token that JobsOnBackend.token gives for the mobile, so the screen's jobs act
        // as that user without the login screen.
        new LoginPrefs(context).token().put(token(mobile));
    }

    @Test
    public void aStoredVideoShowsItsTitleEpisodesAndIntroduction() throws Exception {
        openStored(GENESIS);

        assertEquals(GENESIS.getTitle(), text(R.id.title));
        awaitEpisodes(2);
        assertEquals("第1讲 起初", ((TextView) episodes().getChildAt(0)).getText().toString());

        click(R.id.introduceLayout);
        // The dialog shows the stored title; its message is then polled until it holds the
        // server's introduction text.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(GENESIS.getTitle(), shadowOf(dialog).getTitle().toString());
        waitUntil("the server's introduction", () -> shadowOf(dialog).getMessage().toString().contains("看神如何用话语创造天地万物"));
    }

    @Test
    public void aVideoNotStoredYetIsFetchedFirst() throws Exception {
        // Only web movie id 3 is given, so the title is polled until the fetched video arrives.
        open(VideoDetailActivity_.intentBuilder(launcher).withWebMovieId(3));

        waitUntil("the fetched video's title", () -> text(R.id.title).equals("约翰福音查经（一）：道成肉身"));
        awaitEpisodes(3);
        assertEquals("第3讲 恩典与真理", ((TextView) episodes().getChildAt(2)).getText().toString());
        ActivityController<VideoDetailActivity_> linked = openLink("fuyintv://tv/movie?movid=3");
        assertEquals(3L, linked.get().getVideo().getMovid().longValue());
        // Screens built outside open() are not torn down by tearDown, so each one is destroyed
        // here.
        linked.pause().stop().destroy();
    }

    private ActivityController<VideoDetailActivity_> openLink(String link) {
        // The link travels as the intent's data URI, with no extras.
        Intent intent = new Intent(context, VideoDetailActivity_.class).setData(Uri.parse(link));
        return Robolectric.buildActivity(VideoDetailActivity_.class, intent).setup();
    }

    @Test
    public void aShownVideoStaysAndTheJobsGoOnWhileLinkedScreensFetchTheCatalog() throws Exception {
        openStored(GENESIS);
        // both screens wait for the catalog, which the later one's fetch brings
        JobManager jobs = RalveNorTvApplication.getInstance().getJobManager();
        // With the jobs stopped, both linked screens queue their fetches before any job runs.
        // After the jobs restart, the screen for movid 3 gets its video and the unfound id ends in
        // a toast.
        jobs.stop();
        ActivityController<VideoDetailActivity_> unknown = openLink("fuyintv://tv/movie?movid=999&urlid=1");
        ActivityController<VideoDetailActivity_> linked = openLink("fuyintv://tv/movie?movid=3&urlid=301");
        jobs.start();

        waitUntil("the linked video", () -> linked.get().getVideo() != null);
        awaitToast("暂时获取不到视频数据，请稍后再试");
        // The first screen must still work afterward: its favorite toggle succeeds and its share
        // text carries ?movid=1 for GENESIS.
        click(R.id.collectionLayout);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sharedFrom(activity, R.id.shareLayout2).contains("?movid=1"));
        unknown.pause().stop().destroy();
        linked.pause().stop().destroy();
    }

    @Test
    public void choosingAnEpisodePlaysItsUrl() throws Exception {
        openStored(GENESIS);
        awaitEpisodes(2);

        playEpisode(1, "/media/102.mp4");

        assertEquals(ShadowVideoView.START, videoView().getCurrentVideoState());
        // Playing puts the episode's name in the now-playing line and hides the play icon.
        assertEquals("正在播放：第2讲 神的形像", text(R.id.currentPlayText));
        assertEquals(View.GONE, activity.findViewById(R.id.playIconImage).getVisibility());

        // Full screen requests landscape; the qualifiers and configuration are then changed to
        // match, as the system would do after that request.
        click(R.id.toggleFullScreenButton);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // Switching to audio while in landscape and then pressing back must return the screen to
        // portrait and start no other screen.
        click(R.id.audioStatusText);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("back in audio leaves landscape", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void audioModePlaysTheSoundThroughTheSoundPlayer() throws Exception {
        openStored(GENESIS);
        awaitEpisodes(2);
        // The media controller is polled because it exists only once the sound service is
        // connected, which relies on the real-service binding set in setUp.
        waitUntil("the media session", () -> MediaControllerCompat.getMediaController(activity) != null);

        click(R.id.audioStatusText);
        assertEquals("视频", text(R.id.audioStatusText));
        // In audio mode, the first episode must go to the sound player with its .mp3 URL, while
        // the video view is hidden and gets no URI.
        episodes().getChildAt(0).performClick();

        MediaControllerCompat media = MediaControllerCompat.getMediaController(activity);
        waitUntil("the sound to play", () -> media.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
        assertEquals(server.site() + "/media/101.mp3", soundPlayed.toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.audioPlayerLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.videoView).getVisibility());
        assertNull(videoView().getVideoURIString());

        // Full screen in audio mode starts the FM full-screen player; that screen is built and
        // destroyed only to check that it sets up from the intent.
        click(R.id.toggleFullScreenButton);
        Intent fullScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(FMFullScreenPlayerActivity_.class.getName(), fullScreen.getComponent().getClassName());
        Robolectric.buildActivity(FMFullScreenPlayerActivity_.class, fullScreen).setup().pause().stop().destroy();

        // Posting a RecentVideoEvent on the default bus must take the sound out of the playing
        // state.
        EventBus.getDefault().post(new RecentVideoEvent(new RecentVideo(0L, new Date(), false, false, "", "", "", "", 102L, 1L)));
        waitUntil("the sound to stop for the video", () -> media.getPlaybackState().getState() != PlaybackStateCompat.STATE_PLAYING);
    }

    @Test
    public void aVideoThatCannotBePlayedSaysSo() throws Exception {
        // This video's last three constructor values are 1, 0, 0 where GENESIS has 0, 1, 0; with
        // them, tapping play only raises the unsupported toast and sets no URI.
        Video live = new Video(2L, "直播", "", "", "", "/uploads/video/2.jpg", "", 0L, 0L, 0L, 1, 0, 0);
        openStored(live);

        click(R.id.playIconImage);

        assertEquals("此视频不支持点播", ShadowToast.getTextOfLatestToast());
        assertNull(videoView().getVideoURIString());
    }

    @Test
    public void playingRecordsTheVideoLocallyAndForTheUser() throws Exception {
        login("13900000011");
        openStored(GENESIS);
        awaitEpisodes(2);

        playEpisode(0, "/media/101.mp4");

        // After playback starts, findRecentVideo(1) must return an entry whose urlid is 101.
        RecentVideo recent = HistoryStore.getInstance().findRecentVideo(1);
        assertEquals(Long.valueOf(101), recent.getUrlid());
        FetchHistoryIndexJob history = FetchHistoryIndexJob_.getInstance_(context);
        history.setToken(new LoginPrefs(context).token().get());
        history.setPage(1);
        // The test waits for the server's log line for the history post before reading the
        // history, so the first page includes it; run comes from JobsOnBackend and returns the
        // posted event.
        waitUntil("the backend's history", () -> server.log().contains("POST /api/history/add 200"));
        assertEquals(1, run(history, HistoryLoadedEvent.class).getResponse().getData().getData().get(0).getMovid());
    }

    /**
     * Counts the favorites the server holds for the logged-in user by running the first page of
     * the favorite index and reading its total.
     */
    private int favoritesOnServer() throws InterruptedException {
        FetchFavoriteIndexJob job = FetchFavoriteIndexJob_.getInstance_(context);
        job.setToken(new LoginPrefs(context).token().get());
        job.setPage(1);
        return run(job, FavoriteLoadedEvent.class).getResponse().getData().getTotal();
    }

    @Test
    public void theFavoriteToggles() throws Exception {
        login("13900000012");
        openStored(GENESIS);

        // Each click flips the favorite. The first adds it locally and on the server, and the
        // second removes both; each server step is confirmed in the log before counting.
        click(R.id.collectionLayout);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(FavoriteStore.getInstance().findFavorite(1));
        waitUntil("the favorite on the backend", () -> server.log().contains("POST /api/favorite/add 200"));
        assertEquals(1, favoritesOnServer());

        click(R.id.collectionLayout);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertNull(FavoriteStore.getInstance().findFavorite(1));
        waitUntil("the favorite deleted on the backend", () -> server.log().contains("POST /api/favorite/delete 200"));
        assertEquals(0, favoritesOnServer());
    }

    @Test
    public void shareShowsTheSheetWithWhatTheServerGives() throws Exception {
        openStored(GENESIS);

        JobManager jobs = RalveNorTvApplication.getInstance().getJobManager();
        // With the jobs stopped, both taps land before either answer arrives; after the jobs
        // restart, only one chooser may result.
        jobs.stop();
        click(R.id.shareLayout2);
        click(R.id.shareLayout2);
        jobs.start();

        waitUntil("the share sheet", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(GENESIS.getTitle(), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("?movid=1"));
        // Idling once more lets any second chooser appear, and the next assertion requires that
        // none did.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("two taps open one sheet", shadowOf(activity).getNextStartedActivity());
    }

    /** Clicks the screen's share button and returns the text of the share sheet it opens. */
    private String sharedFrom(Activity screen, int shareId) throws InterruptedException {
        screen.findViewById(shareId).performClick();
        waitUntil("the share sheet", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void theCategoryAndBibleScreensShareTheirs() throws Exception {
        // The category screen is opened through its builder and the launcher. The bible screen is
        // opened from a hand-built intent whose extra holds a book with catid 121. Each share text
        // must name its own catid.
        VideoCategoryDetailActivity_.builder(launcher)
                .setCategory(new Category(101L, "讲道", 0, 0L, 1, 0, "")).start();
        ActivityController<VideoCategoryDetailActivity_> category = Robolectric.buildActivity(
                VideoCategoryDetailActivity_.class, shadowOf(launcher).getNextStartedActivity()).setup();
        assertTrue(sharedFrom(category.get(), R.id.shareLayout11).contains("?catid=101"));
        category.pause().stop().destroy();

        CategoryBibleResponse.ChildEntityX.ChildEntity book = new CategoryBibleResponse.ChildEntityX.ChildEntity();
        book.setCatid(121);
        book.setBible_id(1);
        book.setName("创世记");
        Intent intent = new Intent(context, BibleVideoCategoryDetailActivity_.class).putExtra("categoryBible", book);
        ActivityController<BibleVideoCategoryDetailActivity_> bible =
                Robolectric.buildActivity(BibleVideoCategoryDetailActivity_.class, intent).setup();
        assertTrue(sharedFrom(bible.get(), R.id.shareLayout11).contains("?catid=121"));
        bible.pause().stop().destroy();
    }

    @Test
    public void aNetworkChangeIsToldToTheVodSdk() {
        // The count is read first, because it may already be above zero from earlier work in the
        // same process.
        int before = XYVodSDK.getNetworkChangeCount();

        // A connectivity broadcast must reach the app's receiver and be passed on exactly once to
        // the SDK.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before + 1, XYVodSDK.getNetworkChangeCount());
    }

    @Test
    public void aPlaybackProblemIsReportedWithTheServerAndUrl() throws Exception {
        openStored(GENESIS);
        awaitEpisodes(2);

        // Before anything plays, feedback only raises a toast saying there is no playing resource.
        click(R.id.feedBackLayout);
        assertEquals("当前没有播放资源，无法使用反馈功能。", ShadowToast.getTextOfLatestToast());

        playEpisode(0, "/media/101.mp4");
        click(R.id.feedBackLayout);
        waitUntil("the report dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        String report = shadowOf(dialog).getMessage().toString();
        assertTrue(report, report.contains("您当前的IP: 127.0.0.1") && report.contains("点播服务器： 本站")
                && report.contains("当前播放URL： http://127.0.0.1"));

        // The positive button must copy the report to the clipboard.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("127.0.0.1"));

        click(R.id.feedBackLayout);
        // A new dialog must appear for the second tap; its negative button sends the report to the
        // server.
        waitUntil("the second report dialog", () -> ShadowDialog.getLatestDialog() != dialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        awaitToast("反馈成功");
        Map<String, Object> error = server.feedback().get(0);
        // The server keeps the report's fields as strings: kind error, urlid 101, movid 1 and the
        // full URL of the played episode.
        assertEquals(Arrays.asList("error", "101", "1", server.site() + "/media/101.mp4"),
                Arrays.asList(error.get("kind"), error.get("urlid"), error.get("movid"), error.get("url")));
    }
}
