/*
 * Extends VideoPlayerFragment with dependency setup and view binding. onCreate briefly installs
 * this fragment's own notifier, creates the session and login preference objects, the audio
 * manager and the player, and registers the fragment as a view listener. onCreateView keeps the
 * parent's root view, or inflates fragment_video_player when the parent returns null.
 * onViewCreated then fires the notifier, whose onViewChanged looks up every control, attaches
 * click handlers and calls updateControls. onDestroyView clears every view reference.
 */
package tv.ralvenor.android.fragments;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvenor.video.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import prefs.LoginPrefs;
import prefs.PlayerSession;

import java.util.HashMap;
import java.util.Map;

import player.PlayerFactory;

import video.FullScreenVideoView;

public final class VideoPlayerFragment_ extends VideoPlayerFragment implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
	private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();
	private View rootView;

	public VideoPlayerFragment_() {
	}

	private void initComponents(Bundle savedInstanceState) {
		playerSession = new PlayerSession(getActivity());
		loginPrefs = new LoginPrefs(getActivity());
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// The audio manager is obtained from the application context rather than from the
		// activity.
		audioManager = (AudioManager) getActivity().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		// The player receives this fragment and is built before super.onCreate, so it already
		// exists when the parent's onCreate runs.
		player = PlayerFactory.create(getActivity(), this);
	}

	@Override
	public void onViewChanged(HasViews viewFinder) {
		// Each cast assumes the layout gives that id the stated view type; a mismatch throws
		// ClassCastException here.
		videoView = (FullScreenVideoView) viewFinder.internalFindViewById(R.id.videoView);
		playIconImage = viewFinder.internalFindViewById(R.id.playIconImage);
		audioPlayerLayout = (ViewGroup) viewFinder.internalFindViewById(R.id.audioPlayerLayout);
		audioLayout = viewFinder.internalFindViewById(R.id.audioLayout);
		blackLayout = viewFinder.internalFindViewById(R.id.blackLayout);
		topLayout = viewFinder.internalFindViewById(R.id.topLayout);
		prayImage = (ImageView) viewFinder.internalFindViewById(R.id.prayImage);
		prayImage2 = (ImageView) viewFinder.internalFindViewById(R.id.prayImage2);
		bottomLayout = viewFinder.internalFindViewById(R.id.bottomLayout);
		seekBar = (SeekBar) viewFinder.internalFindViewById(R.id.seekBar);
		playButton = (ImageView) viewFinder.internalFindViewById(R.id.playBtton);
		playTimeText = (TextView) viewFinder.internalFindViewById(R.id.playTimeText);
		durationTimeText = (TextView) viewFinder.internalFindViewById(R.id.durationTimeText);
		videoTitleText = (TextView) viewFinder.internalFindViewById(R.id.videoTitleText);
		audioTitleText = (TextView) viewFinder.internalFindViewById(R.id.audioTitleText);
		toggleFullScreenButton = (ImageView) viewFinder.internalFindViewById(R.id.toggleFullScreenButton);
		progressLayout = viewFinder.internalFindViewById(R.id.progressLayout);
		// A listener is attached only when its view was found, so a layout that lacks one of these
		// ids still binds the rest.
		if (playButton != null) {
			playButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					VideoPlayerFragment_.this.playOrPause();
				}
			});
		}
		if (playIconImage != null) {
			playIconImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					VideoPlayerFragment_.this.playFromIcon();
				}
			});
		}
		if (toggleFullScreenButton != null) {
			toggleFullScreenButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					VideoPlayerFragment_.this.toggleFullScreen();
				}
			});
		}
		if (prayImage != null) {
			prayImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					VideoPlayerFragment_.this.playPrevious();
				}
			});
		}
		if (prayImage2 != null) {
			prayImage2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					VideoPlayerFragment_.this.playNext();
				}
			});
		}
		// Runs after every view and handler is bound, so it sees the fields just set for this
		// view; it is still reached when some lookups returned null.
		updateControls();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// listeners registered during init go to this fragment's own notifier
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
		initComponents(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Puts back the notifier that was active before, so the swap covers only this fragment's
		// setup.
		OnViewChangedNotifier.replaceNotifier(previousInjector);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		// If the parent supplies no view, the layout is inflated without attaching it to the
		// container, because the fragment manager adds the returned view itself.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_video_player, container, false);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The fields are cleared after super.onDestroyView so the fragment holds no reference to a
		// destroyed hierarchy; onViewChanged sets them again when a new view is created.
		rootView = null;
		videoView = null;
		playIconImage = null;
		audioPlayerLayout = null;
		audioLayout = null;
		blackLayout = null;
		topLayout = null;
		prayImage = null;
		prayImage2 = null;
		bottomLayout = null;
		seekBar = null;
		playButton = null;
		playTimeText = null;
		durationTimeText = null;
		videoTitleText = null;
		audioTitleText = null;
		toggleFullScreenButton = null;
		progressLayout = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		injector.notifyViewChanged(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Returns null whenever no root view is held, which makes every lookup in onViewChanged
		// return null.
		return rootView == null ? null : (T) rootView.findViewById(id);
	}
}
