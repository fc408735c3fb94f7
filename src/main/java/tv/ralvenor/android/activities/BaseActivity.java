/*
 * Tracks whether the activity is between onResume and onPause so that isInForeground can report
 * it.
 */
package tv.ralvenor.android.activities;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    private boolean resumed = false;

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    public boolean isInForeground() {
        return resumed;
    }
}
