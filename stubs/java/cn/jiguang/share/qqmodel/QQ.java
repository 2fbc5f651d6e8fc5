// Stands in for the JShare SDK's QQ platform (see cn.jiguang.share.android.api.JShareInterface).
package cn.jiguang.share.qqmodel;

public final class QQ {
    public static final String Name = "QQ";
}
