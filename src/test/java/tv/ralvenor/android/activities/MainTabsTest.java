/*
 * Robolectric tests of the main screen against the local BackendServer that ScreensOnBackend
 * starts. One test fills the local favorite store before launch and checks the counts on the
 * "mine" tab. The other waits for the home page to show the server's categories and videos.
 */
package tv.ralvenor.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.ralvenor.video.R;

import data.FavoriteStore;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.ralvenor.android.FavoriteVideo;

/** The 我的 dashboard and the home page. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends ScreensOnBackend {

    @Test
    public void aGuestSeesTheCountsOfTheLocalStores() {
        // Two favorites are saved before the screen starts and nothing goes into history, so the
        // favorite count must read 2 and the history count 0.
        FavoriteStore.getInstance().saveFavorite(new FavoriteVideo(new Date(), 5L));
        FavoriteStore.getInstance().saveFavorite(new FavoriteVideo(new Date(), 6L));
        MainActivity_ main = start(MainActivity_.class);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("mine");
        // The count view may not exist until the tab's fragment is attached, and its text arrives
        // only after the looper runs, so both the view and its text are polled.
        waitUntil("the counts", () -> main.findViewById(R.id.favorityText) != null
                && "2".contentEquals(((TextView) main.findViewById(R.id.favorityText)).getText()));
        assertEquals("0", ((TextView) main.findViewById(R.id.historyText)).getText().toString());
        assertTrue(texts(main).contains("登录"));
    }

    @Test
    public void homeShowsTheCategoriesAndVideosOfTheServer() {
        MainActivity_ main = start(MainActivity_.class);
        waitUntil("the home blocks", () -> texts(main).contains("主日讲道：登山宝训"));
        List<String> texts = texts(main);
        assertTrue(texts.contains("主日讲道"));
        assertTrue(texts.contains("每日灵粮：神的话是脚前的灯"));
        // Once the loading view becomes visible, the next assertion requires that no visible view
        // shows the 加载中... text.
        waitUntil("the reading list", () -> main.findViewById(R.id.loadingView).getVisibility() == View.VISIBLE);
        assertFalse(texts(main).contains("加载中..."));
    }
}
