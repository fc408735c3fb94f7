/*
 * A header bar that holds a title and optional child views, plus the actions those views trigger:
 * finishing the host activity, opening the play-record or download screens, and starting a share.
 * The host activity comes from the constructor context. The view fields and the two preference
 * objects must be filled in, as BlackHeadView_ does, before any action or setTitle runs.
 */
package tv.ralvenor.android.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import prefs.LoginPrefs;
import prefs.PlayerSession;

import tv.ralvenor.android.utils.ShareUtils;

import tv.ralvenor.android.activities.MyDownloadActivity_;
import tv.ralvenor.android.activities.MyRecentVideoActivity_;
import tv.ralvenor.android.activities.MyRecentVideoLocalActivity_;

public class BlackHeadView extends RelativeLayout {

	TextView titleView;

	View searchView;

	View leftTitleView;

	View shareLayoutView;

	View mapView;

	View telView;

	View registerView;

	View logOutView;

	View backView;

	View defaultLayout;
	View ruleView;
	View surroundingView;
	View shareView;
	View cashView;
	View addView;
	View chooseContactView;
	View addFenView;
	View childCategoryView;
	View allCategoryView;
	View saveView;
	View editView;
	View playRecordView;
	View myDownloadView;

	Activity activity;

	PlayerSession dataManager;

	LoginPrefs session;

	void closeActivity() {
		activity.finish();
	}

	/**
	 * Delegates to reset, which is empty here, so a tap that lands here has no visible effect
	 * unless a subclass overrides reset.
	 */
	void refresh() {
		reset();
	}

	void openPlayRecord() {
		// TextUtils.isEmpty counts both null and an empty id as no user, which opens the local
		// history screen. A known user gets the other one. The analytics event below is sent in
		// both cases.
		if (TextUtils.isEmpty(session.userId().get())) {
			MyRecentVideoLocalActivity_.intentFor(activity).start();
		} else {
			MyRecentVideoActivity_.intentFor(activity).start();
		}
		MobclickAgent.onEvent(activity, "HOME_PAGE_PLAY_RECORD_EVENT_ID");
	}

	void startInstall() {
		ShareUtils.share(activity, "install", 0L, 0L, 0L);
	}

	public void reset() {
		// Does nothing by default.
	}

	void openDownload() {
		MyDownloadActivity_.intentFor(activity).start();
	}

	public BlackHeadView(Context context) {
		super(context);
		// The cast throws ClassCastException if the view is built with a context that is not an
		// Activity.
		activity = (Activity) context;
	}

	public BlackHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (Activity) context;
	}

	public void setTitle(String title) {
		// titleView must already be bound, or this throws NullPointerException.
		titleView.setText(title);
	}
}
