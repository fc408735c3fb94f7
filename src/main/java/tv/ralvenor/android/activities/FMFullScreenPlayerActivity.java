package tv.ralvenor.android.activities;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * The sound player's screen over the whole display, opened from the video screen in audio mode.
 */
public class FMFullScreenPlayerActivity extends DefaultPlayerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
