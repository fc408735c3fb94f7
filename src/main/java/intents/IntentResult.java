package intents;

import android.content.Context;

/**
 * What an intent builder's start returns: the context the activity was started from.
 */
public class IntentResult {

    private final Context context;

    public IntentResult(Context context) {
        this.context = context;
    }
}
