// Stand-in for the ad SDK com.bytedance.sdk.openadsdk (com.pangle.cn:ads-sdk-pro), which cannot be
// had here: only the members the app and its ad wrappers call, answering without any network.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Loads ads. Each load answers on the main thread after the call returns: a slot with a code id
 * gets an ad, a slot without one gets an error.
 */
public final class TTAdNative {
    static final int NO_CODE_ID = 40006;

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative() {
    }

    private static boolean hasCodeId(AdSlot slot) {
        return slot.getCodeId() != null && !slot.getCodeId().isEmpty();
    }

    /** The timeout is not needed: the answer comes at once. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        main.post(() -> {
            if (!hasCodeId(slot)) {
                listener.onSplashLoadFail(new CSJAdError(NO_CODE_ID, "no code id"));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd();
            listener.onSplashLoadSuccess(ad);
            // Render success follows load at once here; the SDK reports it after the splash view
            // renders.
            listener.onSplashRenderSuccess(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        main.post(() -> {
            if (hasCodeId(slot)) {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            } else {
                listener.onError(NO_CODE_ID, "no code id");
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        main.post(() -> {
            if (hasCodeId(slot)) {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            } else {
                listener.onError(NO_CODE_ID, "no code id");
            }
        });
    }
}
