// Stands in for the JShare SDK's ShareParams (see JShareInterface): what is to be shared.
package cn.jiguang.share.android.api;

public class ShareParams {
    private int shareType;
    private String text;
    private String title;
    private String url;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
