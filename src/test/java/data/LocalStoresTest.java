/*
 * Robolectric tests of the local stores: the video repository, favorites, notes, the category
 * cache, watch history and the login preferences. Each test writes through a store's singleton and
 * reads the data back. The checks cover lookup keys, sort order, which saves replace earlier rows,
 * and clearing.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import cache.CategoryCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.LoginPrefs;
import tv.ralvenor.android.Category;
import tv.ralvenor.android.FavoriteVideo;
import tv.ralvenor.android.NoteVideo2;
import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.RecentVideo;
import tv.ralvenor.android.Video;

@RunWith(RobolectricTestRunner.class)
public class LocalStoresTest {

    /**
     * Only movid, title and modifytime are set; every other field is null or zero.
     */
    private static Video video(long movid, String title, long modifytime) {
        return new Video(movid, title, null, null, null, null, null, 0L, 0L, modifytime, 0, 0, 0);
    }

    private static List<Long> movids(List<Video> videos) {
        List<Long> ids = new ArrayList<>();
        for (Video video : videos) {
            ids.add(video.getMovid());
        }
        return ids;
    }

    @Test
    public void videosAreSearchedByTitleAndListedLatestFirst() {
        VideoRepository repository = VideoRepository.getInstance();
        repository.saveAll(Arrays.asList(video(1, "约翰福音查经", 30), video(2, "创世记", 10), video(3, "约翰一书", 20)));
        // Search matches part of the title, so movies 1 and 3 match and 2 does not. search returns
        // 3 before 1, while getLatestVideos sorts by modifytime, newest first: 30, 20, 10 gives 1,
        // 3, 2.
        assertEquals(Arrays.asList(3L, 1L), movids(repository.search("约翰")));
        assertEquals(0, repository.search("启示录").size());
        assertEquals(Arrays.asList(1L, 3L, 2L), movids(repository.getLatestVideos()));
        // Movie 3 is both the last one saved and the highest movid; after clear there is no last
        // video.
        assertEquals(3L, (long) repository.getLastVideo().getMovid());
        repository.clear();
        assertNull(repository.getLastVideo());
    }

    @Test
    public void favoritesAreFoundByMovid() {
        FavoriteStore favorites = FavoriteStore.getInstance();
        favorites.saveFavorite(new FavoriteVideo(new Date(1000), 7L));
        favorites.saveFavorite(new FavoriteVideo(new Date(2000), 8L));
        // Saving movid 7 a second time replaces the first row, so there are two favorites, not
        // three, and findFavorite(7) returns the later date of 3000.
        favorites.saveFavorite(new FavoriteVideo(new Date(3000), 7L));
        assertEquals(2, favorites.getCount());
        assertEquals(new Date(3000), favorites.findFavorite(7).getDate());
        assertNull(favorites.findFavorite(9));
        // loadAllFavorites must put movid 7 first, the entry with the latest date.
        assertEquals(7L, (long) favorites.loadAllFavorites().get(0).getMovid());
        // delete is called on the entity that was found, and a later lookup of 8 gives null.
        favorites.findFavorite(8).delete();
        assertNull(favorites.findFavorite(8));
    }

    private static NoteVideo2 note(String title, long urlid, long movid) {
        // All three dates are simply now; only title, urlid and movid matter to these tests.
        return new NoteVideo2(new Date(), new Date(), new Date(), title, "", "content", urlid, 0L, movid);
    }

    @Test
    public void notesAreFoundByMovidAndUrlidAndReplacedOnSave() {
        NoteStore notes = NoteStore.getInstance();
        notes.save(note("first episode", 1, 5));
        notes.save(note("second episode", 2, 5));
        // A note with the same movid and urlid as an earlier one replaces it, so the count stays
        // at 2. find takes movid first, then urlid.
        notes.save(note("first episode again", 1, 5));
        assertEquals(2, notes.getCount());
        assertEquals("first episode again", notes.find(5, 1).getTitle());
        assertEquals("second episode", notes.find(5, 2).getTitle());
        assertNull(notes.find(6, 1));
    }

    private static Category category(long id, long parentid, int sort) {
        // The name is derived from the id; the other fields are zero or null.
        return new Category(id, "category " + id, 0, parentid, sort, 0, null);
    }

    @Test
    public void categoriesHaveATopLevelAndChildren() {
        CategoryCache categories = CategoryCache.getInstance();
        // The top level is the entries with parentid 0, which are 100 and 109. Both lists must
        // come back in ascending sort order, not insertion order, so 100 (sort 1) comes before 109
        // (sort 2) and 111 (sort 1) before 110 (sort 2).
        categories.saveAll(Arrays.asList(category(109, 0, 2), category(100, 0, 1), category(110, 109, 2),
                category(111, 109, 1), category(120, 100, 1)));
        List<Long> top = new ArrayList<>();
        for (Category category : categories.getTopLevel()) top.add(category.getId());
        assertEquals(Arrays.asList(100L, 109L), top);
        List<Long> children = new ArrayList<>();
        for (Category category : categories.getChildren(109L)) children.add(category.getId());
        assertEquals(Arrays.asList(111L, 110L), children);
    }

    @Test
    public void historyIsCountedAndCleared() {
        HistoryStore history = HistoryStore.getInstance();
        // The rows go in straight through the DAO. Two of them share the value 1 in the last
        // position, and the test expects a count of 2 with movid 1 first. For movid 1 it expects
        // urlid 5, the row with the latest date.
        RalveNorTvApplication.getInstance().getDaoSession().getRecentVideoDao().insertOrReplaceInTx(
                new RecentVideo(1000L, new Date(1), false, false, null, null, null, null, 3L, 1L),
                new RecentVideo(2000L, new Date(2), true, false, null, null, null, null, 4L, 2L),
                new RecentVideo(3000L, new Date(3), false, false, null, null, null, null, 5L, 1L));
        assertEquals(2, history.getCount());
        assertEquals(1L, (long) history.getAll().get(0).getMovid());
        assertEquals(5L, (long) history.findRecentVideo(1).getUrlid());
        history.clear();
        assertEquals(0, history.getCount());
    }

    @Test
    public void theTokenIsOneValueForEveryReader() {
        // The token is written through a LoginPrefs built on the Robolectric application and read
        // through one built on the app singleton. After clear, a fresh reader must get an empty
        // string.
        new LoginPrefs(RuntimeEnvironment.getApplication()).token().put("token-1");
        LoginPrefs reader = new LoginPrefs(RalveNorTvApplication.getInstance());
        assertEquals("token-1", reader.token().get());
        reader.clear();
        assertEquals("", new LoginPrefs(RuntimeEnvironment.getApplication()).token().get());
    }
}
