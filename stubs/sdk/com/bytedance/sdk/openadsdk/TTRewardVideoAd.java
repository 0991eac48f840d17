// Stand-in for the ad SDK com.bytedance.sdk.openadsdk (com.pangle.cn:ads-sdk-pro), which cannot be
// had here: only the members the app and its ad wrappers call, answering without any network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * A loaded reward ad: showing reports show, then (on the main thread) a valid reward, as if the
 * video was watched to the end, and close.
 */
public final class TTRewardVideoAd {
    public static final int REWARD_TYPE_DEFAULT = 0;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onAdClose();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        l.onAdShow();
        main.post(() -> {
            // Always valid here; the SDK rewards only a watched video.
            l.onRewardArrived(true, REWARD_TYPE_DEFAULT, new Bundle());
            l.onAdClose();
        });
    }
}
