/*
 * Connects the screen to the playback service through a media browser while the activity is
 * visible, and drives show/hide hooks from the session's state. onCreate builds the browser aimed
 * at FMPlayService_. onStart hides the controls and connects. Once connected, initMediaController
 * builds a controller from the session token, attaches it to the activity, registers the callback,
 * picks a control state and calls onMediaReady. Every later metadata or playback-state change
 * repeats the same show/hide choice, and onStop unregisters the callback and disconnects, so
 * subclasses go through the whole cycle again on each start.
 */
package tv.ralvenor.android.activities;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import tv.ralvenor.android.utils.LogHelper;

import tv.ralvenor.android.services.FMPlayService_;

public abstract class BasePlayerActivity extends BaseFYTVActivity {

    private static final String TAG = LogHelper.makeLogTag(BasePlayerActivity.class);
    /**
     * Created once in onCreate and reused for every onStart/onStop connect and disconnect, so
     * onStart and onStop rely on onCreate having run.
     */
    private MediaBrowserCompat browser;
    /**
     * Kept as one instance so that onStop unregisters exactly the object that initMediaController
     * registered.
     */
    private final MediaControllerCompat.Callback controllerCallback =
            new MediaControllerCompat.Callback() {
                @Override
                public void onMetadataChanged(MediaMetadataCompat metadata) {
                    if (isMetadataAvailable()) {
                        showControls();
                    } else {
                        LogHelper.d(TAG, "mediaControllerCallback.onMetadataChanged: hiding controls because metadata is null");
                        hideControls();
                    }
                }

                @Override
                public void onPlaybackStateChanged(PlaybackStateCompat state) {
                    // Uses the same test as a metadata change; the state only feeds the log line.
                    if (isMetadataAvailable()) {
                        showControls();
                    } else {
                        LogHelper.d(TAG, "mediaControllerCallback.onPlaybackStateChanged: hiding controls because state is ", state.getState());
                        hideControls();
                    }
                }
            };

    private final MediaBrowserCompat.ConnectionCallback connectionCallback =
            new MediaBrowserCompat.ConnectionCallback() {
                @Override
                public void onConnected() {
                    LogHelper.d(TAG, "onConnected");
                    try {
                        // The session token is only available after the connection succeeds, which
                        // is why the controller is built here and not in onCreate.
                        initMediaController(browser.getSessionToken());
                    } catch (RemoteException e) {
                        // If the controller cannot be built, onMediaReady is never called and the
                        // controls stay hidden as onStart left them.
                        e.printStackTrace();
                    }
                }
            };

    private void initMediaController(MediaSessionCompat.Token token) throws RemoteException {
        MediaControllerCompat mediaController = new MediaControllerCompat(this, token);
        // Attaching the controller to the activity is what lets onStop, and subclasses, find it
        // through getMediaController(this).
        MediaControllerCompat.setMediaController(this, mediaController);
        mediaController.registerCallback(controllerCallback);
        if (isMetadataAvailable()) {
            showControls();
        } else {
            LogHelper.d(TAG, "connectionCallback.onConnected: hiding controls because metadata is null");
            hideControls();
        }
        // Runs after the controller is attached and the first show/hide has been applied, so
        // subclasses can use the controller here.
        onMediaReady();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        LogHelper.d(TAG, "Activity onCreate");
        browser = new MediaBrowserCompat(this, new ComponentName(this, FMPlayService_.class), connectionCallback, null);
    }


    @Override
    protected void onStart() {
        super.onStart();
        LogHelper.d(TAG, "Activity onStart");
        // Hides the controls before connecting, so nothing stale is shown until the connection
        // picks a state.
        hideControls();
        browser.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogHelper.d(TAG, "Activity onStop");
        // The controller is still null if no connection has completed yet.
        if (MediaControllerCompat.getMediaController(this) != null) {
            MediaControllerCompat.getMediaController(this).unregisterCallback(controllerCallback);
        }
        browser.disconnect();
    }

    /**
     * Hook for subclasses. The default true means every event shows the controls; returning false
     * keeps them hidden.
     */
    protected boolean isMetadataAvailable() {
        return true;
    }

    protected void showControls() {
    }

    protected void hideControls() {
    }

    protected void onMediaReady() {
    }

}
