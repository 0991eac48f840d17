package com.bradafen.meter

import android.app.Activity
import android.os.Bundle
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import listener.AdEventListener

/**
 * The reward ad [adId] over [activity]: [show] loads it and shows it once loaded; the listener's
 * onAdResult tells whether the reward was earned. After [destroy] an ad that loads late is not
 * shown.
 */
class RewardAd(
    private val activity: Activity,
    private val adId: String,
    private val listener: AdEventListener
) {
    /**
     * Checked only when the load answers; callbacks of an ad already shown still reach the
     * listener after destroy.
     */
    private var destroyed = false

    fun show() {
        // Fires even after destroy, since the flag is not checked here.
        listener.onAdPrepare()
        val slot = AdSlot.Builder().setCodeId(adId).build()
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadRewardVideoAd(slot, object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String) {
                    if (!destroyed) listener.onAdError()
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                    if (destroyed) return
                    listener.onAdReady()
                    ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                        override fun onAdShow() = listener.onAdShow()

                        // isRewardValid is passed on as is; granting the reward is up to the
                        // listener.
                        override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle) =
                            listener.onAdResult(isRewardValid)

                        override fun onAdClose() = listener.onAdClose()
                    })
                    ad.showRewardVideoAd(activity)
                }
            })
    }

    fun destroy() {
        destroyed = true
    }
}
