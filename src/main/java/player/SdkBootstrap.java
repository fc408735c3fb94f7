package player;

import com.cdnbye.sdk.P2pEngine;
import com.xunlei.vodsdk.SdkLoader;

import tv.ralvenor.android.RalveNorTvApplication;

/**
 * Loads the playback SDKs (Xunlei's VOD proxy, the CDNBye P2P engine) off the main thread at start.
 */
public final class SdkBootstrap {

    private SdkBootstrap() {
    }

    /**
     * Obtains the two SDK instances and keeps neither result.
     */
    public static void init() {
        SdkLoader.getInstance(RalveNorTvApplication.getInstance());
        P2pEngine.getInstance();
    }
}
