package tv.ralvenor.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class Tools {

    private Tools() {
    }

    /** The app's version name, which the server is sent with each call. */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
