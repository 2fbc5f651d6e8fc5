// Stands in for the JShare SDK's Platform (see JShareInterface): a share target by name.
package cn.jiguang.share.android.api;

public class Platform {
    /** The action code reported for a share. */
    public static final int ACTION_SHARE = 9;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
