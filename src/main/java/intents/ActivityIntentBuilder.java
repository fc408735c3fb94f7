package intents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Builds the intent that starts a generated activity with its extras.
 */
public abstract class ActivityIntentBuilder<I extends ActivityIntentBuilder<I>> {

    protected final Context context;
    protected final Intent intent;
    protected Bundle options;

    public ActivityIntentBuilder(Context context, Class<?> activityClass) {
        this.context = context;
        this.intent = new Intent(context, activityClass);
    }

    public abstract IntentResult startForResult(int requestCode);

    /**
     * Passes -1 as the request code; Android's startActivityForResult treats a negative code as
     * "no result expected".
     */
    public IntentResult start() {
        return startForResult(-1);
    }

    /**
     * As with Intent.putExtra, a second put under the same name replaces the first value.
     */
    public I putSerializable(String name, Serializable value) {
        intent.putExtra(name, value);
        return self();
    }

    public I putBoolean(String name, boolean value) {
        intent.putExtra(name, value);
        return self();
    }

    public I putInt(String name, int value) {
        intent.putExtra(name, value);
        return self();
    }

    public I putLong(String name, long value) {
        intent.putExtra(name, value);
        return self();
    }

    public I putString(String name, String value) {
        intent.putExtra(name, value);
        return self();
    }

    /**
     * The cast is unchecked; it is correct only while every subclass declares itself as I.
     */
    @SuppressWarnings("unchecked")
    private I self() {
        return (I) this;
    }
}
