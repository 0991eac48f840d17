/*
 * Requests a splash ad from the ad SDK and shows it in the container once it has rendered. Load
 * success and load failure are passed to the AdEventListener. Show, click and close come from the
 * ad's own listener, which is set in show. The destroyed flag gates all three load callbacks, and
 * splashAd keeps the shown ad so destroy can release it.
 */
package ad

import android.view.ViewGroup
import app.common.AdManager
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import listener.AdEventListener

/**
 * Loads the splash ad for the configured splash id and shows it in [container] as soon as it is
 * ready. After [destroy] nothing more is shown or reported.
 */
class SplashAdLoader(private val container: ViewGroup, private val listener: AdEventListener) {

    private var splashAd: CSJSplashAd? = null
    /**
     * Only destroy sets this and nothing resets it, so a destroyed loader cannot show an ad again.
     */
    private var destroyed = false

    fun load() {
        val slot = AdSlot.Builder().setCodeId(AdManager.getAdIds().splashId).build()
        TTAdSdk.getAdManager().createAdNative(container.context)
            .loadSplashAd(slot, object : TTAdNative.CSJSplashAdListener {
                override fun onSplashLoadSuccess(ad: CSJSplashAd) {
                    if (!destroyed) listener.onAdLoaded()
                }

                override fun onSplashLoadFail(error: CSJAdError) {
                    if (!destroyed) listener.onAdLoadFailed()
                }

                // Showing waits for render success, not load success; a loaded ad that never
                // renders only produces onAdLoaded.
                override fun onSplashRenderSuccess(ad: CSJSplashAd) {
                    if (!destroyed) show(ad)
                }
            }, LOAD_TIMEOUT_MS)
    }

    private fun show(ad: CSJSplashAd) {
        splashAd = ad
        ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(ad: CSJSplashAd) = listener.onAdShow()

            override fun onSplashAdClick(ad: CSJSplashAd) = listener.onAdClick()

            override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) = listener.onAdClose()
        })
        ad.showSplashView(container)
    }

    fun destroy() {
        destroyed = true
        // Before render success splashAd is still null, so this call does nothing and only the
        // flag blocks a late ad.
        splashAd?.destroy()
        splashAd = null
    }

    companion object {
        /**
         * Passed as the last argument of loadSplashAd: 3500 ms is 3.5 seconds.
         */
        private const val LOAD_TIMEOUT_MS = 3500
    }
}
