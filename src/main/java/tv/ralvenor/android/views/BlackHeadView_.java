/*
 * Concrete header view that wires up its parent at runtime. Each constructor creates the login and
 * player preference objects and registers the view with a private injector. onFinishInflate
 * inflates the header layout into the view and runs that injector on it. bindViews looks up every
 * child by id through the given ViewFinder. It attaches click listeners to five of them, back,
 * tel, play record, share layout and download, each forwarding to the matching parent method.
 */
package tv.ralvenor.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvenor.video.R;

import injection.Injector;
import injection.ViewBinder;
import injection.ViewFinder;

import prefs.LoginPrefs;
import prefs.PlayerSession;

public final class BlackHeadView_ extends BlackHeadView implements ViewFinder, ViewBinder {

	private boolean initialized = false;
	private final Injector viewInjector = new Injector();

	public BlackHeadView_(final Context context) {
		super(context);
		init();
	}

	/**
	 * Makes this view's own injector current only while the preferences are created and the view
	 * is registered, then restores the injector that was current before.
	 */
	private void init() {
		final Injector previousInjector = Injector.swap(viewInjector);
		session = new LoginPrefs(getContext());
		dataManager = new PlayerSession(getContext());
		Injector.register(this);
		Injector.swap(previousInjector);
	}

	@Override
	public <T extends View> T findView(final int id) {
		// Unchecked cast whose type comes from the caller's assignment, so an id whose view has a
		// different type fails with ClassCastException at the caller. An id that is not in the
		// layout yields null.
		return (T) findViewById(id);
	}

	@Override
	public void bindViews(final ViewFinder finder) {
		titleView = (TextView) finder.findView(R.id.title);
		searchView = finder.findView(R.id.search);
		leftTitleView = finder.findView(R.id.leftTitle);
		shareLayoutView = finder.findView(R.id.shareLayout);
		mapView = finder.findView(R.id.map);
		telView = finder.findView(R.id.tel);
		registerView = finder.findView(R.id.register);
		logOutView = finder.findView(R.id.logOut);
		backView = finder.findView(R.id.back);
		defaultLayout = finder.findView(R.id.defaul);
		ruleView = finder.findView(R.id.rule);
		surroundingView = finder.findView(R.id.surrounding);
		shareView = finder.findView(R.id.share);
		cashView = finder.findView(R.id.cash);
		addView = finder.findView(R.id.add);
		chooseContactView = finder.findView(R.id.chooseContact);
		addFenView = finder.findView(R.id.addFen);
		childCategoryView = finder.findView(R.id.childCategory);
		allCategoryView = finder.findView(R.id.allCategory);
		saveView = finder.findView(R.id.save);
		editView = finder.findView(R.id.edit);
		playRecordView = finder.findView(R.id.playRecord);
		myDownloadView = finder.findView(R.id.myDownload);

		// Listeners are attached only to views that exist, since findViewById returns null for ids
		// the inflated layout lacks. The other fetched views get no listener here.
		if (backView != null) {
			backView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					BlackHeadView_.this.closeActivity();
				}
			});
		}

		if (telView != null) {
			telView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					BlackHeadView_.this.refresh();
				}
			});
		}

		if (playRecordView != null) {
			playRecordView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					BlackHeadView_.this.openPlayRecord();
				}
			});
		}

		if (shareLayoutView != null) {
			shareLayoutView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					BlackHeadView_.this.startInstall();
				}
			});
		}

		if (myDownloadView != null) {
			myDownloadView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					BlackHeadView_.this.openDownload();
				}
			});
		}
	}

	@Override
	public void onFinishInflate() {
		// Inflate the layout only once, then bind its views.
		if (!initialized) {
			// Setting the flag first means any later onFinishInflate call skips both the inflate,
			// which would add another copy of the layout as children, and the second injection.
			// super still runs on every call.
			initialized = true;
			inflate(getContext(), R.layout.black_head_view_layout, this);
			viewInjector.inject(this);
		}
		super.onFinishInflate();
	}

	public BlackHeadView_(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

}
