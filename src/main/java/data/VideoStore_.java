/*
 * Built only through create, from the context alone; saving is inherited from VideoStore
 * unchanged.
 */
package data;

import android.content.Context;

public final class VideoStore_
    extends VideoStore
{

    private Context context_;

    private VideoStore_(Context context) {
        context_ = context;
    }

    public static VideoStore_ create(Context context, Object rootFragment) {
        return new VideoStore_(context);
    }

}
