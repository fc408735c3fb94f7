// Stand-in for CDNBye's P2P statistics listener, which is not served.
package com.cdnbye.sdk;

import java.util.List;

public interface P2pStatisticsListener {

    void onHttpDownloaded(long bytes);

    void onP2pDownloaded(long bytes);

    void onP2pUploaded(long bytes);

    void onServerConnected(boolean connected);

    void onPeers(List<String> peers);
}
