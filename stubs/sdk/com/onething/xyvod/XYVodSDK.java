// Stand-in for Onething's XYVod SDK, which is not served. There is no CDN rewriting: a URL is
// played as given. b() is the hook the app calls on each network change (its real name is not
// known); the stand-in counts the changes it was told of.
package com.onething.xyvod;

public class XYVodSDK {

    private static int networkChanges;

    public static String rewriteUrl(String url, int mode) {
        return url;
    }

    public static synchronized void b() {
        networkChanges++;
    }

    public static synchronized int getNetworkChangeCount() {
        return networkChanges;
    }
}
