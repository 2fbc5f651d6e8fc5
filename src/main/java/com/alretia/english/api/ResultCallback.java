/*
 * Handles every Retrofit response by reading the BaseResult status inside the body, not the HTTP
 * code. Status 200 goes to the subclass's handleSuccess. Session expiry, a required mobile binding
 * and other errors each become a Throwable passed to onFailure, along with a toast or navigation.
 * Network failures reach onFailure straight from Retrofit.
 */
package com.alretia.english.api;

import android.content.Context;
import android.widget.Toast;

import com.sytarix.app.BaseAppApplication;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alretia.english.exception.ApiException;
import com.alretia.english.exception.CodedException;
import com.alretia.english.mode.BaseResult;
import com.alretia.english.mode.response.BaseUserInfo;
import com.alretia.english.app.UserSession;
import com.alretia.english.ui.EasyFragmentActivity;
import com.alretia.english.ui.fragment.UserBindRegisterFragment;
import com.gallalio.commerce.R;

import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Common implement for Call.Callback.
 */
public abstract class ResultCallback<T> implements Callback<T> {

    /**
     * Used to show toasts, resolve string resources and launch the binding screen, so it must stay
     * valid until the response arrives.
     */
    private Context context;

    public ResultCallback(Context context) {
        super();
        this.context = context;
    }

    /**
     * Called only when the body is a BaseResult whose status is 200.
     */
    public abstract void handleSuccess(Call<T> call, Response<T>
            response);


    /**
     * Receives both transport errors from Retrofit and the ApiException or CodedException built in
     * onResponse. The default only logs, so subclasses override it to react.
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t != null) {
            t.printStackTrace();
            Logger.e("Request failed:%s", t.getMessage());
        }
    }

    @Override
    public void onResponse(Call<T> call,
                           Response<T> response) {
        // A null body, for example an HTTP error response, fails instanceof and falls to the else
        // branch.
        if(response.body() instanceof BaseResult){
            int responseCode = ((BaseResult)response.body()).getStatus();
            // A new Gson re-serializes the body only for this debug log line.
            Logger.t("XCallbackAdapter").d("%20s ::::: %s",response.body().getClass().getSimpleName(),
                    new Gson().toJson(response.body()));

            switch (responseCode) {
                case 200:
                    handleSuccess(call, response);
                    break;

                // 502 and 503 are BaseResult status values, not HTTP codes. The session is cleared
                // before onFailure runs, and an empty BaseUserInfo (logged out) is posted on
                // "user_info" for observers.
                case 503:
                case 502:
                    UserSession.logout();
                    onFailure(call, new ApiException(((BaseResult)response.body()).getMsg()));
                    Toast.makeText(context, R.string.invalid_token, Toast.LENGTH_SHORT).show();
                    LiveEventBus.get().with("user_info").post(new BaseUserInfo());
                    break;
                // Status 511 reports failure first, then opens UserBindRegisterFragment through
                // EasyFragmentActivity so the user can bind a mobile number.
                case 511:
                    onFailure(call, new CodedException(responseCode,
                            ((BaseResult)response.body()).getMsg()));
                    Toast.makeText(context, R.string.msg_mobild_bind_needed, Toast.LENGTH_SHORT).show();
                    EasyFragmentActivity.launch(context, UserBindRegisterFragment.class);
                    break;
                // For any other status the server message is shown as a toast, then passed on with
                // the status in a CodedException.
                default:
                    String errMsg = ((BaseResult)response.body()).getMsg();
                    BaseAppApplication.getInstance().showToast(errMsg);

                    onFailure(call, new CodedException(responseCode, errMsg));
                    break;
            }
        }else {
            Logger.e("Network error:"+response.toString());
            BaseAppApplication.getInstance().showToast(R.string.request_failed);
            // Code -1 marks responses that carried no BaseResult body at all.
            onFailure(call, new CodedException(-1, context.getString(R.string.request_failed)));
        }
    }
}
