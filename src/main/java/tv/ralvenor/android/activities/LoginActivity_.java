/*
 * Wires LoginActivity up: it fills LoginPrefs, the controller and the job fields, reads the
 * "isVerify" extra into isBindMode, and binds views and click listeners once a content view is
 * set. The order is fixed: onCreate runs initInjection before the base onCreate, then
 * setContentView calls injectionHelper.inject. bindViews, the ViewBinder hook, assigns the views
 * and ends with initViews. IntentBuilder builds the launching intent, and its bindMode sets the
 * extra that readExtras reads.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import controller.ControllerProvider;

import com.ralvenor.video.R;
import com.white.countdownbutton.CountDownButton;

import intents.ActivityIntentBuilder;
import intents.IntentResult;

import injection.Injector;
import injection.ViewBinder;
import injection.ViewFinder;

import prefs.LoginPrefs;

import java.util.HashMap;
import java.util.Map;

import androidx.core.app.ActivityCompat;

import tv.ralvenor.android.jobs.FetchAboutJob_;
import tv.ralvenor.android.jobs.FetchAuthWechatAppJob_;
import tv.ralvenor.android.jobs.FetchLoginMobileJob_;
import tv.ralvenor.android.jobs.FetchLoginOneclickJob_;
import tv.ralvenor.android.jobs.FetchSendSmsCodeJob_;
import tv.ralvenor.android.views.HeadView;

public final class LoginActivity_ extends LoginActivity
    implements ViewFinder, ViewBinder {

    /**
     * Per-activity injector, swapped in as the current one during onCreate.
     */
    private final Injector injectionHelper = new Injector();
    private final Map<Class<?>, Object> instanceCache = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes injectionHelper current while the fields and the base onCreate run, then
        // restores whichever injector was active before.
        Injector previousInjector = Injector.swap(injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        Injector.swap(previousInjector);
        // Setting the layout here, after super.onCreate, triggers view injection and so initViews.
        setContentView(R.layout.activity_login);
    }

    private void initInjection(Bundle savedInstanceState) {
        userStore = new LoginPrefs(this);
        Injector.register(this);
        apiController = ControllerProvider.getController(this);
        aboutJob = FetchAboutJob_.getInstance_(this, null);
        authWechatAppJob = FetchAuthWechatAppJob_.getInstance_(this, null);
        sendSmsCodeJob = FetchSendSmsCodeJob_.getInstance_(this, null);
        loginMobileJob = FetchLoginMobileJob_.getInstance_(this, null);
        loginOneclickJob = FetchLoginOneclickJob_.getInstance_(this, null);
        readExtras();
    }

    /**
     * Missing extras, or a missing "isVerify" key, leave isBindMode unchanged, and it defaults to
     * false.
     */
    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return ;
        }
        if (extras.containsKey("isVerify")) {
            this.isBindMode = extras.getBoolean("isVerify");
        }
    }

    /**
     * Re-reads extras so a new intent can change isBindMode; views already configured by initViews
     * are not redone.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    /**
     * Each setContentView overload runs injection after the layout is attached, so views exist
     * when they are bound.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.inject(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.inject(this);
    }

    public static IntentBuilder newIntent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder newIntent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    /**
     * Unchecked cast: the type the caller expects must match the view, or a ClassCastException is
     * thrown at the assignment.
     */
    @Override
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /**
     * Assigns view fields by id and attaches click handlers. Each handler is set only if its view
     * exists in the layout. Skip goes to main, region opens the picker, the countdown button sends
     * the SMS code, and login submits the form.
     */
    @Override
    public void bindViews(ViewFinder finder) {
        countDownButton = (CountDownButton) (finder.findView(R.id.countDownButton));
        wechatLayout = (finder.findView(R.id.wexinLayout));
        miniappLayout = (finder.findView(R.id.miniappLayout));
        quickLoginButton = (finder.findView(R.id.quickLoginButton));
        bottomLayout = (finder.findView(R.id.bottomLayout));
        headView = (HeadView) (finder.findView(R.id.headView));
        skipLoginButton = (TextView) (finder.findView(R.id.skipLoginButton));
        hitText = (TextView) (finder.findView(R.id.hitText));
        itCodeText = (TextView) (finder.findView(R.id.itCodeText));
        mobileEditText = (EditText) (finder.findView(R.id.mobileEditText));
        codeEditText = (EditText) (finder.findView(R.id.codeEditText));
        loginButton = (Button) (finder.findView(R.id.loginButton));
        View view_regionlayout = (finder.findView(R.id.regionLayout));
        View view_weixinbutton = (finder.findView(R.id.weixinButton));
        View view_miniprogrambutton = (finder.findView(R.id.miniprogramButton));
        View view_uph5text = (finder.findView(R.id.upH5Text));
        View view_privacyh5text = (finder.findView(R.id.privacyH5Text));
        if (skipLoginButton != null) {
            skipLoginButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LoginActivity_.this.goToMain();
                }

            });
        }
        if (view_regionlayout != null) {
            view_regionlayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LoginActivity_.this.openItCodes();
                }

            });
        }
        if (view_weixinbutton != null) {
            view_weixinbutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LoginActivity_.this.startWechatLogin();
                }

            });
        }
        if (view_miniprogrambutton != null) {
            view_miniprogrambutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LoginActivity_.this.miniprogramButton();
                }

            });
        }
        if (quickLoginButton != null) {
            quickLoginButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LoginActivity_.this.startOneClickLogin();
                }

            });
        }
        if (loginButton != null) {
            loginButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LoginActivity_.this.submitLogin();
                }

            });
        }
        // The upH5Text view opens the user agreement page, and privacyH5Text opens the privacy
        // policy.
        if (view_uph5text != null) {
            view_uph5text.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LoginActivity_.this.openUserAgreement();
                }

            });
        }
        if (view_privacyh5text != null) {
            view_privacyh5text.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LoginActivity_.this.openPrivacyPolicy();
                }

            });
        }
        if (countDownButton != null) {
            countDownButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LoginActivity_.this.sendSmsCode();
                }

            });
        }
        // Looks the mobile field up again as a TextView; the watcher calls updateCountDownState on
        // every edit.
        TextView mobileEditText = (TextView) (finder.findView(R.id.mobileEditText));
        if (mobileEditText != null) {
            mobileEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    LoginActivity_.this.updateCountDownState(mobileEditText);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });
        }
        // Runs last, after all views and listeners are in place, because initViews uses headView,
        // loginButton and bottomLayout.
        initViews ();
    }

    /**
     * Builds intents that target LoginActivity_; bindMode puts the "isVerify" boolean that
     * readExtras reads.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, LoginActivity_.class);
        }

        /**
         * Uses the fragment's activity as context and keeps the fragment so results are routed to
         * it.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder bindMode(boolean verify) {
            return super.putBoolean("isVerify", verify);
        }

        @Override
        public IntentResult startForResult(int requestCode) {
            // Results go to the fragment when there is one, otherwise to the activity through
            // ActivityCompat with options. A non-activity context cannot receive a result and just
            // starts the activity.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(
                        ((Activity) context), intent, requestCode, options);
                } else {
                    context.startActivity(intent);
                }
            }
            return new IntentResult(context);
        }
    }

}
