package adapters;

import android.content.Context;

/** Makes the adapter a generated screen injects. */
public final class ListAdapterFactory {

    private ListAdapterFactory() {
    }

    public static MoreListAdapter create(Context context, Object rootFragment) {
        return new MoreListAdapter(context);
    }
}
