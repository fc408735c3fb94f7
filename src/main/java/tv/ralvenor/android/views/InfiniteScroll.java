package tv.ralvenor.android.views;

import android.widget.AbsListView;

// Asks a list's screen for its next page when the list is scrolled near its end, once per end.
public class InfiniteScroll implements AbsListView.OnScrollListener {

    public interface ScrollListener {
        void onLoadMore(AbsListView view);
    }

    // How many items before the end count as "near the end".
    private static final int NEAR_END = 5;

    private final ScrollListener listener;
    private int askedAtCount;

    private InfiniteScroll(ScrollListener listener) {
        this.listener = listener;
    }

    public static void attach(AbsListView view, ScrollListener listener) {
        view.setOnScrollListener(new InfiniteScroll(listener));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount == 0 || totalItemCount == askedAtCount) {
            return;
        }
        if (firstVisibleItem + visibleItemCount >= totalItemCount - NEAR_END) {
            askedAtCount = totalItemCount;
            listener.onLoadMore(view);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
