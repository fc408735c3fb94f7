/*
 * Wires HomeReadingListItemView to the home_reading_list_item_view_layout layout. The constructor
 * creates a PlayerSession and registers this view on its own notifier. onFinishInflate inflates
 * the layout once and fires the notifier. onViewChanged then assigns the five display views and
 * routes taps on the row layout to handleClick.
 */
package tv.ralvenor.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvenor.video.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import prefs.PlayerSession;

public final class HomeReadingListItemView_
    extends HomeReadingListItemView
    implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public HomeReadingListItemView_(Context context) {
        super(context);
        initInjection();
    }

    /**
     * Swaps in this instance's notifier only long enough to register, then restores the previous
     * one.
     */
    private void initInjection() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        this.configPrefs = new PlayerSession(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.titleText = ((TextView) finder.internalFindViewById(R.id.titleText));
        this.copyTimeText = ((TextView) finder.internalFindViewById(R.id.copyTimeText));
        this.hotText = ((TextView) finder.internalFindViewById(R.id.hotText));
        this.hitsText = ((TextView) finder.internalFindViewById(R.id.hitsText));
        this.movieImage = ((ImageView) finder.internalFindViewById(R.id.movImage));
        View readingListLayout = finder.internalFindViewById(R.id.readingListItemLayout);
        if (readingListLayout!= null) {
            // The whole row is the tap target, not the title or image alone.
            readingListLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomeReadingListItemView_.this.handleClick();
                }

            });
        }
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate call from inflating the layout again.
        if (!inflated) {
            inflated = true;
            LinearLayout.inflate(getContext(), R.layout.home_reading_list_item_view_layout, this);
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public< T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Used for XML declarations. The framework then calls onFinishInflate, which performs the
     * inflation and binding.
     */
    public HomeReadingListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

}
