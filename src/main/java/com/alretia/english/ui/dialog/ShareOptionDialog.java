/*
 * Builds a bottom-anchored share sheet that lists share targets in a four-column grid. The
 * constructor inflates the layout and binds the RecyclerView through Butter Knife. It then filters
 * the platform list reported by the JShare SDK, appends local entries for SMS and the system share
 * sheet, and turns each name into an icon and label with createShareItem. A tap closes the sheet
 * and routes by the item's key to an SMS intent, a system chooser, or a JShare share whose result
 * ShareResultListener reports as a toast.
 */
package com.alretia.english.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.weibo.SinaWeibo;

import com.sytarix.app.BaseAppApplication;
import com.sytarix.view.SpacingItemDecoration;
import com.alretia.english.app.AppApplication;
import com.alretia.english.ui.adapter.ShareDialogAdapter;
import com.gallalio.commerce.R;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ShareOptionDialog {
    /**
     * Assigned by ButterKnife.bind in the constructor and null before that call.
     */
    @BindView(R.id.recycler_share_item) RecyclerView mRecyclerView;
    private Dialog dialog;
    private Context context;
    ShareDialogAdapter adapter;

    public ShareOptionDialog (Context context) {
        this.context = context;
        // The BottomDialog style, together with the window setup below, makes the sheet full width
        // and anchors it to the bottom of the screen.
        this.dialog = new Dialog(context, R.style.BottomDialog);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_option, null);
        // Binding must come before any use of mRecyclerView below, because this call is what
        // assigns the field.
        ButterKnife.bind(this, view);

        List<ShareDialogAdapter.ShareItem> list = new ArrayList<>();
        List<String> platformList = JShareInterface.getPlatformList();
        List<String> unsupportedPlatform = new ArrayList<>();
        // SinaWeibo is skipped here, so it is never dropped for lacking a valid client. Every
        // other platform whose client is not valid is collected for removal.
        for (String platform: platformList) {
            if (SinaWeibo.Name.equalsIgnoreCase(platform)) {
                continue;
            }
            if (!JShareInterface.isClientValid(platform)) {
                Logger.i("Share not support on platform:" + platform);
                unsupportedPlatform.add(platform);
            }
        }
        platformList.removeAll(unsupportedPlatform); // remove unavailable item
        // These names are removed whether or not their client is installed.
        platformList.remove("WechatFavorite");
        platformList.remove("SinaWeiboMessage");
        platformList.remove(QZone.Name);
        // The two local entries always go last, in this order, after the SDK platforms.
        // onShareItemClick matches on these exact keys.
        platformList.add("sms");
        platformList.add("other");
        for (String platform: platformList) {
            //Wechat, WechatMoments, WechatFavorite, SinaWeiboMessage, SinaWeibo,
            // QQ, QZone,
            list.add(createShareItem(platform));
        }

        // Four items per row, so a fifth item starts a second row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(0, context.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin)));
        adapter = new ShareDialogAdapter(context, list);
        mRecyclerView.setAdapter(adapter);
        // The listener receives an adapter position, which onShareItemClick turns back into its
        // ShareItem.
        adapter.setOnItemClickListener(this::onShareItemClick);

        dialog.setCancelable(true);
        dialog.setTitle(R.string.share_dialog_title);
        Window shareWindow = dialog.getWindow();
        shareWindow.setGravity(Gravity.BOTTOM);
        shareWindow.setWindowAnimations(R.style.bottom_dialog_anim);
        // Removes the window's frame padding so the content can span the full MATCH_PARENT width
        // set below.
        shareWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = shareWindow.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        shareWindow.setAttributes(params);

        dialog.setContentView(view);
    }

    /**
     * Maps a platform name to a ShareItem in two steps: the name becomes a numeric item id, and
     * the id then picks the icon and localized label. For example, "QQ" gives id 6, so the item
     * gets sns_qq and the sns_name_qq text, while "sms" gives 3 and the SMS icon and label.
     */
    private ShareDialogAdapter.ShareItem createShareItem(String platform) {
        int resId = R.drawable.sns_sina;
        String text = platform;

        // -1 marks a name not listed below, and it falls through to the default branch of the
        // second switch.
        int shareItemId = -1;
        switch (platform) {
            case "sms":
                shareItemId = 3;
                break;
            case "other":
                shareItemId = 8;
                break;
            case "Wechat":
                shareItemId = 0;
                break;
            case "WechatMoments":
                shareItemId = 1;
                break;
            case "WechatFavorite":
                shareItemId = 2;
                break;
            case QQ.Name:
                shareItemId = 6;
                break;
            case QZone.Name:
                shareItemId = 7;
                break;
            case "SinaWeiboMessage":
                shareItemId = 4;
                break;
            case SinaWeibo.Name:
                shareItemId = 5;
                break;
            default:
        }
        switch (shareItemId) {
            case 0:
                resId = R.drawable.sns_wechat;
                text = this.context.getString(R.string.sns_name_weixin);
                break;
            case 1:
                resId = R.drawable.sns_wechat_moments;
                text = this.context.getString(R.string.sns_name_weixin_moments);
                break;
            case 2:
                resId = R.drawable.sns_wechat_fav;
                text = this.context.getString(R.string.sns_name_weixin_fav);
                break;
            case 3:
                resId = R.drawable.sns_sms;
                text = this.context.getString(R.string.sns_name_sms);
                break;
            // Only the label changes here, so this item keeps the sns_sina icon set at the top of
            // the method.
            case 4:
                text = this.context.getString(R.string.sns_name_weibo_msg);
                break;
            case 5:
                resId = R.drawable.sns_sina;
                text = this.context.getString(R.string.sns_name_weibo);
                break;
            case 6:
                resId = R.drawable.sns_qq;
                text = this.context.getString(R.string.sns_name_qq);
                break;
            case 7:
                resId = R.drawable.sns_qzone;
                text = this.context.getString(R.string.sns_name_qzone);
                break;
            case 8:
                resId = R.drawable.sns_more;
                text = this.context.getString(R.string.sns_name_more);
                break;
            // For an unrecognized platform the launcher icon is used and the text stays the raw
            // platform name, so an unlisted SDK name still appears in the grid.
            default:
                resId = R.mipmap.ic_launcher_round;
        }
        // The platform name becomes the item key, which onShareItemClick compares
        // case-insensitively.
        return new ShareDialogAdapter.ShareItem(platform, text, resId);
    }

    /**
     * Cancels the sheet before starting any share, then branches on the tapped item's key.
     */
    private void onShareItemClick(View view, int position) {
        dialog.cancel();
        ShareDialogAdapter.ShareItem shareItem = adapter.getItem(position);
        String shareContent = context.getString(R.string.share_content);
        if ("sms".equalsIgnoreCase(shareItem.key)) {
            // The smsto: URI carries no recipient, so the messaging app opens with only the body
            // prefilled.
            Uri uri = Uri.parse("smsto:");
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("sms_body", shareContent);
            // startActivity throws when no app handles the intent. The failure is logged and shown
            // as a toast instead of crashing.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                BaseAppApplication.getInstance().showToast(R.string.share_failed);
            }
        } else if ("other".equalsIgnoreCase(shareItem.key)) {
            shareViaSystem();
        } else {
            // Every SDK platform gets share type 1 with the share text and title. QQ and QZone are
            // switched to type 3 and also receive the download URL.
            ShareParams sp = new ShareParams();
            sp.setShareType(1);
            sp.setText(context.getString(R.string.share_content));
            sp.setTitle(context.getString(R.string.share_dialog_title));
            if (QQ.Name.equalsIgnoreCase(shareItem.key) || QZone.Name.equalsIgnoreCase(shareItem.key)) {
                sp.setShareType(3);
                sp.setUrl(context.getString(R.string.share_download_url));
            }
            // The outcome arrives later through ShareResultListener.
            JShareInterface.share(shareItem.key, sp, new ShareResultListener(this));
        }
    }

    private void shareViaSystem() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_subject));
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_content));
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when context is not an Activity.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_dialog_title)));
        } catch (Exception e) {
            e.printStackTrace();
            // The application object must be an AppApplication for this cast to succeed.
            AppApplication app = (AppApplication)context.getApplicationContext();
            app.showToast(R.string.share_failed);
        }
    }

    /**
     * Must be called to display the sheet, since the constructor only prepares it.
     */
    public void show() {
        this.dialog.show();
    }
}
