/*
 * Supplies views, extras, click handlers and thread switching for VideoCategoryDetailActivity,
 * plus a builder that starts it. onCreate swaps in its own notifier while initFields registers the
 * listener, creates the PlayerSession, obtains the video-list job and reads the extras, then
 * restores the previous notifier. Setting the layout fires onViewChanged, which binds views and
 * listeners and finally calls loadContent. refreshVideos is moved to a background thread and
 * showVideos back to the UI thread, so the repository read and the adapter update each run on the
 * proper thread.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.ralvenor.video.R;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import prefs.PlayerSession;

import java.util.HashMap;
import java.util.Map;

import tv.ralvenor.android.MovIdCategory;
import tv.ralvenor.android.jobs.FetchVideoListJob_;
import tv.ralvenor.android.views.HeadView;

public final class VideoCategoryDetailActivity_ extends VideoCategoryDetailActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

	private final Map<Class<?>, Object> instanceMap = new HashMap<Class<?>, Object>();

	private void initFields(Bundle bundle) {
		this.shareHelper = new PlayerSession(this);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		videoListJob = FetchVideoListJob_.getInstance_(this, null);
		// Extras are read before super.onCreate, so selectedCategory and selectedBible are ready
		// when loadContent runs from onViewChanged.
		loadExtras();
	}

	private void loadExtras() {
		Bundle bundle_ = getIntent().getExtras();
		if (bundle_ == null) {
			return;
		}
		// Each key is applied only when present, so a missing key leaves its field at the previous
		// value.
		if (bundle_.containsKey("selectCategory")) {
			this.selectedCategory = (tv.ralvenor.android.Category) bundle_.getSerializable("selectCategory");
		}
		if (bundle_.containsKey("categoryBible")) {
			this.selectedBible = (tv.ralvenor.android.rest.model.CategoryBibleResponse.ChildEntityX.ChildEntity) bundle_.getSerializable("categoryBible");
		}
	}

	@Override
	public void onViewChanged(HasViews finder) {
		this.gridView = (GridView) finder.internalFindViewById(R.id.gridview);
		this.headerView = (HeadView) finder.internalFindViewById(R.id.headView);
		this.selectedText = (TextView) finder.internalFindViewById(R.id.selectedCategoryText);
		this.topLayout = finder.internalFindViewById(R.id.topWhiteLayout);
		{
			View view = finder.internalFindViewById(R.id.childCategory);
			// Each lookup is null-checked, so a layout without that view simply gets no handler.
			if (view!= null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						VideoCategoryDetailActivity_.this.selectChildCategory();
					}
				});
			}
		}
		{
			View view = finder.internalFindViewById(R.id.shareLayout11);
			if (view!= null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						VideoCategoryDetailActivity_.this.share();
					}
				});
			}
		}
		{
			AdapterView<?> view = ((AdapterView<?> ) finder.internalFindViewById(R.id.gridview));
			if (view!= null) {
				view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Casts the clicked adapter item to MovIdCategory and passes it to
						// playVideo.
						VideoCategoryDetailActivity_.this.playVideo((MovIdCategory) parent.getAdapter().getItem(position));
					}
				});
			}
		}
		// Called last, so loadContent sees every bound view and listener.
		loadContent();
	}

	@Override
	public void onCreate(final Bundle aSavedInstanceState) {
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
		initFields(aSavedInstanceState);
		super.onCreate(aSavedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousInjector);
		// The overridden setContentView calls notifyViewChanged, which leads to onViewChanged.
		setContentView(R.layout.activity_video_category_detail);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		injectionHelper.notifyViewChanged(this);
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Re-reads extras from the new intent; only the fields change, and loadContent is not
		// rerun here.
		loadExtras();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		injectionHelper.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		injectionHelper.notifyViewChanged(this);
	}

	public static VideoCategoryDetailBuilder builder(Context context) {
		return new VideoCategoryDetailBuilder(context);
	}

	public static VideoCategoryDetailBuilder builder(Fragment fragment) {
		return new VideoCategoryDetailBuilder(fragment);
	}

	@Override
	void refreshVideos() {
		// Runs the base refreshVideos off the UI thread. Its call to showVideos dispatches to the
		// override below, which posts the result back. Any throwable goes to the default uncaught
		// exception handler instead of staying inside the executor.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					VideoCategoryDetailActivity_.super.refreshVideos();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	void showVideos(final List<MovIdCategory> videos) {
		// Posts the base showVideos to the UI thread, so the adapter is updated on the main thread
		// even when the call comes from the background task.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				VideoCategoryDetailActivity_.super.showVideos(videos);
			}
		}, 0L);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	public static class VideoCategoryDetailBuilder extends ActivityIntentBuilder<VideoCategoryDetailBuilder> {

		private Fragment fragmentSupport;

		public VideoCategoryDetailBuilder(Context context) {
			super(context, VideoCategoryDetailActivity_.class);
		}

		public VideoCategoryDetailBuilder(Fragment fragment) {
			// Uses the fragment's activity as the context and keeps the fragment, so
			// startForResult routes the result to the fragment.
			super(fragment.getActivity(), VideoCategoryDetailActivity_.class);
			fragmentSupport = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// Uses a fragment start when the builder was made from a fragment. Otherwise an
			// Activity context starts for a result with lastOptions, and any other context uses
			// startActivity without the request code.
			if (fragmentSupport!= null) {
				fragmentSupport.startActivityForResult(intent, requestCode);
			} else {
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
				} else {
					context.startActivity(intent);
				}
			}
			return new PostActivityStarter(context);
		}

		public VideoCategoryDetailBuilder setCategory(tv.ralvenor.android.Category category) {
			// Stored under the key that loadExtras reads into selectedCategory; this builder
			// offers no setter for the bible extra.
			return super.extra("selectCategory", category);
		}

	}

}
