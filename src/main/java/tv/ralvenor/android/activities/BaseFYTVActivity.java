/*
 * Tracks foreground state the same way as BaseActivity. It also reports app start to PushAgent in
 * onCreate, and pause and resume to MobclickAgent. Subclasses get this only when they call through
 * to super in those methods.
 */
package tv.ralvenor.android.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class BaseFYTVActivity extends AppCompatActivity {
    private boolean resumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        MobclickAgent.onResume(this);
    }

    public boolean isInForeground() {
        return resumed;
    }
}
