/*
 * Receives WeChat's replies to this app and turns them into EventBus events. onCreate and
 * onNewIntent give the intent to the WeChat API, which reports the reply to onResp. A successful
 * login reply posts a WechatLoginEvent with its auth code, and a mini-program launch reply posts a
 * MiniProgramLoginEvent with its extMsg. The activity finishes itself right after handling the
 * intent it was started with.
 */
package com.ralvenor.video.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import events.MiniProgramLoginEvent;
import events.WechatLoginEvent;

/**
 * Where WeChat answers the app: the auth code of a WeChat login, or the login the mini-program passes back.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Kept in a field so that onNewIntent can hand later intents to the same API object.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent instead of the one that started the
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A login reply with any error code posts nothing. A mini-program reply is posted whatever
        // its error code is.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WechatLoginEvent(((SendAuth.Resp) resp).code));
        } else if (resp instanceof WXLaunchMiniProgram.Resp) {
            EventBus.getDefault().post(new MiniProgramLoginEvent(((WXLaunchMiniProgram.Resp) resp).extMsg));
        }
    }
}
