/*
 * Checks the jobs that move a signed-in user's favorites, history and notes between the local
 * stores and the account on BackendServer. Each test logs in its own mobile through the inherited
 * token() helper. Some helpers build jobs without running them, so a test can queue them singly or
 * in pairs. Others run an index job and return its data page for the assertions. sync() pushes the
 * local FavoriteStore, NoteStore and recent-video entries into the account.
 */
package tv.ralvenor.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.birbit.android.jobqueue.Job;

import data.FavoriteStore;
import data.NoteStore;
import events.ErrorEvent;
import events.FavoriteLoadedEvent;
import events.FetchAddFavoriteEvent;
import events.FetchAddHistoryEvent;
import events.FetchAddNotePadEvent;
import events.HistoryLoadedEvent;
import events.NotePadDetailEvent;
import events.NotePadIndexEvent;
import events.SyncFavoriteEvent;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.ralvenor.android.FavoriteVideo;
import tv.ralvenor.android.NoteVideo2;
import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.RecentVideo;
import tv.ralvenor.android.rest.model.FavoriteResponse;
import tv.ralvenor.android.rest.model.HistoryResponse;
import tv.ralvenor.android.rest.model.NotePadDetailResponse;
import tv.ralvenor.android.rest.model.NotePadResponse;

@RunWith(RobolectricTestRunner.class)
public class UserDataJobsTest extends JobsOnBackend {

    /**
     * Returns the page object, which carries the total count, the entries on that page and the
     * current and last page numbers.
     */
    private FavoriteResponse.DataBeanX favorites(String token, int page) throws InterruptedException {
        FetchFavoriteIndexJob job = FetchFavoriteIndexJob_.getInstance_(context);
        job.setToken(token);
        job.setPage(page);
        return run(job, FavoriteLoadedEvent.class).getResponse().getData();
    }

    private int sync(String token) throws InterruptedException {
        FetchSyncFavoriteJob job = FetchSyncFavoriteJob_.getInstance_(context);
        job.setToken(token);
        return run(job, SyncFavoriteEvent.class).getResponse().getCode();
    }

    @Test
    public void syncMergesTheLocalDataIntoTheAccount() throws Exception {
        String token = token("13900000001");
        // Movid 1 is already in the account before the local data is synced.
        assertEquals(0, run(addFavorite(token, 1), FetchAddFavoriteEvent.class).getResponse().getCode());

        for (long movid = 1; movid <= 3; movid++) {
            // Each local favorite gets a distinct time, movid seconds after the epoch.
            FavoriteStore.getInstance().saveFavorite(new FavoriteVideo(new Date(movid * 1000), movid));
        }
        RalveNorTvApplication.getInstance().getDaoSession().getRecentVideoDao().insert(
                new RecentVideo(61000L, new Date(), true, false, null, null, null, null, 11L, 2L));
        NoteStore.getInstance().save(new NoteVideo2(new Date(), new Date(), new Date(), "笔记", "", "内容", 11L, 0L, 2L));
        // One account favorite (1) plus local favorites 1 to 3 must merge to a total of 3, not 4,
        // so the shared movid is not duplicated.
        assertEquals(0, sync(token));

        assertEquals(3, favorites(token, 1).getTotal());
        // The history entry built from the local RecentVideo must come back with a pay type of 2.
        assertEquals(2, history(token).getData().get(0).getPaytype());
        assertEquals("笔记", notes(token).getData().get(0).getTitle());
    }

    @Test
    public void favoritesArePagedToTheLastPage() throws Exception {
        String token = token("13900000002");
        // Twelve favorites at ten per page give two pages.
        for (long movid = 1; movid <= 12; movid++) {
            FavoriteStore.getInstance().saveFavorite(new FavoriteVideo(new Date(movid * 1000), movid));
        }
        sync(token);
        FavoriteResponse.DataBeanX first = favorites(token, 1);
        assertEquals(10, first.getData().size());
        assertEquals(2, first.getLast_page());
        FavoriteResponse.DataBeanX last = favorites(token, 2);
        // The last page holds the remainder, 12 - 10 = 2.
        assertEquals(2, last.getData().size());
        assertEquals(last.getLast_page(), last.getCurrent_page());
    }

    @Test
    public void aFavoriteIsDeletedByMovidWhenItsIdIsZero() throws Exception {
        String token = token("13900000003");
        FavoriteStore.getInstance().saveFavorite(new FavoriteVideo(new Date(), 2L));
        sync(token);

        FetchDeleteFavoriteJob delete = FetchDeleteFavoriteJob_.getInstance_(context);
        delete.setToken(token);
        // A favorite id of 0 with a video id makes the job delete by movid. Its result arrives as
        // an ErrorEvent whose code 0 means success.
        delete.setFavoriteId(0);
        delete.setVideoId(2);
        assertEquals(0, run(delete, ErrorEvent.class).getError().getCode());
        // The delete must also remove the local copy, not just the account entry.
        assertNull(FavoriteStore.getInstance().findFavorite(2));
        assertEquals(0, favorites(token, 1).getTotal());
        // A second delete of the same movid finds nothing and must return a nonzero code.
        assertNotEquals("nothing is left to delete", 0, run(deleteFavorite(token, 2), ErrorEvent.class).getError().getCode());
    }

    /**
     * Asks for the note on video 3, the one aNoteIsDetailedOnlyOnceWritten later adds.
     */
    private NotePadDetailResponse noteDetail(String token) throws InterruptedException {
        FetchNotePadDetailJob detail = FetchNotePadDetailJob_.getInstance_(context);
        detail.setToken(token);
        detail.setTid(3);
        detail.setUrlid(0);
        return run(detail, NotePadDetailEvent.class).getResponse();
    }

    @Test
    public void aNoteIsDetailedOnlyOnceWritten() throws Exception {
        String token = token("13900000004");
        // Before any note is written, asking for the detail must fail.
        assertNotEquals(0, noteDetail(token).getCode());

        assertEquals(0, run(addNote(token, 3), FetchAddNotePadEvent.class).getResponse().getCode());
        NotePadDetailResponse detail = noteDetail(token);
        assertEquals(0, detail.getCode());
        // The content is the one set by addNote, showing the detail reads the note just written.
        assertEquals("内容", detail.getData().getContent());
    }

    /** Queues both jobs before either runs, as two quick taps do, and waits for the event of each. */
    private void runBoth(Job first, Job second, Class<?> eventType) throws InterruptedException {
        // The first job is only queued, so both can be pending together. run() then waits for one
        // event of the type and next() for a second, so the method returns after two events, in
        // whichever order the jobs finish.
        RalveNorTvApplication.getInstance().getJobManager().addJobInBackground(first);
        run(second, eventType);
        next(eventType);
    }

    private FetchAddFavoriteJob addFavorite(String token, long movid) {
        FetchAddFavoriteJob add = FetchAddFavoriteJob_.getInstance_(context);
        add.setToken(token);
        add.setFavoriteVideo(new FavoriteVideo(new Date(), movid));
        return add;
    }

    /**
     * No favorite id is set, so the delete relies on the video id alone.
     */
    private FetchDeleteFavoriteJob deleteFavorite(String token, int movid) {
        FetchDeleteFavoriteJob delete = FetchDeleteFavoriteJob_.getInstance_(context);
        delete.setToken(token);
        delete.setVideoId(movid);
        return delete;
    }

    /**
     * Every note gets the same title and content; only the video id varies.
     */
    private FetchAddNotePadJob addNote(String token, long tid) {
        FetchAddNotePadJob add = FetchAddNotePadJob_.getInstance_(context);
        add.setToken(token);
        add.setNoteVideo2(new NoteVideo2(new Date(), new Date(), new Date(), "标题", "", "内容", null, 0L, tid));
        return add;
    }

    private NotePadResponse.DataBeanX notes(String token) throws InterruptedException {
        FetchNotePadIndexJob notes = FetchNotePadIndexJob_.getInstance_(context);
        notes.setToken(token);
        notes.setPage(1);
        return run(notes, NotePadIndexEvent.class).getResponse().getData();
    }

    /**
     * Takes both the note id and its video id from an entry the index returned.
     */
    private FetchDeleteNotePadJob deleteNote(String token, NotePadResponse.DataBeanX.DataBean note) {
        FetchDeleteNotePadJob delete = FetchDeleteNotePadJob_.getInstance_(context);
        delete.setToken(token);
        delete.setNoteId(note.getId());
        delete.setVideoId(note.getTid());
        return delete;
    }

    /**
     * The movid is the last argument, so two calls with different movids give two history entries.
     */
    private FetchAddHistoryJob addHistory(String token, long movid) {
        FetchAddHistoryJob add = FetchAddHistoryJob_.getInstance_(context);
        add.setToken(token);
        add.setRecentVideo(new RecentVideo(61000L, new Date(), false, false, null, null, null, null, 1L, movid));
        return add;
    }

    private HistoryResponse.DataBeanX history(String token) throws InterruptedException {
        FetchHistoryIndexJob history = FetchHistoryIndexJob_.getInstance_(context);
        history.setToken(token);
        history.setPage(1);
        return run(history, HistoryLoadedEvent.class).getResponse().getData();
    }

    /**
     * Uses the entry's own id and movid, as listed by the history index.
     */
    private FetchDeleteHistoryJob deleteHistory(String token, HistoryResponse.DataBeanX.DataBean entry) {
        FetchDeleteHistoryJob delete = FetchDeleteHistoryJob_.getInstance_(context);
        delete.setToken(token);
        delete.setHistoryId(entry.getId());
        delete.setVideoId(entry.getMovid());
        return delete;
    }

    @Test
    public void entriesChangedInQuickSuccessionAreAllSent() throws Exception {
        String token = token("13900000005");
        runBoth(addFavorite(token, 1), addFavorite(token, 2), FetchAddFavoriteEvent.class);
        assertEquals(2, favorites(token, 1).getTotal());
        // Movid 1 is saved locally again so the paired delete's effect on the local store can be
        // checked below.
        FavoriteStore.getInstance().saveFavorite(new FavoriteVideo(new Date(), 1L));
        // If either of the two quick deletes were lost, the account total below would not reach 0.
        runBoth(deleteFavorite(token, 1), deleteFavorite(token, 2), ErrorEvent.class);
        assertNull(FavoriteStore.getInstance().findFavorite(1));
        assertEquals(0, favorites(token, 1).getTotal());

        runBoth(addNote(token, 3), addNote(token, 4), FetchAddNotePadEvent.class);
        NotePadResponse.DataBeanX notes = notes(token);
        assertEquals(2, notes.getTotal());
        // Deletes the two listed notes, whose ids come from the index just fetched.
        runBoth(deleteNote(token, notes.getData().get(0)), deleteNote(token, notes.getData().get(1)), ErrorEvent.class);
        assertEquals(0, notes(token).getTotal());

        runBoth(addHistory(token, 11), addHistory(token, 12), FetchAddHistoryEvent.class);
        HistoryResponse.DataBeanX history = history(token);
        assertEquals(2, history.getTotal());
        // Both listed history entries are deleted in one pair, leaving a total of 0.
        runBoth(deleteHistory(token, history.getData().get(0)), deleteHistory(token, history.getData().get(1)), ErrorEvent.class);
        assertEquals(0, history(token).getTotal());
    }
}
