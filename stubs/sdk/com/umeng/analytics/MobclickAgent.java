// Stand-in for UMeng's analytics SDK (MobclickAgent), which is not served. Analytics is not
// rebuilt: the page and event reports go nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
