// Stands in for the JShare SDK's SinaWeibo platform (see cn.jiguang.share.android.api.JShareInterface).
package cn.jiguang.share.weibo;

public final class SinaWeibo {
    public static final String Name = "SinaWeibo";
}
