/*
 * Robolectric tests of three list adapters. Each test fills an adapter with beans or Video
 * objects, then inflates rows against a bare FrameLayout parent and reads their texts. They check
 * the bible adapter's row fields and item wrapping, that favorite pages append and show a
 * formatted date, and that removing history items ignores null.
 */
package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvenor.video.R;
import com.squareup.picasso.PicassoProvider;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.ralvenor.android.Video;
import tv.ralvenor.android.rest.model.FavoriteResponse;
import tv.ralvenor.android.rest.model.HistoryResponse;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private LayoutInflater inflater;
    private FrameLayout parent;

    @Before
    public void setUp() {
        // Registers Picasso's content provider, which gives Picasso the context its default
        // instance needs when rows load images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        parent = new FrameLayout(RuntimeEnvironment.getApplication());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Only title, thumb and addtime matter to the favorite tests, so the other fields keep their
     * defaults.
     */
    private static FavoriteResponse.DataBeanX.DataBean favorite(String title, String thumb) {
        FavoriteResponse.DataBeanX.DataBean bean = new FavoriteResponse.DataBeanX.DataBean();
        bean.setTitle(title);
        bean.setThumb(thumb);
        bean.setAddtime(1716984000); // 2024-05-29 12:00 UTC
        return bean;
    }

    private static HistoryResponse.DataBeanX.DataBean history(int id) {
        HistoryResponse.DataBeanX.DataBean bean = new HistoryResponse.DataBeanX.DataBean();
        bean.setId(id);
        return bean;
    }

    @Test
    public void bibleVideosShowTheirFieldsAndAreHandedOutInsideAMovIdCategory() {
        // The row is expected to hold a drawable straight after getView, before any load of this
        // image URL could finish.
        Video video = new Video(3L, "约翰福音查经（一）", "王牧师", null, null, "http://127.0.0.1:1/3.jpg",
                null, 0L, 0L, 0L, 0, 0, 0);
        BibleAdapter adapter = new BibleAdapter(inflater);
        // setData takes the list and two flags, both false here. getItem returns a wrapper whose
        // getVideo must give back the very same Video instance.
        adapter.setData(Collections.singletonList(video), false, false);

        View row = adapter.getView(0, null, parent);
        assertEquals("约翰福音查经（一）", text(row, R.id.title));
        assertEquals("王牧师", text(row, R.id.subtitle));
        assertNotNull(((ImageView) row.findViewById(R.id.image)).getDrawable());
        assertSame(video, adapter.getItem(0).getVideo());
    }

    @Test
    public void favoritePagesAddUpAndShowTitleAndDate() {
        FavoriteAdapter adapter = new FavoriteAdapter(inflater);
        // Two separate addItems calls, one with an empty thumb. A count of 2 shows that the second
        // page is appended instead of replacing the first.
        adapter.addItems(Collections.singletonList(favorite("创世记查经", "")));
        adapter.addItems(Collections.singletonList(favorite("奇异恩典", "http://127.0.0.1:1/10.jpg")));

        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, parent);
        assertEquals("奇异恩典", text(row, R.id.title));
        // The subtitle is addtime, given in seconds, formatted as year-month-day.
        assertEquals("2024-05-29", text(row, R.id.subtitle));
        assertEquals("创世记查经", adapter.getItem(0).getTitle());
    }

    @Test
    public void removeItemDropsThatEntryAndIgnoresNull() {
        HistoryResponse.DataBeanX.DataBean first = history(1);
        HistoryResponse.DataBeanX.DataBean second = history(2);
        HistoryAdapter adapter = new HistoryAdapter(inflater);
        adapter.addItems(Arrays.asList(first, second));

        // removeItem(null) must leave both entries. Removing first then moves second to position
        // 0, and the check compares identity.
        adapter.removeItem(null);
        assertEquals(2, adapter.getCount());
        adapter.removeItem(first);
        assertEquals(1, adapter.getCount());
        assertSame(second, adapter.getItem(0));
    }
}
