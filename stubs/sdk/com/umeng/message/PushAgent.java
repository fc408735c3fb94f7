// Stand-in for UMeng's push SDK (PushAgent), which is not served. Push is not rebuilt: the app
// start is reported nowhere.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }
}
