/*
 * Drives the personal list screens, history, favorites, notes and downloads, both in the signed-in
 * versions that page through the backend and in the versions that read only the device's stores.
 * Before each test the video fetch job fills the local repository with ten videos. Signed-in tests
 * call login(), which runs the one-click login job and takes the token from the event it posts to
 * onEvent through the EventBus; they then seed local rows and push them with syncUp(), which wipes
 * them locally so the screens can only show the backend's data. get() and onServer() read the
 * user's lists from the backend over HTTP to check that edits and deletes reached it.
 */
package tv.ralvenor.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.birbit.android.jobqueue.Job;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralvenor.video.R;

import data.FavoriteStore;
import data.DownloadStore;
import data.HistoryStore;
import data.NoteStore;
import data.PlayUrlCache;
import data.VideoRepository;

import de.greenrobot.event.EventBus;

import events.AuthWechatAppEvent;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import prefs.LoginPrefs;

import tv.ralvenor.android.DownloadVideo;
import tv.ralvenor.android.FavoriteVideo;
import tv.ralvenor.android.NoteVideo2;
import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.RecentVideo;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.jobs.FetchAllVideosJob_;
import tv.ralvenor.android.jobs.FetchLoginOneclickJob;
import tv.ralvenor.android.jobs.FetchLoginOneclickJob_;
import tv.ralvenor.android.jobs.FetchSyncFavoriteJob;
import tv.ralvenor.android.jobs.FetchSyncFavoriteJob_;
import tv.ralvenor.android.rest.model.NotePadResponse;

import video.FullScreenVideoView;

/** History, favorites, writing a note, my notes and downloads: the 我的 tab's lists. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends ScreensOnBackend {

    /**
     * Base instant for seeded dates; each helper adds movid seconds, so a larger movid is newer:
     * movid 3 gets 1710000003000 and sorts before movid 1 in newest-first lists.
     */
    private static final long EARLIER = 1710000000000L;

    /**
     * Written by onEvent on whichever thread posts the login event and polled from the test
     * thread, hence volatile; null until the login answer arrives.
     */
    private volatile String token;

    @Before
    public void storeVideos() {
        // the video screen binds its sound player service for real
        System.setProperty("robolectric.bindRealServices", "true");
        // Registering routes the login job's AuthWechatAppEvent to onEvent.
        EventBus.getDefault().register(this);
        add(FetchAllVideosJob_.getInstance_(context));
        waitUntil("the catalog's videos", () -> VideoRepository.getInstance().getAll().size() == 10);
    }

    @After
    public void unbindRealServices() {
        // The property is process-wide, so it is cleared to keep it from reaching tests that run
        // later in the same JVM.
        System.clearProperty("robolectric.bindRealServices");
    }

    public void onEvent(AuthWechatAppEvent event) {
        // Only the answer's token is kept; login waits for it to become non-null.
        token = event.getResponse().getData().getToken();
    }

    private static void add(Job job) {
        RalveNorTvApplication.getInstance().getJobManager().addJobInBackground(job);
    }

    /** Logs in by one-click login, as the login screen does. */
    private void login(String mobile) {
        FetchLoginOneclickJob job = FetchLoginOneclickJob_.getInstance_(context);
        // The backend issues the login token for this mobile number, the value a one-click login
        // on the device would produce.
        job.setLoginToken(server.issueLoginToken(mobile));
        add(job);
        waitUntil("the login", () -> token != null);
        // Stored where the screens read the token, so the screens started afterwards act as this
        // user.
        new LoginPrefs(context).token().put(token);
    }

    /** Sends the local notes, history and favorites to the user's lists, then forgets them here. */
    private void syncUp() {
        FetchSyncFavoriteJob job = FetchSyncFavoriteJob_.getInstance_(context);
        job.setToken(token);
        add(job);
        // Completion is seen only in the backend's request log, since the job reports nothing back
        // to the test.
        waitUntil("the sync", () -> server.log().contains("POST /api/favorite/sync 200"));
        // Clearing the three local stores after the upload means any entry a screen shows
        // afterwards came from the backend.
        HistoryStore.getInstance().clear();
        FavoriteStore.getInstance().clearAll();
        RalveNorTvApplication.getInstance().getDaoSession().getNoteVideo2Dao().deleteAll();
    }

    /** The backend's answer to a GET of the user. */
    private JsonObject get(String path) throws IOException {
        // The path must already hold a query string, since the token is joined with '&':
        // onServer("history") requests /history/index?page=1&token=… .
        URL url = new URL(server.rootUrl() + path + "&token=" + token);
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            // Only the answer's data object is returned to the caller.
            return new Gson().fromJson(in, JsonObject.class).getAsJsonObject("data");
        }
    }

    /** How many entries the user's list (history, favorite, notepad) has on the backend. */
    private int onServer(String list) throws IOException {
        // total counts every entry on the backend, not only those on page 1.
        return get("/" + list + "/index?page=1").get("total").getAsInt();
    }

    private static Video video(long movid) {
        return VideoRepository.getInstance().findById(movid);
    }

    private Intent videoScreen(long movid) {
        return new Intent(context, VideoDetailActivity_.class).putExtra("video", video(movid));
    }

    private static void played(long movid) {
        // The first argument, 30000 × movid, is the resume point the history test checks (movid 9
        // gives 270000); the urlid 100 × movid + 1 picks the episode, 301 for movid 3 and 901 for
        // movid 9.
        RalveNorTvApplication.getInstance().getDaoSession().getRecentVideoDao().insert(new RecentVideo(
                30000L * movid, new Date(EARLIER + movid * 1000), false, false, "", "", "", "", 100 * movid + 1, movid));
    }

    private static void favorite(long movid) {
        // Dated like the history entries, so favorites also sort by movid.
        FavoriteStore.getInstance().saveFavorite(new FavoriteVideo(new Date(EARLIER + movid * 1000), movid));
    }

    private static void note(long movid, String title, String content) {
        Date date = new Date(EARLIER + movid * 1000);
        // The urlid 100 × movid + 1 (101 for movid 1) is the key the device-note tests find the
        // note by; every seeded note has the subtitle 第1讲.
        NoteStore.getInstance().save(new NoteVideo2(date, date, date, title, "第1讲", content, 100 * movid + 1, 0L, movid));
    }

    /** The intent of the screen started last, checked to be of that type (the screen is not started). */
    private Intent started(Class<?> screen) {
        // Consumes the next started intent, so an unexpected screen fails here rather than when it
        // is started.
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static long movidShown(Intent videoScreen) {
        return ((Video) videoScreen.getSerializableExtra("video")).getMovid();
    }

    private static void scrollToEnd(AbsListView grid) {
        // Selecting the last row and running the main looper's queued work is what lets a screen
        // that loads more near the end of its list ask for its next page.
        grid.setSelection(grid.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(AbsListView grid, int position) {
        // No row view is passed; the position doubles as the row id.
        grid.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-clicks the entry and confirms its deletion. */
    private static void delete(AbsListView grid, int position) {
        // The long-click listener is called directly with a null view; it has to open a
        // confirmation dialog, whose positive button is then pressed.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirmation queued on the main looper before the caller checks the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void historyPagesToItsEndResumesAndDeletes() throws IOException {
        // Twelve plays make more than the first page of ten, so paging is exercised.
        login("13600000021");
        for (long movid = 1; movid <= 12; movid++) {
            played(movid);
        }
        syncUp();

        MyRecentVideoActivity_ screen = start(MyRecentVideoActivity_.class);
        AbsListView grid = screen.findViewById(R.id.gridview);
        waitUntil("the first page", () -> grid.getCount() == 10);
        scrollToEnd(grid);
        // Scrolling loads the last two entries, and the end of the list is reported by a toast.
        waitUntil("the second page and the end", () -> grid.getCount() == 12 && "没有更多数据了！".equals(ShadowToast.getTextOfLatestToast()));

        // Newest first, row 3 is movid 9 (12, 11, 10, 9), so the video resumes at 270000 ms from
        // /media/901.mp4.
        click(grid, 3);
        VideoDetailActivity_ detail = start(started(VideoDetailActivity_.class));
        FullScreenVideoView video = detail.findViewById(R.id.videoView);
        // Advances the main looper's clock by a second before polling, so work the screen posts
        // with a delay gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("the video to go on from where it stopped", () -> (server.site() + "/media/901.mp4").equals(shadowOf(video).getVideoURIString()));
        assertEquals(270000, video.getCurrentPosition());

        // With a token the backend rejects, the delete request still completes with HTTP 200, yet
        // the entry must stay in the list; the wait also needs the dialog closed.
        new LoginPrefs(context).token().put("expired");
        delete(grid, 3);
        waitUntil("the refusal", () -> server.log().contains("POST /api/history/delete 200") && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("an entry the server kept stays", 12, grid.getCount());
        // With the real token back, the same delete removes the entry both on screen and on the
        // backend.
        new LoginPrefs(context).token().put(token);
        delete(grid, 3);
        waitUntil("the entry deleted", () -> grid.getCount() == 11);
        assertEquals(11, onServer("history"));
    }

    @Test
    public void historyOnTheDeviceOpensAndDeletes() {
        // Movid 3 is the newer play, so it is row 0.
        played(1);
        played(3);
        MyRecentVideoLocalActivity_ screen = start(MyRecentVideoLocalActivity_.class);
        AbsListView grid = screen.findViewById(R.id.gridview);
        waitUntil("the history", () -> grid.getCount() == 2);

        click(grid, 0);
        Intent open = started(VideoDetailActivity_.class);
        assertEquals(3L, movidShown(open));
        // The history entry travels with the intent, carrying urlid 301 = 100 × 3 + 1.
        assertEquals(Long.valueOf(301), ((RecentVideo) open.getSerializableExtra("recentVideo")).getUrlid());

        delete(grid, 0);
        waitUntil("the entry deleted", () -> grid.getCount() == 1);
        assertNull(HistoryStore.getInstance().findRecentVideo(3));
    }

    @Test
    public void favoritesPageOpenAndDelete() throws IOException {
        login("13600000023");
        for (long movid = 1; movid <= 12; movid++) {
            favorite(movid);
        }
        syncUp();

        MyCollectionActivity_ screen = start(MyCollectionActivity_.class);
        AbsListView grid = screen.findViewById(R.id.gridview);
        waitUntil("the first page", () -> grid.getCount() == 10);
        scrollToEnd(grid);
        waitUntil("the second page", () -> grid.getCount() == 12);

        // Newest first, row 2 is movid 10.
        click(grid, 2);
        assertEquals(10L, movidShown(started(VideoDetailActivity_.class)));

        delete(grid, 2);
        // The row is removed at once, before the backend's delete shows in its log.
        assertEquals(11, grid.getCount());
        waitUntil("the favorite deleted", () -> server.log().contains("POST /api/favorite/delete 200"));
        assertEquals(11, onServer("favorite"));
    }

    @Test
    public void favoritesOnTheDeviceOpenAndDelete() {
        favorite(1);
        favorite(3);
        MyCollectionLocalActivity_ screen = start(MyCollectionLocalActivity_.class);
        AbsListView grid = screen.findViewById(R.id.gridview);
        waitUntil("the favorites", () -> grid.getCount() == 2);

        // Row 0 is movid 3, the newer favorite.
        click(grid, 0);
        assertEquals(3L, movidShown(started(VideoDetailActivity_.class)));

        delete(grid, 0);
        waitUntil("the entry deleted", () -> grid.getCount() == 1);
        assertNull(FavoriteStore.getInstance().findFavorite(3));
    }

    /** Saves in the note editor (of either kind) after checking the empty-field toasts. */
    private void write(Activity editor, String title, String content) {
        // Each empty field is tried in turn: the title first, then, with the title restored, the
        // content, each refused with its toast before the real save.
        type(editor, R.id.noteTitleEditText, "");
        click(editor, R.id.save);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        type(editor, R.id.noteTitleEditText, title);
        type(editor, R.id.noteContentEditText, "");
        click(editor, R.id.save);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(editor, R.id.noteContentEditText, content);
        click(editor, R.id.save);
        // A successful save closes the editor; the success toast is checked once it is finishing.
        waitUntil("the editor to close", editor::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUserWritesAndEditsTheNoteOfAVideo() throws IOException {
        login("13600000024");
        // Signed in, the note button opens the backend-backed editor; without a login the device
        // editor opens instead, as the guest test shows.
        VideoDetailActivity_ detail = start(videoScreen(1));

        click(detail, R.id.noteLayout);
        CreateEditNoteActivity_ editor = start(started(CreateEditNoteActivity_.class));
        assertTrue(texts(editor).contains("创建笔记"));
        write(editor, "起初", "神创造天地");
        // The note is kept both on the backend and on the device, under movid 1 and urlid 0.
        assertEquals("神创造天地", get("/notepad/detail?tid=1&urlid=0").get("content").getAsString());
        assertEquals("起初", NoteStore.getInstance().find(1, 0).getTitle());

        // Opening the note button again finds the saved note and edits it in place, so the backend
        // still counts one note.
        click(detail, R.id.noteLayout);
        CreateEditNoteActivity_ edit = start(started(CreateEditNoteActivity_.class));
        assertTrue(texts(edit).contains("编辑笔记"));
        assertEquals("神创造天地", text(edit, R.id.noteContentEditText));
        write(edit, "起初", "神说要有光");
        assertEquals("神说要有光", get("/notepad/detail?tid=1&urlid=0").get("content").getAsString());
        assertEquals(1, onServer("notepad"));
    }

    @Test
    public void aGuestWritesAndEditsTheNoteOfAVideoOnTheDevice() {
        VideoDetailActivity_ detail = start(videoScreen(1));

        click(detail, R.id.noteLayout);
        CreateEditNoteLocalActivity_ editor = start(started(CreateEditNoteLocalActivity_.class));
        waitUntil("a new note", () -> texts(editor).contains("创建笔记"));
        write(editor, "起初", "神创造天地");
        assertEquals("神创造天地", NoteStore.getInstance().find(1, 0).getContent());

        click(detail, R.id.noteLayout);
        CreateEditNoteLocalActivity_ edit = start(started(CreateEditNoteLocalActivity_.class));
        waitUntil("the note", () -> texts(edit).contains("编辑笔记") && text(edit, R.id.noteTitleEditText).equals("起初"));
        write(edit, "起初", "神说要有光");
        assertEquals("神说要有光", NoteStore.getInstance().find(1, 0).getContent());
        // Editing replaced the device note rather than adding a second one.
        assertEquals(1, NoteStore.getInstance().getCount());
    }

    @Test
    public void myNotesOpenTheDetailItsEditorAndVideoAndDelete() throws IOException {
        login("13600000025");
        note(1, "起初", "神创造天地");
        note(3, "太初有道", "道与神同在");
        syncUp();

        MyNoteActivity_ notes = start(MyNoteActivity_.class);
        AbsListView grid = notes.findViewById(R.id.gridview);
        waitUntil("the notes", () -> grid.getCount() == 2);

        // Notes list newest first, so row 0 is movid 3's note and row 1 is movid 1's.
        click(grid, 1);
        NoteDetailActivity_ detail = start(started(NoteDetailActivity_.class));
        waitUntil("the note", () -> text(detail, R.id.noteContentText).equals("神创造天地"));
        assertEquals("起初", text(detail, R.id.noteTitleText));

        click(detail, R.id.edit);
        CreateEditNoteActivity_ editor = start(started(CreateEditNoteActivity_.class));
        assertEquals("起初", text(editor, R.id.noteTitleEditText));
        type(editor, R.id.noteContentEditText, "神说要有光");
        // Saving from the editor updates both the open detail and the list, where the edited note
        // moves to row 0.
        click(editor, R.id.save);
        waitUntil("the edited note", () -> text(detail, R.id.noteContentText).equals("神说要有光"));
        waitUntil("the edited note in the list", () -> grid.getCount() == 2
                && "神说要有光".equals(((NotePadResponse.DataBeanX.DataBean) grid.getItemAtPosition(0)).getContent()));

        click(detail, R.id.videoTitleText);
        assertEquals(1L, movidShown(started(VideoDetailActivity_.class)));

        // After that move, row 1 is movid 3's note; deleting it leaves one note on the backend.
        delete(grid, 1);
        waitUntil("the note deleted", () -> grid.getCount() == 1 && server.log().contains("POST /api/notepad/delete 200"));
        assertEquals(1, onServer("notepad"));
    }

    @Test
    public void aNoteNotLoadedIsWrittenFromItsDetail() {
        // Given only the video, the detail has no note loaded, so its edit button starts a new
        // note.
        NoteDetailActivity_ detail = start(new Intent(context, NoteDetailActivity_.class).putExtra("video", video(1)));
        click(detail, R.id.edit);
        assertTrue(texts(start(started(CreateEditNoteActivity_.class))).contains("创建笔记"));
    }

    @Test
    public void myNotesOnTheDeviceOpenTheDetailItsEditorAndVideoAndDelete() {
        note(1, "起初", "神创造天地");
        note(3, "太初有道", "道与神同在");
        MyNoteLocalActivity_ notes = start(MyNoteLocalActivity_.class);
        AbsListView grid = notes.findViewById(R.id.gridview);
        waitUntil("the notes", () -> grid.getCount() == 2);

        click(grid, 1);
        NoteDetailLocalActivity_ detail = start(started(NoteDetailLocalActivity_.class));
        // The device detail shows the note's content without a wait.
        assertEquals("神创造天地", text(detail, R.id.noteContentText));

        click(detail, R.id.edit);
        CreateEditNoteLocalActivity_ editor = start(started(CreateEditNoteLocalActivity_.class));
        waitUntil("the note", () -> text(editor, R.id.noteTitleEditText).equals("起初"));
        type(editor, R.id.noteContentEditText, "神说要有光");
        click(editor, R.id.save);
        // The device editor updates the detail at once, and the note keeps its subtitle under
        // movid 1, urlid 101.
        assertEquals("神说要有光", text(detail, R.id.noteContentText));
        assertEquals("第1讲", NoteStore.getInstance().find(1, 101).getSubtitle());

        click(detail, R.id.videoTitleText);
        assertEquals(1L, movidShown(started(VideoDetailActivity_.class)));

        // The edited note moves to row 0 before the delete, so the delete removes movid 1's note.
        waitUntil("the edited note first", () -> ((NoteVideo2) grid.getItemAtPosition(0)).getContent().equals("神说要有光"));
        delete(grid, 0);
        waitUntil("the note deleted", () -> grid.getCount() == 1);
        assertNull(NoteStore.getInstance().find(1, 101));
    }

    @Test
    public void anEpisodeIsQueuedStoredWhenFinishedAndPlayed() {
        VideoDetailActivity_ detail = start(videoScreen(1));
        // Movid 1's episodes must be cached before the download screen can list its two episodes.
        waitUntil("the episodes", () -> PlayUrlCache.getInstance().findByMovid(1).size() == 2);

        click(detail, R.id.downloadLayout);
        // After the screen is recreated, its fragment layout must still hold exactly one episode
        // list.
        DownloadVideosActivity_ downloads = recreate(start(started(DownloadVideosActivity_.class)));
        assertEquals(1, ((ViewGroup) downloads.findViewById(R.id.fragmentLayout)).getChildCount());
        ListView episodes = (ListView) ((ViewGroup) downloads.findViewById(R.id.fragmentLayout)).getChildAt(0);
        assertEquals(2, episodes.getCount());
        shadowOf(episodes).performItemClick(0);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        waitUntil("the download queued", () -> shadow.getRequestCount() == 1);
        // The first episode's urlid is 101, so the request points at /download/101.mp4 on the
        // backend's site.
        assertEquals(server.site() + "/download/101.mp4", shadowOf(shadow.getRequest(0)).getUri().toString());

        DownloadVideo queued = RalveNorTvApplication.getInstance().getDaoSession().getDownloadVideoDao().loadAll().get(0);
        // The broadcast names the download by the id stored with the queued row.
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, (long) queued.getDownloadId());
        // A failed status must leave nothing among the finished downloads; the same broadcast with
        // a successful status then stores it.
        shadowOf(shadow.getRequest(0)).setStatus(DownloadManager.STATUS_FAILED);
        context.sendBroadcast(complete);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a failed download is not kept as finished", 0, DownloadStore.getInstance().getCount());
        shadowOf(shadow.getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        context.sendBroadcast(complete);
        shadowOf(Looper.getMainLooper()).idle();

        click(downloads, R.id.myDownload);
        MyDownloadActivity_ mine = start(started(MyDownloadActivity_.class));
        AbsListView grid = mine.findViewById(R.id.gridview);
        waitUntil("the finished download", () -> grid.getCount() == 1);
        assertTrue(texts(mine).contains(queued.getTitle()));

        // Playing from My Downloads uses the file the DownloadManager reports for that id, not a
        // backend URL.
        click(grid, 0);
        VideoDetailActivity_ player = start(started(VideoDetailActivity_.class));
        FullScreenVideoView video = player.findViewById(R.id.videoView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("the download to play", () -> shadowOf(video).getVideoURIString() != null);
        assertEquals(manager.getUriForDownloadedFile(queued.getDownloadId()).toString(), shadowOf(video).getVideoURIString());
    }
}
