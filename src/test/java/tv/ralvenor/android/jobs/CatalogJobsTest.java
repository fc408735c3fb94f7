/*
 * Runs the catalog and configuration jobs and checks where their results land. Some land in the
 * event payload; others land in PlayerSession preferences, the local video database read through
 * VideoRepository, RecommendVideoCache, or the feedback list kept by BackendServer. Each job goes
 * through the inherited run(), which waits up to 15 seconds for the requested event type.
 */
package tv.ralvenor.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cache.RecommendVideoCache;
import data.VideoRepository;
import events.DatelineChangedEvent;
import events.DatelineUnchangedEvent;
import events.FeedBackEvent;
import events.FetchAllRecommendVideosEvent;
import events.IpAddressEvent;
import events.FetchAllVideosEvent;
import events.PrayerSupportEvent;
import events.TopMoviesEvent;
import events.VideoListEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.PlayerSession;
import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.VideoDao;
import tv.ralvenor.android.bean.BottomMenu;
import tv.ralvenor.android.rest.model.FeedBackResponse;

@RunWith(RobolectricTestRunner.class)
public class CatalogJobsTest extends JobsOnBackend {

    @Test
    public void theConfigIsStoredForTheScreens() throws Exception {
        FetchPrayerSupportJob job = FetchPrayerSupportJob_.getInstance_(context);
        job.setVersion("4.1.0");
        // Once the event arrives the job has finished, so the stored preferences below can be read
        // at once.
        assertNotNull(run(job, PrayerSupportEvent.class).getResponse().getUcenter());
        PlayerSession session = new PlayerSession(context);
        // The bottom menus are stored as a JSON string. The TypeToken subclass keeps the generic
        // element type, so Gson builds BottomMenu objects rather than plain maps.
        List<BottomMenu> menus = new Gson().fromJson(session.bottomMenus().get(), new TypeToken<List<BottomMenu>>() {}.getType());
        assertFalse(menus.isEmpty());
        assertFalse(session.readingUrl().get().isEmpty());
        assertFalse(session.shareUrl().get().isEmpty());
    }

    /**
     * A true flag asks for a full refill, while false is expected to fetch only videos newer than
     * the last local one.
     */
    private void refreshVideos(boolean needRefresh) throws InterruptedException {
        FetchAllVideosJob job = FetchAllVideosJob_.getInstance_(context);
        job.setNeedRefresh(needRefresh);
        run(job, FetchAllVideosEvent.class);
    }

    @Test
    public void theCatalogFillsTheLocalVideosAndThenOnlyTheNewerOnes() throws Exception {
        refreshVideos(true);
        VideoRepository videos = VideoRepository.getInstance();
        int all = videos.getAll().size();
        assertTrue(all > 2);
        // The test relies on changes through the DAO being seen by VideoRepository, which reads
        // the same database.
        Video last = videos.getLastVideo();
        videoDao().delete(last);
        Video kept = videos.getLastVideo();
        kept.setTitle("本地标题");
        videoDao().update(kept);

        // If there were N videos, the deleted last one is newer than the new last video and comes
        // back, restoring the count to N. The renamed kept video is older and not fetched again,
        // so its local title survives.
        refreshVideos(false);
        assertEquals(all, videos.getAll().size());
        assertEquals("only videos after the last local one are fetched", "本地标题", videos.findById(kept.getMovid()).getTitle());
    }

    /**
     * Takes the DAO from the application's DaoSession, the store the incremental refresh compares
     * against.
     */
    private static VideoDao videoDao() {
        return RalveNorTvApplication.getInstance().getDaoSession().getVideoDao();
    }

    @Test
    public void theDatelineIsComparedWithTheStoredOne() throws Exception {
        // The first run finds no stored dateline match and posts the changed event; the second
        // compares with the value now stored. If the second posted the changed event again, next()
        // would skip it and fail after its timeout.
        run(FetchDatelineJob_.getInstance_(context), DatelineChangedEvent.class);
        run(FetchDatelineJob_.getInstance_(context), DatelineUnchangedEvent.class);
    }

    @Test
    public void jobsPostTheEventsTheirScreensListenFor() throws Exception {
        assertFalse(run(FetchIpAddressJob_.getInstance_(context), IpAddressEvent.class).getIpAddress().getIp().isEmpty());
        assertFalse(run(FetchTopMoviesJob_.getInstance_(context), TopMoviesEvent.class).getMovies().getNew_list().isEmpty());
        FetchVideoListJob videoList = FetchVideoListJob_.getInstance_(context);
        videoList.setBibleId(1);
        assertFalse(run(videoList, VideoListEvent.class).getResponse().getData().isEmpty());
        // This job's event is not inspected; its result is checked in the RecommendVideoCache
        // singleton.
        run(FetchAllRecommendVideosJob_.getInstance_(context), FetchAllRecommendVideosEvent.class);
        assertFalse(RecommendVideoCache.getInstance().getRecommendVideos().isEmpty());
    }

    /**
     * The contact is fixed, so only the content varies between calls.
     */
    private FeedBackResponse feedBack(String content) throws InterruptedException {
        FetchSubmitFeedBackJob job = FetchSubmitFeedBackJob_.getInstance_(context);
        job.setContent(content);
        job.setContact("13800000000");
        return run(job, FeedBackEvent.class).getResponse();
    }

    @Test
    public void feedbackIsStoredByTheServer() throws Exception {
        // Empty content is refused. The accepted text must then be the newest entry, taken from
        // the last index of the server's feedback list.
        assertNotEquals(0, feedBack("").getCode());
        assertEquals(0, feedBack("播放很流畅").getCode());
        assertEquals("播放很流畅", server.feedback().get(server.feedback().size() - 1).get("content"));
    }
}
