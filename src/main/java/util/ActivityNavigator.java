/*
 * Starts the given activity class with a plain explicit intent, adding no extras or flags.
 */
package util;

import android.content.Context;
import android.content.Intent;

public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    public static void open(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }
}
