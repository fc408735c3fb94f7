/*
 * Binds a HeadGalleryView to its layout in three steps that must come in order. The constructor
 * creates the PlayerSession and LoginPrefs objects and registers this view with its own notifier.
 * onFinishInflate inflates the layout once and fires that notifier. onViewChanged then fills every
 * view field, attaches the click handlers and finally calls startBanner. Until that notification
 * has run, all the parent's view fields are null.
 */
package tv.ralvenor.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.ralvenor.video.R;
import com.viewpagerindicator.LinePageIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import prefs.LoginPrefs;
import prefs.PlayerSession;

public final class HeadGalleryView_
    extends HeadGalleryView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so a repeat call neither adds the layout a second time nor
     * repeats the lookups.
     */
    private boolean inflated = false;
    /**
     * This view's private notifier; the listener registered in initInjection lives here, so
     * notifyViewChanged reaches only this view.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public HeadGalleryView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    private void initInjection() {
        // Swapping this notifier in makes the registration below land in it; putting the previous
        // one back leaves any surrounding notifier as it was.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        this.dataManager = new PlayerSession(getContext());
        this.session = new LoginPrefs(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup gives null for an id the inflated layout lacks, and a view of another type
        // than the cast fails with ClassCastException.
        this.bannerPager = ((AutoScrollViewPager) finder.internalFindViewById(R.id.bannerPager));
        this.pageIndicator = ((LinePageIndicator) finder.internalFindViewById(R.id.pageIndicator));
        this.loadingView = finder.internalFindViewById(R.id.loadingView);
        this.refreshIcon = ((ImageView) finder.internalFindViewById(R.id.refreshIcon));
        this.readingTitle = ((TextView) finder.internalFindViewById(R.id.readingTitle));
        this.readingSource = ((TextView) finder.internalFindViewById(R.id.readingSource));
        this.levelView0 = ((TextView) finder.internalFindViewById(R.id.levelView0));
        this.hitsView0 = ((TextView) finder.internalFindViewById(R.id.hitsView0));
        this.thumbView0 = ((ImageView) finder.internalFindViewById(R.id.thumbView0));
        this.titleView1 = ((TextView) finder.internalFindViewById(R.id.titleView1));
        this.copyfromView1 = ((TextView) finder.internalFindViewById(R.id.copyfromView1));
        this.levelView1 = ((TextView) finder.internalFindViewById(R.id.levelView1));
        this.hitsView1 = ((TextView) finder.internalFindViewById(R.id.hitsView1));
        this.thumbView1 = ((ImageView) finder.internalFindViewById(R.id.thumbView1));
        this.titleView2 = ((TextView) finder.internalFindViewById(R.id.titleView2));
        this.copyfromView2 = ((TextView) finder.internalFindViewById(R.id.copyfromView2));
        this.levelView2 = ((TextView) finder.internalFindViewById(R.id.levelView2));
        this.hitsView2 = ((TextView) finder.internalFindViewById(R.id.hitsView2));
        this.thumbView2 = ((ImageView) finder.internalFindViewById(R.id.thumbView2));
        this.moreTitleView0 = ((TextView) finder.internalFindViewById(R.id.moreTitleView0));
        this.moreCopyfromView0 = ((TextView) finder.internalFindViewById(R.id.moreCopyfromView0));
        this.moreLevelView = ((TextView) finder.internalFindViewById(R.id.moreLevelView));
        this.moreHitsView0 = ((TextView) finder.internalFindViewById(R.id.moreHitsView0));
        this.moreThumbView0 = ((ImageView) finder.internalFindViewById(R.id.moreThumbView0));
        this.moreThumbView1 = ((ImageView) finder.internalFindViewById(R.id.moreThumbView1));
        this.moreThumbView2 = ((ImageView) finder.internalFindViewById(R.id.moreThumbView2));
        // Each click is passed to a parent-class method; the helper below skips ids missing from
        // the layout rather than failing.
        onClick(finder.internalFindViewById(R.id.readingHeader), new OnClickListener() {
            @Override
            public void onClick(View view) {
                HeadGalleryView_.this.openRalvenorReading();
            }
        });
        onClick(finder.internalFindViewById(R.id.readingItem0), new OnClickListener() {
            @Override
            public void onClick(View view) {
                HeadGalleryView_.this.openFirstListItem();
            }
        });
        onClick(finder.internalFindViewById(R.id.readingItem1), new OnClickListener() {
            @Override
            public void onClick(View view) {
                HeadGalleryView_.this.openSecondListItem();
            }
        });
        onClick(finder.internalFindViewById(R.id.readingItem2), new OnClickListener() {
            @Override
            public void onClick(View view) {
                HeadGalleryView_.this.openThirdListItem();
            }
        });
        onClick(finder.internalFindViewById(R.id.moreItem0), new OnClickListener() {
            @Override
            public void onClick(View view) {
                HeadGalleryView_.this.openFirstMoreItem();
            }
        });
        // For these two entries the thumbnails themselves take the click, while the first
        // more-entry uses its moreItem0 container.
        onClick(finder.internalFindViewById(R.id.moreThumbView1), new OnClickListener() {
            @Override
            public void onClick(View view) {
                HeadGalleryView_.this.openMoreItem1();
            }
        });
        onClick(finder.internalFindViewById(R.id.moreThumbView2), new OnClickListener() {
            @Override
            public void onClick(View view) {
                HeadGalleryView_.this.openMoreItem2();
            }
        });
        // Called last, once every field above has been assigned.
        startBanner();
    }

    private static void onClick(View view, OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The static View.inflate, reached through LinearLayout, attaches the layout's root as
            // a child of this view.
            LinearLayout.inflate(getContext(), R.layout.head_gallery_view_layout, this);
            // Lookups happen before super.onFinishInflate, so whatever the parent does there
            // already finds its fields set.
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: T comes from the caller, and a wrong type surfaces only where the result
        // is used.
        return ((T) findViewById(id));
    }
}
