/*
 * Extends LoadAllDownloadVideosFragment with view binding and thread dispatch. onCreate swaps in
 * this fragment's notifier, creates the presenter and registers the fragment as a listener.
 * onCreateView keeps the root view, and onViewCreated fires the notifier, which looks up the grid
 * and progress bar and then calls setupViews. loadInBackground runs the parent's version on
 * BackgroundExecutor, updateOnMainThread runs it on the UI thread, and onDestroyView drops the
 * view references.
 */
package tv.ralvenor.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvenor.video.R;

import presenter.PresenterFactory;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

import tv.ralvenor.android.views.HeaderGridView;
import tv.ralvenor.android.views.ProgressBarCircular;

public final class LoadAllDownloadVideosFragment_ extends LoadAllDownloadVideosFragment implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
	private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();
	private View rootView;

	public LoadAllDownloadVideosFragment_() {
	}

	private void initInjection(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// The presenter is created before super.onCreate, so it already exists when the parent's
		// onCreate runs.
		presenter = PresenterFactory.create(getActivity(), this);
	}

	@Override
	public void onViewChanged(HasViews viewFinder) {
		gridView = (HeaderGridView) viewFinder.internalFindViewById(R.id.gridview);
		progressBar = (ProgressBarCircular) viewFinder.internalFindViewById(R.id.progressBarCircular);
		setupViews();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// listeners registered during init go to this fragment's own notifier
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
		initInjection(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Restoring the previous notifier limits the swap to this call, so registrations made
		// elsewhere afterwards are not routed to this fragment.
		OnViewChangedNotifier.replaceNotifier(previousInjector);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		rootView = null;
		gridView = null;
		progressBar = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// onCreateView has already stored rootView by this point, so the lookups in onViewChanged
		// search the new hierarchy.
		injector.notifyViewChanged(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Returns null before onCreateView and after onDestroyView, when no root view is held.
		return rootView == null ? null : (T) rootView.findViewById(id);
	}

	@Override

	void loadInBackground() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					LoadAllDownloadVideosFragment_.super.loadInBackground();
				} catch (Throwable e) {
					// Any Throwable from the parent's work is passed to the default uncaught
					// exception handler instead of being lost on the executor thread.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override

	void updateOnMainThread() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				LoadAllDownloadVideosFragment_.super.updateOnMainThread();
			}
		}, 0L);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}
}
