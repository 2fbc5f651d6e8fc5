/*
 * Builds a bottom dialog with a four-column grid of five share targets. Each target is keyed by a
 * string that share uses both to pick the provider's parameters and to look up the ShareSDK
 * platform. share dismisses the dialog, then either launches the system chooser with plain text or
 * shares through ShareSDK. The ShareSDK listener shows toasts on error or cancel and calls
 * succeeded on completion, and succeeded forwards the key to callback only when one is set.
 */
package modules.share.core.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.alretia.english.ui.adapter.ShareDialogAdapter;
import com.gallalio.commerce.R;
import com.leo.afbaselibrary.uis.activities.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Bottom sheet of share targets. WeChat, Moments, Weibo and QQ share through ShareSDK with the
 * provider's parameters; "more" hands the provider's text to the system's share chooser. A share
 * that went through is reported to the callback with its target's name.
 */
public class ShareDialog {
    public final BaseActivity activity;
    public final ShareParamsProvider provider;
    public final Dialog dialog;
    public final ShareDialogAdapter adapter;
    /**
     * Not final: setCallback may set or replace it at any time before a share completes. While it
     * is null, successes go unreported.
     */
    public ShareResultCallback callback;

    public interface ShareResultCallback {
        void onShareSuccess(String shareType);
    }

    public interface ShareParamsProvider {
        Platform.ShareParams getParamsWeChatMoments();

        Platform.ShareParams getParamsWeChat();

        Platform.ShareParams getParamsSina();

        Platform.ShareParams getParamsQQ();

        String getParamsMore();
    }

    public ShareDialog(BaseActivity activity, ShareParamsProvider provider) {
        this.activity = activity;
        this.provider = provider;
        dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share_option, null);
        ((TextView) view.findViewById(R.id.tv_share_title)).setText("分享到");
        // Keys must equal ShareSDK platform names, because share passes them to
        // ShareSDK.getPlatform. List order is grid order, so with four columns "more" sits alone
        // on the second row.
        List<ShareDialogAdapter.ShareItem> items = new ArrayList<>();
        items.add(new ShareDialogAdapter.ShareItem("Wechat", "微信", R.drawable.sns_wechat));
        items.add(new ShareDialogAdapter.ShareItem("WechatMoments", "朋友圈", R.drawable.sns_wechat_moments));
        items.add(new ShareDialogAdapter.ShareItem("SinaWeibo", "新浪微博", R.drawable.sns_sina));
        items.add(new ShareDialogAdapter.ShareItem("QQ", "QQ", R.drawable.sns_qq));
        items.add(new ShareDialogAdapter.ShareItem("more", "更多", R.drawable.sns_more));
        adapter = new ShareDialogAdapter(activity, items);
        adapter.setOnItemClickListener(new ShareDialogAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                share(adapter.getItem(position).key);
            }
        });
        RecyclerView recycler = view.findViewById(R.id.recycler_share_item);
        recycler.setLayoutManager(new GridLayoutManager(activity, 4));
        recycler.setAdapter(adapter);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // getWindow can return null, so gravity and size are set only when a window exists. Full
        // width at the bottom makes the dialog a sheet.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setCallback(ShareResultCallback callback) {
        this.callback = callback;
    }

    public void show() {
        dialog.show();
    }

    public void share(final String target) {
        // The dialog is dismissed before sharing, whatever the target and whatever the share's
        // outcome.
        dialog.dismiss();
        if ("more".equals(target)) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, provider.getParamsMore());
            activity.startActivity(Intent.createChooser(send, "分享到"));
            // startActivity returns no result, so "more" counts as shared as soon as the chooser
            // is started.
            succeeded(target);
            return;
        }
        // Any key other than the three named here, "QQ" included, takes getParamsQQ.
        Platform.ShareParams params = "Wechat".equals(target) ? provider.getParamsWeChat()
                : "WechatMoments".equals(target) ? provider.getParamsWeChatMoments()
                : "SinaWeibo".equals(target) ? provider.getParamsSina() : provider.getParamsQQ();
        Platform platform = ShareSDK.getPlatform(target);
        // Only onComplete reports success; errors and cancels show a toast and never reach the
        // callback.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> result) {
                succeeded(target);
            }

            @Override
            public void onError(Platform p, int action, Throwable t) {
                activity.showToast("分享失败");
            }

            @Override
            public void onCancel(Platform p, int action) {
                activity.showToast("取消分享");
            }
        });
        platform.share(params);
    }

    /**
     * Reports the target key, for example "WechatMoments", not its display label.
     */
    void succeeded(String target) {
        if (callback != null) {
            callback.onShareSuccess(target);
        }
    }
}
