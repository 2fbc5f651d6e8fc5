/*
 * Receives WeChat's callbacks and turns an authorisation reply into app events. A caller first
 * runs authorise, which sends a SendAuth request tagged with a state string. WeChat later starts
 * this activity, and onCreate or onNewIntent hands the intent to the SDK, which calls onReq or
 * onResp. onResp routes by that state, and every path ends in finish, so the activity never stays
 * on screen; the server calls run asynchronously and post their results after it has closed.
 */
package common.app.utils.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sytarix.app.BaseAppApplication;
import com.alretia.english.api.ResultCallback;
import com.alretia.english.api.ServiceFactory;
import com.alretia.english.app.UserSession;
import com.alretia.english.mode.BaseResult;
import com.alretia.english.mode.UserToken;
import com.alretia.english.mode.response.BaseUserAuthInfo;
import com.gallalio.commerce.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives WeChat's answers (WeChat opens it as <package>.wxapi.WXEntryActivity, an alias in the
 * manifest). An authorisation code is sent to the server: state "login" logs in and posts the
 * UserToken on "xl_wx_login_state", state "bind" binds the account and posts the
 * BaseUserAuthInfo on "xl_weixin_bind". State COMMERCE_BIND (the commerce settings' binding)
 * posts the code, or null when WeChat refused, on the channel of that name.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String COMMERCE_BIND = "commerce_wx_bind";
    /**
     * Created in onCreate and reused by onNewIntent, where handleIntent needs it to parse WeChat's
     * reply.
     */
    private IWXAPI api;

    /**
     * Asks WeChat to authorise binding the logged-in account.
     */
    public static void start(Context context) {
        authorise(context, "bind");
    }

    /**
     * Asks WeChat for an authorisation code; its answer comes back here with the given state.
     * False when the request could not be sent.
     */
    public static boolean authorise(Context context, String state) {
        String appId = context.getString(R.string.wechat_app_id);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        // With no WeChat app present nothing could answer, so the user gets a toast and no request
        // is sent.
        if (!api.isWXAppInstalled()) {
            BaseAppApplication.getInstance().showToast(R.string.wechat_not_installed);
            return false;
        }
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state comes back unchanged in SendAuth.Resp.state, which is how onResp tells login,
        // bind and COMMERCE_BIND apart.
        req.state = state;
        return api.sendReq(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest reply when a running instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The COMMERCE_BIND channel gets a value on failure too, as null, so its observer hears
        // back either way.
        if (resp instanceof SendAuth.Resp && COMMERCE_BIND.equals(((SendAuth.Resp) resp).state)) {
            LiveEventBus.get().with(COMMERCE_BIND, String.class)
                    .post(resp.errCode == BaseResp.ErrCode.ERR_OK ? ((SendAuth.Resp) resp).code : null);
        }
        // A successful COMMERCE_BIND reply also enters this branch, but its state is neither
        // "login" nor "bind", so no server call follows.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            Context context = this;
            if ("login".equals(auth.state)) {
                ServiceFactory.createWeixinApi().loginWeixin(auth.code).enqueue(new ResultCallback<BaseResult<UserToken>>(context) {
                    @Override
                    public void handleSuccess(Call<BaseResult<UserToken>> call, Response<BaseResult<UserToken>> response) {
                        // The token is saved and the user set in UserSession before the events go
                        // out, so observers of "user_info" and "xl_wx_login_state" already see the
                        // signed-in session.
                        UserToken data = response.body().getData();
                        UserSession.getInstance().saveToken(context, data.token);
                        UserSession.getInstance().setUserInfo(data.user);
                        LiveEventBus.get().with("user_info").post(data.user);
                        LiveEventBus.get().with("xl_wx_login_state").post(data);
                    }
                });
            } else if ("bind".equals(auth.state)) {
                ServiceFactory.createWeixinApi().bindWeixin(auth.code).enqueue(new ResultCallback<BaseResult<BaseUserAuthInfo>>(context) {
                    @Override
                    public void handleSuccess(Call<BaseResult<BaseUserAuthInfo>> call, Response<BaseResult<BaseUserAuthInfo>> response) {
                        LiveEventBus.get().with("xl_weixin_bind").post(response.body().getData());
                    }
                });
            }
        }
        // Runs after every reply, successful or not; calls already enqueued go on after the
        // activity closes.
        finish();
    }
}
