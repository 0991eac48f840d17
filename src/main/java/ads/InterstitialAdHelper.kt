/*
 * Loads a full-screen video ad from the ad SDK on every show call and displays it over the
 * activity when it arrives. Prepare, load, failure, show and close are reported to the
 * AdEventListener. The paused flag is cleared at the start of show and set by pause, and it alone
 * decides whether a loaded ad is still displayed.
 */
package ads

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import listener.AdEventListener

/**
 * Shows the interstitial ad [adId] over [activity]: [show] loads it and shows it once loaded.
 * After [pause] an ad that loads late is not shown.
 */
class InterstitialAdHelper(
    private val activity: Activity,
    private val adId: String,
    private val listener: AdEventListener
) {
    private var paused = false

    fun show() {
        // Clearing here means a pause from before this call does not block this request.
        paused = false
        listener.onAdPrepare()
        val slot = AdSlot.Builder().setCodeId(adId).build()
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadFullScreenVideoAd(slot, object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String) {
                    listener.onAdLoadFailed()
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                    // onAdLoaded comes before the paused check, so the listener hears of every
                    // load, even one that is then not shown.
                    listener.onAdLoaded()
                    if (paused) return
                    ad.setFullScreenVideoAdInteractionListener(object :
                        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                        override fun onAdShow() = listener.onAdShow()

                        override fun onAdClose() = listener.onAdClose()
                    })
                    ad.showFullScreenVideoAd(activity)
                }
            })
    }

    fun pause() {
        paused = true
    }
}
