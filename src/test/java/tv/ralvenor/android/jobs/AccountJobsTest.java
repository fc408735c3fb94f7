/*
 * Checks the account jobs against a local BackendServer: SMS login, WeChat sign-in, binding a
 * mobile and token checks. Each helper sets up one generated job, passes it to the inherited
 * run(), and returns the code or response from the event that job posts. The tests chain these
 * helpers. A code read back through server.smsCode after sendSmsCode feeds login or bind, and the
 * token from a login feeds the account job.
 */
package tv.ralvenor.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import events.AuthWechatAppEvent;
import events.BindMobileEvent;
import events.FavoriteLoadedEvent;
import events.MemberAccountEvent;
import events.SendSmsCodeEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.ralvenor.android.rest.model.AuthWechatAppResponse;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobsOnBackend {

    /**
     * Every job in this class is given this app version.
     */
    private static final String VERSION = "4.1.0";

    /**
     * Mobile login posts the same AuthWechatAppEvent as WeChat sign-in, so both paths yield an
     * AuthWechatAppResponse.
     */
    private AuthWechatAppResponse login(String mobile, String code) throws InterruptedException {
        FetchLoginMobileJob job = FetchLoginMobileJob_.getInstance_(context);
        job.setMobile(mobile);
        job.setVcode(code);
        job.setAppVersion(VERSION);
        return run(job, AuthWechatAppEvent.class).getResponse();
    }

    /**
     * Returns only the status code of the SMS request; 0 means the server accepted it, as the
     * tests assert.
     */
    private int sendSmsCode(String mobile) throws InterruptedException {
        FetchSendSmsCodeJob job = FetchSendSmsCodeJob_.getInstance_(context);
        job.setMobile(mobile);
        job.setAppVersion(VERSION);
        return run(job, SendSmsCodeEvent.class).getResponse().getCode();
    }

    /**
     * The member-account job reports on the token's account through getAccount, with the same
     * response type as login.
     */
    private AuthWechatAppResponse account(String token) throws InterruptedException {
        FetchMemberAccountJob job = FetchMemberAccountJob_.getInstance_(context);
        job.setToken(token);
        job.setAppVersion(VERSION);
        return run(job, MemberAccountEvent.class).getAccount();
    }

    private int bind(String mobile, String code, String token) throws InterruptedException {
        FetchBindMobileJob job = FetchBindMobileJob_.getInstance_(context);
        job.setMobile(mobile);
        job.setVcode(code);
        job.setToken(token);
        job.setAppVersion(VERSION);
        return run(job, BindMobileEvent.class).getResponse().getCode();
    }

    @Test
    public void loginNeedsTheSmsCodeThatWasSent() throws Exception {
        // No code has been sent yet for this mobile, so even a well-formed code must be refused.
        assertNotEquals(0, login("13800000001", "123456").getCode());
        assertEquals(0, sendSmsCode("13800000001"));
        String code = server.smsCode("13800000001");
        // Picks a code that surely differs from the sent one: if the sent code is "000000" it uses
        // "111111", otherwise "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertNotEquals(0, login("13800000001", wrong).getCode());

        AuthWechatAppResponse response = login("13800000001", code);
        assertEquals(0, response.getCode());
        // A vmobile of 1 marks an account with a mobile attached, as the WeChat test below shows
        // by the change from 0 to 1.
        assertEquals(1, response.getData().getVmobile());
        // The token from the login must resolve, through the account job, to the same user id.
        assertEquals(response.getData().getUserid(), account(response.getData().getToken()).getData().getUserid());
        assertNotEquals("a code is used once", 0, login("13800000001", code).getCode());
    }

    @Test
    public void aWechatUserHasNoMobileUntilOneIsBound() throws Exception {
        FetchAuthWechatAppJob wechat = FetchAuthWechatAppJob_.getInstance_(context);
        wechat.setCode("wechat-user:1");
        wechat.setAppVersion(VERSION);
        AuthWechatAppResponse response = run(wechat, AuthWechatAppEvent.class).getResponse();
        assertEquals(0, response.getCode());
        String token = response.getData().getToken();
        assertEquals(0, account(token).getData().getVmobile());

        // The bind can only succeed once a code exists for this mobile, so one is requested first.
        sendSmsCode("13800000002");
        assertNotEquals(0, bind("13800000002", "wrong", token));
        assertEquals(0, bind("13800000002", server.smsCode("13800000002"), token));
        assertEquals(1, account(token).getData().getVmobile());

        // A second user logs in with another mobile. A fresh code for the already bound mobile is
        // then requested, so the final refusal comes from ownership, not from a spent or wrong
        // code.
        sendSmsCode("13800000003");
        String other = login("13800000003", server.smsCode("13800000003")).getData().getToken();
        sendSmsCode("13800000002");
        assertNotEquals("a mobile belongs to one user", 0, bind("13800000002", server.smsCode("13800000002"), other));
    }

    @Test
    public void anUnknownTokenIsRefused() throws Exception {
        AuthWechatAppResponse response = account("no-such-token");
        assertNotEquals(0, response.getCode());
        // Even a refused account call carries a data object, so callers can read getData without a
        // null check.
        assertFalse(response.getData() == null);

        FetchFavoriteIndexJob favorites = FetchFavoriteIndexJob_.getInstance_(context);
        favorites.setToken("no-such-token");
        favorites.setPage(1);
        assertNotEquals(0, run(favorites, FavoriteLoadedEvent.class).getResponse().getCode());
    }
}
