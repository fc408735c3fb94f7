/*
 * Drives the browsing screens under Robolectric against the backend and checks what their lists,
 * grids, pagers and dialogs show, and which screen each click starts. Most tests first fill the
 * local stores through catalog(), which queues the three fetch jobs and waits for the ten videos;
 * the screens then read those stores, while a few tests start screens that fetch on their own.
 * Lists are read through rows(), which asks the adapter for every row view, and waitForRows()
 * polls until the titles match in order. A default uncaught-exception handler collects errors from
 * any thread during each test, and the check run after each test fails if it collected any.
 */
package tv.ralvenor.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;

import cache.CategoryCache;
import com.birbit.android.jobqueue.JobManager;
import com.ralvenor.video.R;

import data.VideoRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.DatelinePrefs;

import tv.ralvenor.android.Category;
import tv.ralvenor.android.Movie;
import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.jobs.FetchAllCategoriesJob_;
import tv.ralvenor.android.jobs.FetchAllMovIdCategoriesJob_;
import tv.ralvenor.android.jobs.FetchAllVideosJob_;

/**
 * The catalog refresh, categories, bible study, search, the video lists, notices and the older
 * screens, on the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends ScreensOnBackend {

    /**
     * Errors thrown without a handler on any thread during the current test; filled by the handler
     * set in recordCrashes and checked in noScreenCrashed.
     */
    private final List<Throwable> crashes = new ArrayList<>();
    /**
     * The default handler found before the test, put back afterwards so the collecting handler
     * does not outlive the test.
     */
    private Thread.UncaughtExceptionHandler handler;

    /** A screen's background task that throws would end the app: record it. */
    @Before
    public void recordCrashes() {
        handler = Thread.getDefaultUncaughtExceptionHandler();
        // Replacing the process-wide default means a crash in a background task is collected
        // instead of ending the run, so the test can report it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void noScreenCrashed() {
        // The previous handler is restored before the assertion, so a failing check still leaves
        // the default handler as it was.
        Thread.setDefaultUncaughtExceptionHandler(handler);
        // Comparing against an empty list makes a failure print every collected throwable.
        assertEquals("crashes", new ArrayList<Throwable>(), crashes);
    }

    /** Fetches the catalog into the local stores, as the home does when the dateline changes. */
    private void catalog() {
        JobManager jobs = RalveNorTvApplication.getInstance().getJobManager();
        jobs.addJobInBackground(FetchAllCategoriesJob_.getInstance_(context));
        jobs.addJobInBackground(FetchAllMovIdCategoriesJob_.getInstance_(context));
        jobs.addJobInBackground(FetchAllVideosJob_.getInstance_(context));
        // Only the video count is polled: the wait ends once ten videos are stored, and nothing
        // here orders the three queued jobs.
        waitUntil("the catalog", () -> VideoRepository.getInstance().getAll().size() == 10);
    }

    /**
     * Keeps the argument order, so titles(6, 5) is the expected row order of a list showing movid
     * 6 before movid 5.
     */
    private static List<String> titles(long... movids) {
        List<String> titles = new ArrayList<>();
        for (long movid : movids) {
            titles.add(VideoRepository.getInstance().findById(movid).getTitle());
        }
        return titles;
    }

    /** The titles the rows of a list or grid show. */
    private static List<String> rows(AdapterView<?> list) {
        List<String> titles = new ArrayList<>();
        // The adapter is fetched again on every pass because a screen may not have set one yet;
        // with no adapter the result is empty, which lets waitForRows keep polling.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so the text read is what the
            // row shows now; every row layout must hold a TextView with the id title, or the
            // lookup or cast fails.
            View row = list.getAdapter().getView(i, null, list);
            titles.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private void waitForRows(AdapterView<?> list, List<String> titles) {
        // List equality is ordered, so the wait ends only when the same titles appear in the same
        // order.
        waitUntil("the rows " + titles, () -> rows(list).equals(titles));
    }

    /** The view of a page of the screen's pager, once shown (the pages are added in their order). */
    private static View page(FragmentActivity activity, int position) {
        // The manager's fragment order is taken as the pager position; null comes back until that
        // page's fragment is added and has created its view.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        return pages.size() > position ? pages.get(position).getView() : null;
    }

    private View waitForPage(FragmentActivity activity, int position) {
        waitUntil("page " + position, () -> page(activity, position) != null);
        // Looked up again after the wait, since the lambda's result is not kept.
        return page(activity, position);
    }

    private View fragmentView(FragmentActivity activity, String tag) {
        // Waits for both the tagged fragment and its view, because a tab's fragment can be
        // attached before its view exists.
        waitUntil("the fragment " + tag, () -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return fragment != null && fragment.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static String nextScreen() {
        // Robolectric removes the intent it returns from the queue of started activities, so each
        // call reports a started screen only once; null means none was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private Category category(long id) {
        // Reads the category cache the fetch jobs fill, so callers run catalog() first.
        return CategoryCache.getInstance().find(id);
    }

    @Test
    public void theCatalogRefreshesWhicheverTabShowsAndTheScreensShowingItReload() {
        // The search screen is started before the home screen and before any catalog is stored, so
        // its grid can only reach ten items if it reloads after the home screen's refresh.
        SearchVideoActivity_ search = start(SearchVideoActivity_.class);
        AdapterView<?> results = search.findViewById(R.id.gridview);
        MainActivity_ main = start(MainActivity_.class);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("activity");

        waitUntil("the search screen to show the fetched videos", () -> results.getAdapter().getCount() == 10);
        // The refresh stores the backend's dateline, which the home screen compares when deciding
        // to fetch the catalog again.
        assertEquals(1718000000, (int) new DatelinePrefs(context).getStoredDateline().get());
        List<String> top = new ArrayList<>();
        // Top-level categories in cache order, compared with the four names the backend serves.
        for (Category category : CategoryCache.getInstance().getTopLevel()) {
            top.add(category.getCategory());
        }
        assertEquals(Arrays.asList("讲道", "牧者专栏", "圣经书卷", "诗歌敬拜"), top);
        // The refresh stores the backend's 13 video-category links.
        assertEquals(13, RalveNorTvApplication.getInstance().getDaoSession().getMovIdCategoryDao().count());
    }

    @Test
    public void theCategoryTabOpensACategoryWithItsChildrenOnTop() {
        catalog();
        MainActivity_ main = start(MainActivity_.class);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("activity");
        // The tab's fragment view is the grid itself, so it is cast directly.
        AdapterView<?> grid = (AdapterView<?>) fragmentView(main, "activity");
        assertEquals(Arrays.asList("讲道", "牧者专栏", "圣经书卷", "诗歌敬拜"), rows(grid));

        // Clicking the first top-level category starts two screens: its category screen and, over
        // it, a picker of its children.
        shadowOf(grid).performItemClick(0);
        // the last started comes first
        SelectChildCategoryActivity_ children = startNext();
        VideoCategoryDetailActivity_ sermons = startNext();
        assertEquals("讲道", ((TextView) sermons.findViewById(R.id.title)).getText().toString());
        AdapterView<?> childGrid = children.findViewById(R.id.gridview);
        waitForRows(childGrid, Arrays.asList("主日讲道", "专题讲座"));

        // Picking a child finishes the picker and filters the category screen beneath it, here to
        // videos 6 then 5, with the chosen child named in the label.
        shadowOf(childGrid).performItemClick(0);
        assertTrue(children.isFinishing());
        waitForRows(sermons.findViewById(R.id.gridview), titles(6, 5));
        assertEquals("已选择子分类：主日讲道", ((TextView) sermons.findViewById(R.id.selectedCategoryText)).getText().toString());
    }

    @Test
    public void aCategoryScreenFiltersByAChildAndSharesIt() {
        catalog();
        // Category 130 has children, which is why its screen shows the child-category button.
        VideoCategoryDetailActivity_ songs = start(VideoCategoryDetailActivity_.builder(context).setCategory(category(130)).get());
        View childCategory = songs.findViewById(R.id.childCategory);
        assertEquals(View.VISIBLE, childCategory.getVisibility());
        childCategory.performClick();
        SelectChildCategoryActivity_ children = startNext();
        waitForRows(children.findViewById(R.id.gridview), Arrays.asList("赞美诗歌"));

        // all categories: one with children offers them in a dialog, and the choice goes to the category screen
        SelectChildCategoryActivity_ all = start(new Intent(context, SelectChildCategoryActivity_.class)
                .putExtra("isFromAllCategory", true));
        AdapterView<?> topLevel = all.findViewById(R.id.smallGridview);
        waitForRows(topLevel, Arrays.asList("讲道", "牧者专栏", "圣经书卷", "诗歌敬拜"));
        // Position 3 is the fourth top-level category; having children, it offers them in a dialog
        // instead of opening a screen.
        shadowOf(topLevel).performItemClick(3);
        waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing the first child sends it to the open category screen, which then shows only
        // video 10, and closes both pickers.
        shadowOf(dialog).clickOnItem(0);
        waitForRows(songs.findViewById(R.id.gridview), titles(10));
        assertTrue(all.isFinishing());
        assertTrue(children.isFinishing());

        songs.findViewById(R.id.shareLayout11).performClick();
        // nextStarted returns the chooser, whose EXTRA_INTENT holds the share intent; the shared
        // link carries the chosen child's id, 131, not the parent's 130.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/video?catid=131"));
    }

    @Test
    public void thePastorsColumnsFromHomeShowTheServersThumbsAndOpenTheirVideos() {
        catalog();
        // Removing each pastor column's thumb from the cache makes the later wait prove that the
        // screen took the thumbs from the backend.
        for (Category column : CategoryCache.getInstance().getChildren(109L)) {
            column.setThumb(null);
            CategoryCache.getInstance().saveAll(Arrays.asList(column));
        }
        SelectChildCategoryActivity_ columns = start(new Intent(context, SelectChildCategoryActivity_.class)
                .putExtra("parentCategory", category(109)).putExtra("isFromHomePage", true));
        AdapterView<?> grid = columns.findViewById(R.id.gridview);
        // The wait ends once three columns show and the first carries the backend's thumb path
        // again.
        waitUntil("the columns' thumbs", () -> grid.getAdapter().getCount() == 3
                && "/uploads/category/110.jpg".equals(((Category) grid.getAdapter().getItem(0)).getThumb()));
        assertEquals(Arrays.asList("王牧师专栏", "李牧师专栏", "陈传道专栏"), rows(grid));

        shadowOf(grid).performItemClick(0);
        VideoCategoryDetailActivity_ column = startNext();
        waitForRows(column.findViewById(R.id.gridview), titles(8, 7));
        // Unlike the picker opened from a category screen, this screen stays open after a column
        // is opened.
        assertFalse(columns.isFinishing());
    }

    @Test
    public void bibleStudyListsTheBooksByTestamentAndABookItsVideos() {
        // Runs without catalog(), so the testaments and books shown come from the screen's own
        // requests.
        CategoryBibleActivity_ bible = start(CategoryBibleActivity_.class);
        waitUntil("the testaments", () -> texts(bible).containsAll(Arrays.asList("旧约", "新约")));
        AdapterView<?> books = (AdapterView<?>) waitForPage(bible, 0);
        assertEquals(Arrays.asList("创世记"), rows(books));

        shadowOf(books).performItemClick(0);
        // The intent is kept so its extras can also be given to the general category screen below.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BibleVideoCategoryDetailActivity_ genesis = start(opened);
        List<String> videos = Arrays.asList("创世记查经（一）：起初神创造天地", "创世记查经（二）：亚伯拉罕的信心");
        waitForRows(genesis.findViewById(R.id.gridview), videos);

        // the category screen shows a book the same way
        VideoCategoryDetailActivity_ asCategory = start(new Intent(context, VideoCategoryDetailActivity_.class)
                .putExtras(opened.getExtras()));
        waitForRows(asCategory.findViewById(R.id.gridview), videos);
    }

    @Test
    public void searchFindsLocalVideosByTitleAndSaysWhenNoneMatch() {
        catalog();
        SearchVideoActivity_ search = start(SearchVideoActivity_.class);
        AdapterView<?> results = search.findViewById(R.id.gridview);
        View empty = search.findViewById(R.id.emptyText);
        TextView text = search.findViewById(R.id.searchEditText);

        // Setting the text is enough to search: the matching local videos 4 and 3 show and the
        // empty notice stays hidden.
        text.setText("约翰福音");
        waitForRows(results, titles(4, 3));
        assertEquals(View.GONE, empty.getVisibility());
        // A title nothing matches empties the grid and shows the notice.
        text.setText("启示录");
        waitUntil("the empty text", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, results.getAdapter().getCount());
    }

    @Test
    public void theVideoListsShowTheServersItems() {
        catalog();
        LatestVideoActivity_ latest = start(LatestVideoActivity_.class);
        // Each list shows the backend's own order for it, which differs from screen to screen; the
        // recommended list holds only four videos.
        waitForRows(latest.findViewById(R.id.gridview), titles(10, 9, 8, 7, 6, 5, 3, 4, 2, 1));

        HotVideoActivity_ hot = start(HotVideoActivity_.class);
        waitForRows(hot.findViewById(R.id.gridview), titles(10, 5, 6, 3, 4, 1, 9, 7, 2, 8));

        RecommendVideoActivity_ recommended = start(RecommendVideoActivity_.class);
        waitForRows(recommended.findViewById(R.id.gridview), titles(3, 5, 9, 1));

        TopMoviesActivity_ top = start(TopMoviesActivity_.class);
        // The tab labels appear before the pages are polled; each of the two pages shows four
        // videos in its own order.
        waitUntil("the top tabs", () -> texts(top).containsAll(Arrays.asList("最新上线", "最近更新")));
        AdapterView<?> added = (AdapterView<?>) waitForPage(top, 0);
        assertEquals(titles(10, 9, 8, 7), rows(added));
        assertEquals(titles(7, 3, 6, 5), rows((AdapterView<?>) waitForPage(top, 1)));
        shadowOf(added).performItemClick(0);
        // Opening an item starts the video screen, checked through nextScreen without starting it.
        assertEquals(VideoDetailActivity_.class.getName(), nextScreen());
    }

    @Test
    public void noticesAreListedNewestFirstAndOpenTheirText() {
        NoticeActivity_ notices = start(NoticeActivity_.class);
        List<String> titles = Arrays.asList("服务器维护通知", "约翰福音查经系列更新", "欢迎使用 RalveNor TV");
        AdapterView<?> list = notices.findViewById(R.id.gridview);
        waitForRows(list, titles);
        // On the plain notice list a click only toasts the notice's title.
        shadowOf(list).performItemClick(0);
        assertEquals("服务器维护通知", ShadowToast.getTextOfLatestToast());

        NoticeNewActivity_ tabs = start(NoticeNewActivity_.class);
        AdapterView<?> tab = (AdapterView<?>) waitForPage(tabs, 0);
        waitForRows(tab, titles);
        // On the tabbed list the second notice opens its detail, which shows both its title and
        // its body.
        shadowOf(tab).performItemClick(1);
        NoticeDetailActivity_ detail = startNext();
        assertTrue(texts(detail).containsAll(Arrays.asList("约翰福音查经系列更新", "约翰福音查经（一）新增第3讲《恩典与真理》。")));
    }

    @Test
    public void theOlderScreensStart() {
        // The movie is built here and passed as an extra, so the detail screen needs no catalog;
        // its title and description come from these fields.
        Movie movie = new Movie(5L, "登山宝训", "李以利", "恩典堂", "D", "虚心的人有福了", null, null, "国语", "102",
                "中国", null, "2024-04-06", null);
        DetailActivity_ detail = start(new Intent(context, DetailActivity_.class).putExtra("movie", movie));
        assertEquals("登山宝训", detail.getTitle().toString());
        assertTrue(texts(waitForPage(detail, 0)).contains("虚心的人有福了"));

        SampleTabsStyled_ samples = start(SampleTabsStyled_.class);
        assertTrue(texts(waitForPage(samples, 0)).contains("Recent"));
        start(SampleRalveNorTvClient_.class);
        VideoViewDemo_ demo = start(new Intent(context, VideoViewDemo_.class).putExtra("videoPath", "/media/501.mp4"));
        // The demo plays the path given in its extra, read back from the VideoView's shadow.
        assertEquals("/media/501.mp4", shadowOf((VideoView) demo.findViewById(R.id.surface_view)).getVideoPath());
    }
}
