// Stand-in for UMeng's remote-config SDK (UMRemoteConfig), which is not served. The "remote"
// values are the Java system properties named umeng.cconfig.<key>: setting the listener fetches
// them, activeFetchConfig() makes them the values getConfigValue() answers. Callbacks run on the
// main looper.
package com.umeng.cconfig;

import android.os.Handler;
import android.os.Looper;

import com.umeng.cconfig.listener.OnConfigStatusChangedListener;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance replaces its fetched map on each setOnNewConfigfecthed call, and
 * activeFetchConfig copies that map into the active one. getConfigValue therefore returns null for
 * every key until both calls have run.
 */
public class UMRemoteConfig {

    private static final String PREFIX = "umeng.cconfig.";
    private static final UMRemoteConfig INSTANCE = new UMRemoteConfig();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnConfigStatusChangedListener listener;
    private Map<String, String> fetched = new HashMap<>();
    private Map<String, String> active = new HashMap<>();

    public static UMRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void setOnNewConfigfecthed(final OnConfigStatusChangedListener listener) {
        this.listener = listener;
        Map<String, String> values = new HashMap<>();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(PREFIX)) {
                values.put(name.substring(PREFIX.length()), System.getProperty(name));
            }
        }
        fetched = values;
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFetchComplete();
                }
            });
        }
    }

    public synchronized void activeFetchConfig() {
        active = new HashMap<>(fetched);
        final OnConfigStatusChangedListener listener = this.listener;
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onActiveComplete();
                }
            });
        }
    }

    public synchronized String getConfigValue(String key) {
        return active.get(key);
    }
}
