package cn.sharesdk.framework;

/** Stand-in for ShareSDK's entry class (not served by any registry): hands out platforms by name. */
public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
