package tv.ralvenor.android.utils;

import android.app.ProgressDialog;
import android.content.Context;

public final class ProgressDialogs {

    private ProgressDialogs() {
    }

    /** Shows the "loading" dialog; the caller cancels it when the answer is in. */
    public static ProgressDialog show(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.show();
        return dialog;
    }
}
