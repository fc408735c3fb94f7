/*
 * Wires the top-movies screen's views and job into TopMoviesActivity and offers a builder that
 * launches it. onCreate installs this class's notifier, registers itself as a view listener and
 * fetches the FetchTopMoviesJob_ instance. It then restores the previous notifier after
 * super.onCreate. Setting the layout fires notifyViewChanged, which calls onViewChanged to look up
 * the tab layout, pager and header before loadMovies runs. Every setContentView overload re-fires
 * that notification, so the views are looked up again after any layout change.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralvenor.video.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

import tv.ralvenor.android.jobs.FetchTopMoviesJob_;
import tv.ralvenor.android.views.HeadView;

public final class TopMoviesActivity_ extends TopMoviesActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

	private final Map<Class<?>, Object> instanceMap = new HashMap<Class<?>, Object>();

	private void initJob(Bundle bundle) {
		// Registers with whichever notifier is current; onCreate has just swapped in
		// injectionHelper, so this listener ends up attached to it.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		topMoviesJob = FetchTopMoviesJob_.getInstance_(this, null);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		this.tabLayout = (SmartTabLayout) finder.internalFindViewById(R.id.viewpagerTab);
		this.viewPager = (ViewPager) finder.internalFindViewById(R.id.viewpager);
		this.headView = (HeadView) finder.internalFindViewById(R.id.headView);

		// Reached only after the three fields have been looked up, so loadMovies runs with the
		// views already assigned.
		loadMovies();
	}

	@Override
	public void onCreate(final Bundle aSavedInstanceState) {
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
		initJob(aSavedInstanceState);
		super.onCreate(aSavedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousInjector);
		// Called after super.onCreate and after the previous notifier is restored; injectionHelper
		// still holds this listener, so the overridden setContentView triggers onViewChanged.
		setContentView(R.layout.activity_category_bible);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		injectionHelper.notifyViewChanged(this);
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

	public static TopMoviesBuilder builder(Context context) {
		return new TopMoviesBuilder(context);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	public static class TopMoviesBuilder extends ActivityIntentBuilder<TopMoviesBuilder> {

		private Fragment fragmentSupport;

		public TopMoviesBuilder(Context context) {
			super(context, TopMoviesActivity_.class);
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// Nothing in this class assigns fragmentSupport, so launches take the context branch.
			// An Activity context gets a result-returning start with lastOptions, and any other
			// context falls back to startActivity without using the request code.
			if (fragmentSupport != null) {
				fragmentSupport.startActivityForResult(intent, requestCode);
			} else {
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult(
							(Activity) context, intent, requestCode, lastOptions);
				} else {
					context.startActivity(intent);
				}
			}
			return new PostActivityStarter(context);
		}
	}

}
