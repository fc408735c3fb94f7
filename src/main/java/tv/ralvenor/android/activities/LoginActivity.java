/*
 * Drives the login and phone-binding screen. On setup it queues a support-config job and registers
 * with EventBus. Each background job's result comes back as an event, handled in an
 * onEventMainThread method that closes the progress dialog and updates views or stored
 * credentials. Login can go by SMS code, one-click auth through the jverification Initializer,
 * WeChat, or a mini program callback. The WeChat and mini program paths write the session to
 * LoginPrefs and a "Token" preferences file, queue a local-data upload, post LoginStateEvent and
 * open the main screen. isBindMode switches the same form to binding a mobile number to the stored
 * token.
 */
package tv.ralvenor.android.activities;

import jverification.AuthConfig;
import jverification.AuthEventListener;
import jverification.AuthResultListener;
import jverification.Initializer;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import controller.FytvController;

import com.birbit.android.jobqueue.JobManager;
import com.white.countdownbutton.CountDownButton;

import de.greenrobot.event.EventBus;

import events.AuthWechatAppEvent;
import events.BindMobileEvent;
import events.FetchAboutEvent;
import events.ItCodesDismissedEvent;
import events.LoginStateEvent;
import events.MiniProgramLoginEvent;
import events.PrayerSupportEvent;
import events.SelectItCodesEvent;
import events.SendSmsCodeEvent;
import events.WechatLoginEvent;

import prefs.LoginPrefs;

import java.util.List;
import java.util.Map;

import org.springframework.web.util.UriComponentsBuilder;

import tv.ralvenor.android.utils.AppUtils;
import tv.ralvenor.android.utils.NetworkUtils;
import tv.ralvenor.android.utils.ProgressDialogs;

import tv.ralvenor.android.utils.ToastUtils;
import tv.ralvenor.android.utils.ViewUtils;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.jobs.FetchAboutJob;
import tv.ralvenor.android.jobs.FetchAuthWechatAppJob;
import tv.ralvenor.android.jobs.FetchAuthWechatAppJob_;
import tv.ralvenor.android.jobs.FetchBindMobileJob;
import tv.ralvenor.android.jobs.FetchBindMobileJob_;
import tv.ralvenor.android.jobs.FetchLoginMobileJob;
import tv.ralvenor.android.jobs.FetchLoginMobileJob_;
import tv.ralvenor.android.jobs.FetchLoginOneclickJob;
import tv.ralvenor.android.jobs.FetchLoginOneclickJob_;
import tv.ralvenor.android.jobs.FetchPrayerSupportJob;
import tv.ralvenor.android.jobs.FetchPrayerSupportJob_;
import tv.ralvenor.android.jobs.FetchSendSmsCodeJob;
import tv.ralvenor.android.jobs.FetchSendSmsCodeJob_;
import tv.ralvenor.android.jobs.FetchSyncFavoriteJob;
import tv.ralvenor.android.jobs.FetchSyncFavoriteJob_;
import tv.ralvenor.android.rest.model.ItCodesResponse;
import tv.ralvenor.android.rest.model.PrayerSupportResponse;
import tv.ralvenor.android.rest.model.SyncFavoriteResponse;
import tv.ralvenor.android.utils.Tools;
import tv.ralvenor.android.views.HeadView;

/**
 * Views, userStore, apiController and the job fields are assigned by LoginActivity_ before
 * initViews runs.
 */
public class LoginActivity extends BaseFYTVActivity {

    EditText mobileEditText;
    Button loginButton;
    TextView itCodeText;
    EditText codeEditText;
    TextView hitText;
    CountDownButton countDownButton;
    View wechatLayout;
    View miniappLayout;
    View quickLoginButton;
    HeadView headView;
    TextView skipLoginButton;
    View bottomLayout;

    FytvController apiController;

    /**
     * True when the launching intent carries "isVerify" = true. submitLogin then binds the number
     * to the current token instead of logging in, and PrayerSupportEvent only configures the skip
     * button.
     */
    boolean isBindMode;

    JobManager jobManager;

    FetchAboutJob aboutJob;

    FetchAuthWechatAppJob authWechatAppJob;

    FetchSendSmsCodeJob sendSmsCodeJob;

    FetchLoginMobileJob loginMobileJob;

    FetchLoginOneclickJob loginOneclickJob;

    LoginPrefs userStore;

    private ProgressDialog progressDialog;

    /**
     * Set only by a PrayerSupportEvent outside bind mode; miniprogramButton reads its path, user
     * name and type.
     */
    private PrayerSupportResponse.UcenterEntity.MiniAppLoginConfigEntity miniAppLoginConfig;
    /**
     * Null until a SelectItCodesEvent arrives; while null, the SMS, login and bind jobs are sent
     * with no itc value.
     */
    private ItCodesResponse.DataBean.CountryBean selectedCountry;
    /**
     * Filled from the PrayerSupportResponse; the privacy and agreement links pass these values
     * straight to WebViewActivity.
     */
    private String privacyUrl, upH5Url, userAgreementUrl;

    @Override
    protected void onDestroy() {
        // Unregisters so events posted after the screen closes are no longer delivered here; any
        // Throwable from unregistering is swallowed.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        }catch (Throwable ignored){}
    }

    /**
     * Called from LoginActivity_.bindViews once the layout is bound. Bind mode retitles the
     * screen, relabels the button and hides bottomLayout. A support-config job is then queued with
     * version, screen type and manufacturer, and its PrayerSupportEvent decides which login
     * options appear.
     */
    void initViews() {
        headView.setTitle("登录/注册");
        if(isBindMode){
            headView.setTitle("绑定手机号");
            loginButton.setText("绑定");
            ViewUtils.hide(bottomLayout, true);
        }

        jobManager = RalveNorTvApplication.getInstance().getJobManager();
        FetchPrayerSupportJob job = FetchPrayerSupportJob_.getInstance_(this);
        job.setVersion("4.1.0");
        job.setScreen(AppUtils.getScreenType(this));
        job.setMfg(Build.MANUFACTURER);
        jobManager.addJobInBackground(job);

        // The spinner is shown only when getNetworkType returns non-zero; the PrayerSupportEvent
        // handler dismisses it.
        if(NetworkUtils.getNetworkType(this) != 0){
            showProgress();
        }

        // Registration comes last, after the job is queued; every onEventMainThread handler below
        // depends on it.
        EventBus.getDefault().register(this);
    }

    /**
     * Starts one-click auth. It returns with a toast when Initializer reports no support;
     * otherwise it shows the spinner, styles the auth page through AuthConfig and starts it with a
     * result listener and an event listener.
     */
    void startOneClickLogin(){
        if(!Initializer.isSupported(LoginActivity.this)){
            ToastUtils.show(LoginActivity.this, "当前网络环境不支持认证");
            return;
        }
        showProgress();

        AuthConfig config = new AuthConfig();
        config.setPrivacyOffsetY(100);
        config.setPrivacyTextSize(25);
        config.setPrivacyCheckboxSize(25);
        config.setPrivacyCheckboxInCenter(true);
        config.setPrivacyState(true);
        config.setLogBtnWidth(300);
        config.setLogBtnHeight(45);
        config.setLogBtnTextSize(22);
        Initializer.setConfig(config);
        Initializer.startAuth(LoginActivity.this,true,new AuthResultListener(){
            @Override
            public void onResult(int resultCode, final String message, String log) {
                // on success the message is the login token and is kept out of the log
                Log.d("dana loginAuth", "[" + resultCode + "]" + "message=" + (resultCode == 6000 ? "***" : message) + ", operator=" + log);
                // Only result code 6000 carries a login token in message, which
                // FetchLoginOneclickJob sends with the app version. Any other code closes the
                // spinner and shows message to the user.
                if(resultCode == 6000){
                    FetchLoginOneclickJob job = FetchLoginOneclickJob_.getInstance_(LoginActivity.this);
                    job.setLoginToken(message);
                    job.setAppVersion(Tools.getVersion(LoginActivity.this));
                    jobManager.addJobInBackground(job);
                }else {
                    dismissProgress();
                    ToastUtils.showLong(LoginActivity.this, message);
                }
            }
        },new AuthEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                Log.d("dana loginAuth", "[onEvent]. [" + cmd + "]message=" + msg);
            }
        });
    }

    /**
     * Validates the two text fields, then queues either a bind job or a login job. The mobile
     * check runs first, then the code check, and each returns early with a toast. The spinner is
     * shown only after a job is queued, so a failed check leaves no dialog open.
     */
    void submitLogin(){
        if (isBindMode) {
            String mobile = mobileEditText.getText().toString();
            if(isMobileEmpty()){return;}
            FetchBindMobileJob job = FetchBindMobileJob_.getInstance_(this);
            job.setMobile(mobile);
            if(selectedCountry != null){
                job.setItc("" + selectedCountry.getArea_code());
            }
            String vcode = codeEditText.getText().toString();
            if (isCodeEmpty()) {
                return;
            }
            job.setVcode(vcode);
            // Binding needs the session token already in LoginPrefs; the server reply is handled
            // in the BindMobileEvent handler.
            job.setToken(userStore.token().get());
            job.setAppVersion(Tools.getVersion(this));
            jobManager.addJobInBackground(job);
            showProgress();
        }else{
            String mobile = mobileEditText.getText().toString();
            if(isMobileEmpty()){return;}
            FetchLoginMobileJob job = FetchLoginMobileJob_.getInstance_(this);
            job.setMobile(mobile);
            if(selectedCountry != null){
                // The area code is sent as a string, e.g. 86 becomes "86".
                job.setItc("" + selectedCountry.getArea_code());
            }

            String vcode = codeEditText.getText().toString();
            if (isCodeEmpty()) {
                return;
            }
            job.setVcode(vcode);
            job.setAppVersion(Tools.getVersion(LoginActivity.this));
            jobManager.addJobInBackground(job);
            showProgress();
        }
    }

    /**
     * Opens the region picker activity; selectedCountry changes only in the SelectItCodesEvent
     * handler.
     */
    void openItCodes() {
        ItCodesActivity_.createIntentBuilder(this).start();
    }

    /**
     * Runs on every change to the mobile field and enables the countdown button only for non-empty
     * text. Because isMobileEmpty toasts, clearing the field also shows the enter-phone toast.
     */
    void updateCountDownState(TextView tv) {
        if (isMobileEmpty()) {
            countDownButton.setEnableCountDown(false);
        } else {
            countDownButton.setEnableCountDown(true);
        }
    }

    /**
     * Returns true and shows a toast when the field is empty, and callers stop on true.
     * Whitespace-only input counts as non-empty.
     */
    boolean isMobileEmpty() {
        if (TextUtils.isEmpty(mobileEditText.getText().toString())) {
            ToastUtils.show(LoginActivity.this, "请输入您的手机号");
            return true;
        }
        return false;
    }

    /**
     * Same rule as isMobileEmpty, applied to the verification code field.
     */
    boolean isCodeEmpty() {
        if (TextUtils.isEmpty(codeEditText.getText().toString())) {
            ToastUtils.show(LoginActivity.this, "请输入您的验证码");
            return true;
        }
        return false;
    }

    /**
     * Queues an SMS code request for the typed number, adding the area code when a region is
     * chosen. A non-zero reply comes back through SendSmsCodeEvent, which re-enables and resets
     * the button.
     */
    void sendSmsCode(){
        String mobile = mobileEditText.getText().toString();
        // With no number, the toast shows and the countdown is cleared two seconds later. The
        // Handler is created inside runOnUiThread so it binds to the main looper and
        // removeCountDown runs on the UI thread.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(LoginActivity.this, "请输入您的手机号");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            countDownButton.removeCountDown();
                        }
                    }, 2000);
                }
            });
            return;
        }
        FetchSendSmsCodeJob job = FetchSendSmsCodeJob_.getInstance_(this);
        job.setMobile(mobile);
        job.setAppVersion(Tools.getVersion(this));
        if(selectedCountry != null){
            job.setItc(selectedCountry.getArea_code()+"");
        }
        jobManager.addJobInBackground(job);
    }

    /**
     * Shows the spinner before handing off to WeChat; it stays up until the AuthWechatAppEvent
     * handler closes it.
     */
    void startWechatLogin(){
        showProgress();
        AppUtils.startWechatAuth(this);
    }

    /**
     * Uses the mini program path, user name and type from the last PrayerSupportEvent.
     */
    void miniprogramButton() {
        AppUtils.launchMiniProgram(this, miniAppLoginConfig.getPath(), miniAppLoginConfig.getUserName(), miniAppLoginConfig.getMiniprogramType());
    }

    void openPrivacyPolicy(){
        WebViewActivity_.intentBuilder(this).url(privacyUrl).title("隐私政策").start();
    }

    void openUserAgreement(){
        WebViewActivity_.intentBuilder(this).url(userAgreementUrl).title("用户协议").start();
    }

    /**
     * Closes any open dialog first, so progressDialog tracks at most one dialog.
     */
    public void showProgress() {
        dismissProgress();

        progressDialog = ProgressDialogs.show(this);
    }

    /**
     * Does nothing when no dialog exists or it is already closed, so each event handler can call
     * it unconditionally.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }
    /**
     * Skip-login path: opens the main screen and finishes this one, so back navigation does not
     * return here.
     */
    void goToMain(){
        MainActivity_.createIntentBuilder(LoginActivity.this).start();
        finish();
    }

    private void requestWechatAuth(String code) {
        // Queues the job that exchanges the auth code from WechatLoginEvent, with the app version;
        // its reply is read in the AuthWechatAppEvent handler.
        FetchAuthWechatAppJob job = FetchAuthWechatAppJob_.getInstance_(this);
        job.setCode(code);
        job.setAppVersion(Tools.getVersion(this));
        jobManager.addJobInBackground(job);
    }

    /** Uploads the favorites, history and notes kept on the device to the account just logged in. */
    private void uploadLocalData(String token) {
        // Called right after a token is stored and before LoginStateEvent is posted.
        FetchSyncFavoriteJob job = FetchSyncFavoriteJob_.getInstance_(this);
        job.setToken(token);
        job.setAppVersion(Tools.getVersion(this));
        jobManager.addJobInBackground(job);
    }

    /**
     * Shows the server message in every case. A non-zero code re-enables the countdown button and
     * cancels the running countdown, so the user can request again.
     */
    public void onEventMainThread(SendSmsCodeEvent event){
        ToastUtils.show(this, event.getResponse().getMsg());
        if(event.getResponse().getCode() != 0){
            countDownButton.setEnableCountDown(true);
            countDownButton.removeCountDown();
        }
    }

    /**
     * Code 0 takes the success path. The session fields go to LoginPrefs, and the token also goes
     * to the private "Token" preferences file, written synchronously with commit so it is on disk
     * before the main screen starts. Local data is then uploaded, LoginStateEvent(true) is posted
     * and the screen closes. Any other code shows the message and resets the countdown.
     */
    public void onEventMainThread(AuthWechatAppEvent event) {
        dismissProgress();
        if(event.getResponse().getCode() == 0) {
            Log.e("dana","fetchedAuthWechatAppEvent");
            userStore.username().put(event.getResponse().getData().getUsername());
            userStore.nickname().put(event.getResponse().getData().getNickname());
            userStore.token().put(event.getResponse().getData().getToken());
            SharedPreferences.Editor editor = LoginActivity.this.getSharedPreferences("Token", MODE_PRIVATE).edit();
            editor.putString("token",event.getResponse().getData().getToken());
            editor.commit();
            userStore.userId().put(event.getResponse().getData().getUserid());
            userStore.avatar().put(event.getResponse().getData().getHeadimgurl());
            uploadLocalData(event.getResponse().getData().getToken());
            EventBus.getDefault().post(new LoginStateEvent(true));

            MainActivity_.createIntentBuilder(LoginActivity.this).start();
            finish();
        }else{
            ToastUtils.showLong(LoginActivity.this, event.getResponse().getMsg());
            countDownButton.setEnableCountDown(true);
            countDownButton.removeCountDown();
        }
    }

    /**
     * The server message is always shown. Code 0 closes the screen; otherwise the countdown is
     * reset for another attempt.
     */
    public void onEventMainThread(BindMobileEvent event){
        dismissProgress();
        SyncFavoriteResponse response = event.getResponse();
        ToastUtils.showLong(LoginActivity.this, response.getMsg());
        if(response.getCode() == 0){
            finish();
        }else{
            countDownButton.setEnableCountDown(true);
            countDownButton.removeCountDown();
        }
    }

    /**
     * Stores the chosen region for later jobs and shows it as name plus area code, e.g. a country
     * with area code 86 shows as "Name(+86)".
     */
    public void onEventMainThread(SelectItCodesEvent event) {
        Log.e("dana","selectItCodesEvent");
        selectedCountry = event.getCountry();
        itCodeText.setText(selectedCountry.getCountry() + "(+"+ selectedCountry.getArea_code() +")");
    }

    /**
     * Clears any running countdown on the send-code button.
     */
    public void onEventMainThread(ItCodesDismissedEvent event) {
        Log.e("dana","selectItCodesEvent");
        countDownButton.removeCountDown();
    }

    /**
     * Applies the server login config and always closes the spinner. In bind mode only the skip
     * button is configured. Otherwise each login way named in sns_login reveals its entry, and
     * views for ways not listed are left as they are.
     */
    public void onEventMainThread(PrayerSupportEvent event) {
        dismissProgress();
        PrayerSupportResponse response = event.getResponse();
        // In bind mode a non-zero login_ignore_btn shows the skip button with the skip-binding
        // label and hides the back button.
        if(isBindMode){
            if(response.getUcenter().getLogin_ignore_btn() == 0){
                ViewUtils.hide(skipLoginButton, true);
            }else{
                ViewUtils.hide(skipLoginButton, false);
                skipLoginButton.setText("暂不绑定");
                headView.hideBackButton();
            }
        }else {
            miniAppLoginConfig = response.getUcenter().getMiniapp_login_config();
            List<String> loginWays = response.getUcenter().getSns_login();

            if (loginWays.indexOf("wechat") != -1) {
                ViewUtils.hide(wechatLayout, false);
            }
            if (loginWays.indexOf("oneclicklogin") != -1) {
                ViewUtils.hide(quickLoginButton, false);
            }
            if (loginWays.indexOf("miniapp") != -1) {
                ViewUtils.hide(miniappLayout, false);
            }

            // A login_ignore_btn of 0 hides the skip button. Any other value shows it and hides
            // the back button, leaving skipping as the way out.
            if(response.getUcenter().getLogin_ignore_btn() == 0){
                ViewUtils.hide(skipLoginButton, true);
            }else{
                ViewUtils.hide(skipLoginButton, false);
                headView.hideBackButton();
            }

            // Tips are shown only when the text is non-empty; otherwise the tip view is hidden.
            if(TextUtils.isEmpty(response.getUcenter().getLogin_page_tips())){
                ViewUtils.hide(hitText, true);
            }else{
                ViewUtils.hide(hitText, false);
                hitText.setSelected(true);
                hitText.setText(response.getUcenter().getLogin_page_tips());
            }

            upH5Url = response.getUcenter().getUp_h5_url();
            userAgreementUrl = response.getAgree().getUser();
            privacyUrl = response.getAgree().getPrivacy();

            // An is_open of 0 clears stored login data and goes straight to the main screen,
            // ending this activity.
            if(response.getUcenter().getIs_open() == 0){
                userStore.clear();
                MainActivity_.createIntentBuilder(LoginActivity.this).start();
                finish();
            }
        }
    }

    /**
     * Only closes the spinner; the about data is not read here.
     */
    public void onEventMainThread(FetchAboutEvent event){
        Log.e("dana","fetchAboutJob");
        dismissProgress();
    }

    /**
     * Reads username, nickname, avatar and token from the callback query string and stores them as
     * the WeChat path does, though without a user id. Each of the four parameters must be present,
     * or get(0) on the null list throws.
     */
    public void onEventMainThread(MiniProgramLoginEvent event){
        Log.e("dana","miniProgramLoginEvent");
        // 将回调参数拼接到占位地址后，以便解析查询参数
        UriComponentsBuilder uriComponentsBuilder = UriComponentsBuilder.fromUriString("http://my.test.com/test?" + event.getUrl());

        // getQueryParams maps each name to all its values in order, so get(0) takes the first
        // value when a name repeats.
        Map<String, List<String>> parameters = uriComponentsBuilder.build().getQueryParams();

        List<String> usernameList = parameters.get("username");
        List<String> nicknameList = parameters.get("nickname");
        List<String> avatarList = parameters.get("avatar");
        List<String> tokenList = parameters.get("token");

        Log.e("dana","fetchedAuthWechatAppEvent");
        userStore.username().put(usernameList.get(0));
        userStore.nickname().put(nicknameList.get(0));
        userStore.token().put(tokenList.get(0));
        SharedPreferences.Editor editor = LoginActivity.this.getSharedPreferences("Token", MODE_PRIVATE).edit();
        editor.putString("token",tokenList.get(0));
        editor.commit();
        userStore.avatar().put(avatarList.get(0));
        dismissProgress();
        uploadLocalData(tokenList.get(0));
        EventBus.getDefault().post(new LoginStateEvent(true));

        MainActivity_.createIntentBuilder(LoginActivity.this).start();
        finish();
    }

    /**
     * Receives the WeChat auth code and hands it to requestWechatAuth. The spinner from
     * startWechatLogin stays up until the AuthWechatAppEvent handler runs.
     */
    public void onEventMainThread(WechatLoginEvent event) {
        requestWechatAuth(event.getCode());
        Log.e("dana","wxLoginEvent");
    }
}
