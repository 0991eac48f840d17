// Stand-in for the ad SDK com.bytedance.sdk.openadsdk (com.pangle.cn:ads-sdk-pro), which cannot be
// had here: only the members the app and its ad wrappers call, answering without any network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Entry point: keeps the config it is given (the context is not needed) and reports a successful start. */
public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.config = config;
    }

    /** Starting always succeeds. */
    public static void start(Callback callback) {
        callback.success();
    }

    /** The update's data (for example the personal ads type) replaces the kept config's data. */
    public static void updateAdConfig(TTAdConfig update) {
        if (config == null) {
            config = update;
        } else {
            config.data = update.getData();
        }
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
