/*
 * Gives every share platform identical web-page parameters, built fresh from the current content
 * on each request. setShareContent must be called before the dialog asks for any parameters,
 * because every getter reads content.
 */
package app.shared.core.share;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import common.social.core.share.ShareContent;
import modules.share.core.dialog.ShareDialog;

/** Hands the share dialog the parameters of one piece of share content, as a web page. */
public class ShareAdapter implements ShareDialog.ShareParamsProvider {
    public final Activity activity;
    public ShareContent content;

    public ShareAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setShareContent(ShareContent content) {
        this.content = content;
    }

    private Platform.ShareParams params() {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(content.getShareTitle());
        params.setText(content.getShareText());
        params.setImageUrl(content.getShareImageUrl());
        params.setTitleUrl(content.getShareTitleUrl());
        // Both the title link and the page link are set to the title URL, so a platform that reads
        // either one opens the same page.
        params.setUrl(content.getShareTitleUrl());
        params.setSiteUrl(content.getShareSiteUrl());
        return params;
    }

    @Override
    public Platform.ShareParams getParamsWeChatMoments() {
        return params();
    }

    @Override
    public Platform.ShareParams getParamsWeChat() {
        return params();
    }

    @Override
    public Platform.ShareParams getParamsSina() {
        return params();
    }

    @Override
    public Platform.ShareParams getParamsQQ() {
        return params();
    }

    @Override
    public String getParamsMore() {
        // The generic "more" share gets plain text: the title, one space, then the title URL.
        return content.getShareTitle() + " " + content.getShareTitleUrl();
    }
}
