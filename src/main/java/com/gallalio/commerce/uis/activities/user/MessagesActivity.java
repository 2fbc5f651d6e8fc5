/*
 * Shows a paged list of messages, loading each page through HttpClient and showing unread ones
 * with a bold title. A message can be selected by tapping its row or by an intent that carries a
 * parcelable under "value_1". Either way it navigates through RouteHelper and then asks the server
 * to mark it read. The shared dataList backs the adapter: loadData fills it, and markAsRead clears
 * an entry's unread flag and redraws. handleIntent runs from both initView and onNewIntent, so a
 * message sent to an already open screen is handled as well.
 */
package com.gallalio.commerce.uis.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.MessageEntity;

import shared.base.core.net.error.ApiError;
import shared.base.core.net.error.ServerException;
import modules.base.core.ui.adapters.ListAdapter;
import modules.base.core.ui.adapters.SimpleRecyclerAdapter;
import modules.base.core.ui.adapters.holders.ViewHolderHelper;
import common.app.core.util.TimeUtils;
import modules.base.core.utils.StatusBarUtils;
import modules.base.core.utils.statusbar.StatusBarColorUtils;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import app.shared.core.net.UserManager;
import common.app.core.util.RouteHelper;

public class MessagesActivity extends BaseStateRefreshingLoadingActivity<MessageEntity> {

    public boolean mIsResumed;

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_messages;
    }

    @Override
    public String getToolbarTitle() {
        return "\u6d88\u606f\u4e2d\u5fc3";
    }

    @Override
    public void initStatusBar() {
        StatusBarColorUtils.setColor(this, ContextCompat.getColor(this, R.color.white_normal));
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    public void onResume() {
        if (!mIsResumed) {
            mIsResumed = true;
        } else {
            String token = UserManager.getInstance().getToken();
            if (!TextUtils.isEmpty(token)) {
            }
        }
        super.onResume();
    }

    @Override
    public void loadData(final int page) {
        // Page 1 replaces the list and later pages append to it. The server's total page count is
        // passed to onLoadFinished along with the success flag.
        HttpClient.getInstance().getMessages(page).compose(this.<PageListEntity<MessageEntity>>bindToLifecycle()).subscribe(new ResponseObserver<PageListEntity<MessageEntity>>() {
            @Override
            public void onFailure(ApiError e) {
                showToast(e.getMessage());
                onLoadFinished(false, 10000);
            }

            @Override
            public void onNext(PageListEntity<MessageEntity> entity) {
                // A null body is raised as a ServerException instead of being treated as an empty
                // page.
                if (null == entity) {
                    throw new ServerException(9001, "\u8fd4\u56de\u53c2\u6570\u5f02\u5e38");
                }
                // Clearing only on page 1 keeps the earlier pages in place when more pages are
                // loaded.
                if (1 == page) {
                    dataList.clear();
                }
                if (entity.getContent() != null) {
                    dataList.addAll(entity.getContent());
                }
                onLoadFinished(true, entity.getTotalPages());
            }
        });
    }

    @Override
    public ListAdapter<MessageEntity> createAdapter() {
        // Rows bind from dataList, which loadData fills. The title is bolded from isUnread, so
        // markAsRead only has to clear that flag and redraw for the row to change.
        return new SimpleRecyclerAdapter<MessageEntity>(this, R.layout.activity_messages_item, dataList) {
            @Override
            public void convert(ViewHolderHelper helper, MessageEntity entity, int position) {
                helper.setText(R.id.tv_name, entity.getTitle());
                helper.setText(R.id.tv_details, entity.getContent());
                helper.setText(R.id.tv_time, TimeUtils.formatTime(entity.getTime()));
                helper.setBold(R.id.tv_name, entity.isUnread());
                helper.setVisible(R.id.v_message, false);
                helper.setVisible(R.id.tv_time, false);
            }
        };
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, MessageEntity messageEntity, int position) {
        super.onItemClick(v, holder, messageEntity, position);
        // Taps are ignored while a refresh runs, because the list may be cleared and refilled
        // under the tapped position.
        if (isRefreshing()) {
            return;
        }
        if (null != messageEntity) {
            RouteHelper.getInstance().navigate(this, messageEntity);
            // Only unread messages go to the server. Passing false for back means the list is
            // redrawn in place rather than reloaded.
            if (messageEntity.isUnread()) {
                markAsRead(messageEntity, false);
            }
        }
    }

    /**
     * 标记为已读
     */
    public void markAsRead(final MessageEntity entity, final boolean back) {
        if (null == entity) {
            return;
        }
        // On success the entity's flag is cleared locally, and notifyDataSetChanged makes its
        // title non-bold. With back set to true, onfresh also reloads the whole list. On failure
        // the flag stays set and only a toast is shown.
        HttpClient.getInstance().markMessageRead(entity.getMessageId()).compose(this.<String>bindToLifecycle()).subscribe(new ResponseObserver<String>() {
            @Override
            public void onFailure(ApiError e) {
                showToast(e.getMessage());
            }

            @Override
            public void onNext(String aVoid) {
                entity.setUnread(false);
                adapter.notifyDataSetChanged();
                if (back) {
                    onfresh();
                }
            }
        });
    }

    public final void handleIntent(Intent intent) {
        // An intent with no message under value_1 is ignored, so a normal launch just shows the
        // list.
        MessageEntity entity = intent.getParcelableExtra("value_1");
        if (null == entity) {
            return;
        }
        RouteHelper.getInstance().navigate(this, entity);
        // True is passed because this parcelled entity is a separate object from any row in
        // dataList. Clearing its flag alone would not change the list, so a reload is needed.
        markAsRead(entity, true);
    }
}
