/*
 * Exercises three app views under Robolectric. InfiniteScroll's load-more callback is tested on a
 * 100-row ListView. The generated HomeReadingListItemView_ must bind a ReadingResponse entry and
 * open WebViewActivity_ with its link. HeadView's action buttons must start hidden, and its back
 * button must close the screen. After each change the tests drain the main looper with idle(), so
 * posted layout and scroll work runs before the assertions read anything.
 */
package tv.ralvenor.android.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.ralvenor.video.R;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.ralvenor.android.activities.WebViewActivity_;
import tv.ralvenor.android.rest.model.ReadingResponse;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    @Test
    public void infiniteScrollAsksOnceNearTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            items.add("item " + i);
        }
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        // A fixed height of 400 pixels keeps only a few rows on screen. That way the visible
        // window, not the whole list, decides whether the end is near.
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        // A one-element array lets the anonymous listener count calls, since it may only capture
        // effectively final locals.
        final int[] asked = {0};
        InfiniteScroll.attach(list, new InfiniteScroll.ScrollListener() {
            @Override
            public void onLoadMore(AbsListView view) {
                asked[0]++;
            }
        });

        // Before any scroll only the first rows are visible, far from row 99, so no load is
        // requested.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, asked[0]);

        // Row 50 is mid-list and still too far from the end to trigger a request.
        list.setSelection(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, asked[0]);

        // Selecting row 97 brings the last rows of the 100 into view, which triggers exactly one
        // request.
        list.setSelection(97);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, asked[0]);

        // Moving on to row 99 while still at the end gives no second request; the count stays at
        // 1.
        list.setSelection(99);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, asked[0]);
    }

    @Test
    public void aReadingListEntryShowsAndOpensItsLink() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Registers Picasso's content provider, from which Picasso takes its context, so any
        // Picasso call the view makes has one.
        Robolectric.setupContentProvider(PicassoProvider.class);
        HomeReadingListItemView_ view = new HomeReadingListItemView_(activity);
        // The view is created in code rather than inflated, so onFinishInflate is called by hand
        // before its children are looked up with findViewById.
        view.onFinishInflate();
        // The entry is parsed from JSON with only title, target and linkurl set. With target 0, a
        // click is expected to start WebViewActivity_.
        view.bind(new Gson().fromJson("{\"title\":\"读经\",\"target\":0,\"linkurl\":\"https://reading.example/1\"}",
                ReadingResponse.DataEntity.ListEntity.class));
        assertEquals("读经", ((TextView) view.findViewById(R.id.titleText)).getText().toString());

        view.findViewById(R.id.readingListItemLayout).performClick();
        // The started intent is read from the activity's shadow; the link travels in the urlLink
        // extra.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity_.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://reading.example/1", opened.getStringExtra("urlLink"));
    }

    @Test
    public void headViewActionsStayHiddenUntilTheScreenAsksAndBackClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HeadView headView = new HeadView(activity);
        activity.setContentView(headView);
        // save, edit and childCategory must all be GONE in a freshly attached HeadView.
        int[] actions = {R.id.save, R.id.edit, R.id.childCategory};
        for (int id : actions) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }

        // These three calls, made as a screen would make them, must turn every one of the three
        // actions VISIBLE.
        headView.setupForNoteEditing();
        headView.showActionButton();
        headView.showChildIndicator();
        for (int id : actions) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }

        // Clicking back finishes the hosting activity.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
