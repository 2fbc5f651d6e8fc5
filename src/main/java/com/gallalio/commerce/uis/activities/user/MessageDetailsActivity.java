/*
 * Shows one message's title, formatted time and body, fetched by id each time onRefresh runs. The
 * id comes from the intent in getToolbarTitle, and the three TextViews are filled in by the
 * generated view binding.
 */
package com.gallalio.commerce.uis.activities.user;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;

import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.MessageEntity;

import shared.base.core.net.error.ApiError;
import shared.base.core.net.error.ServerException;
import modules.base.core.utils.StatusBarUtils;
import common.app.core.util.TimeUtils;
import modules.base.core.utils.statusbar.StatusBarColorUtils;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;

public class MessageDetailsActivity extends BaseStateRefreshingActivity {

    /**
     * Injected by MessageDetailsActivity_ViewBinding and set to null again on unbind.
     */
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_details)
    public TextView tvDetails;

    /**
     * Defaults to 0 when the extra is missing; onRefresh sends whatever value it holds.
     */
    public long messageId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_details;
    }

    @Override
    public String getToolbarTitle() {
        messageId = getIntent().getLongExtra("value_1", 0);
        return "小伶英语";
    }

    @Override
    public void initStatusBar() {
        StatusBarColorUtils.setColor(this, ContextCompat.getColor(this, R.color.white_normal));
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    public void onRefresh() {
        // On success fills the three views and calls showState(0); a null entity raises a
        // ServerException with code 9001 instead. On failure shows a toast and calls showState(3).
        // The request is bound to the activity lifecycle.
        HttpClient.getInstance().getMessageDetails(messageId)
                .compose(this.<MessageEntity>bindToLifecycle())
                .subscribe(new ResponseObserver<MessageEntity>() {
                    @Override
                    public void onNext(MessageEntity messageEntity) {
                        if (messageEntity == null) {
                            throw new ServerException(9001, "返回参数异常");
                        }

                        tvName.setText(messageEntity.getTitle());
                        tvTime.setText(TimeUtils.formatTime(messageEntity.getTime()));
                        tvDetails.setText(messageEntity.getContent());

                        showState(0);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        showToast(error.getMessage());
                        showState(3);
                    }
                });
    }
}
