// Stands in for the JShare SDK's QZone platform (see cn.jiguang.share.android.api.JShareInterface).
package cn.jiguang.share.qqmodel;

public final class QZone {
    public static final String Name = "QZone";
}
