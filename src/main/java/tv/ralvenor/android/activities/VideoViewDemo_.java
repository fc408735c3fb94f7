/*
 * Fills VideoViewDemo's videoPath from the "videoPath" extra before the parent's onCreate reads
 * it. It also passes this activity to a per-instance Injector after every setContentView. The
 * injector is swapped in only for the duration of onCreate, and the previous one is put back
 * afterwards.
 */
package tv.ralvenor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import injection.Injector;
import injection.ViewFinder;

import java.util.HashMap;
import java.util.Map;

public final class VideoViewDemo_
    extends VideoViewDemo
    implements ViewFinder
{

    private final Injector viewInjector = new Injector();
    private final Map<Class<?> , Object> componentCache = new HashMap<Class<?> , Object>();

    /**
     * Leaves videoPath unchanged when the extras bundle or the key is absent. setIntent calls this
     * again, so a replacement Intent carrying the key overrides the path.
     */
    private void loadIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("videoPath")) {
                videoPath = extras_.getString("videoPath");
            }
        }
    }

    /**
     * initialize must come before super.onCreate because the parent hands videoPath to the
     * VideoView inside its onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Injector previousViewInjector = Injector.swap(viewInjector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        Injector.swap(previousViewInjector);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.inject(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.inject(this);
    }

    private void initialize(Bundle savedInstanceState) {
        loadIntentExtras();
    }

    @Override
    public <T extends View> T findView(int id) {
        return ((T) findViewById(id));
    }

}
