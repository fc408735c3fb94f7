// Stand-in for CDNBye's P2P engine, which is not served. There is no P2P network: stream URLs are
// played as given, and the statistics listeners are kept but have nothing to report.
package com.cdnbye.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class P2pEngine {

    private static final P2pEngine INSTANCE = new P2pEngine();

    private final List<P2pStatisticsListener> listeners = new CopyOnWriteArrayList<>();

    public static P2pEngine getInstance() {
        return INSTANCE;
    }

    public void addP2pStatisticsListener(P2pStatisticsListener listener) {
        listeners.add(listener);
    }

    public void removeP2pStatisticsListener(P2pStatisticsListener listener) {
        listeners.remove(listener);
    }

    public String parseStreamUrl(String url) {
        return url;
    }
}
