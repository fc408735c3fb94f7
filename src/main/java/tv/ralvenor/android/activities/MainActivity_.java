/*
 * Concrete subclass that creates the two preference stores before MainActivity.onCreate runs. It
 * also hands this activity to its own Injector after every setContentView and supplies an intent
 * builder for starting the screen.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import intents.ActivityIntentBuilder;
import intents.IntentResult;

import injection.Injector;
import injection.ViewFinder;

import prefs.LoginPrefs;
import prefs.PlayerSession;

import androidx.core.app.ActivityCompat;

import java.util.Map;

public final class MainActivity_ extends MainActivity
    implements ViewFinder
{

    private final Injector viewNotifier = new Injector();
    private final Map<Class<?>, Object> injectionMap = new java.util.HashMap<Class<?>, Object>();

    /**
     * configStore and userStore are created here so they exist when the parent's onCreate reads
     * them.
     */
    private void initInjectedFields(Bundle bundle)
    {
        configStore = new PlayerSession(this);
        userStore = new LoginPrefs(this);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Injector.swap makes viewNotifier current while the parent's onCreate runs, and the
        // previous injector is restored afterwards. Fields come first, then super.onCreate,
        // because the parent reads them.
        Injector previousInjector = Injector.swap(viewNotifier);
        initInjectedFields(bundle);
        super.onCreate(bundle);
        Injector.swap(previousInjector);
    }

    /**
     * Each setContentView variant forwards to the parent, then calls inject once the layout is in
     * place.
     */
    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        viewNotifier.inject(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewNotifier.inject(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewNotifier.inject(this);
    }

    public static IntentBuilder createIntentBuilder(Context context)
    {
        return new IntentBuilder(context);
    }

    @Override
    public <T extends View> T findView(int i)
    {
        return findViewById(i);
    }




    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;

        @Override
        public IntentResult startForResult(int i)
        {
            // A set fragment receives the result. Otherwise an Activity context starts for a
            // result with the options, and any other context can only start the activity plainly,
            // so no result comes back.
            if(fragment != null)
            {
                fragment.startActivityForResult(intent, i);
            } else
            if(context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, options);
            } else
            {
                context.startActivity(intent);
            }
            return new IntentResult(context);
        }

        public IntentBuilder(Context context)
        {
            super(context, tv.ralvenor.android.activities.MainActivity_.class);
        }
    }

}
