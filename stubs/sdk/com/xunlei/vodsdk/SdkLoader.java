// Stand-in for Xunlei's VOD acceleration SDK, which is not served. There is no local proxy: a URL
// is played as given.
package com.xunlei.vodsdk;

import android.content.Context;

public class SdkLoader {

    private static final SdkLoader INSTANCE = new SdkLoader();

    public static SdkLoader getInstance(Context context) {
        return INSTANCE;
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
