package listener

/**
 * What the app's ad wrappers report. Every method has an empty default, so a caller overrides only
 * the events it cares about.
 */
interface AdEventListener {
    /** A load has started. */
    fun onAdPrepare() {}

    /** A splash or interstitial ad has loaded. */
    fun onAdLoaded() {}

    /** A reward ad has loaded and is about to show. */
    fun onAdReady() {}

    /** A splash or interstitial ad could not be loaded. */
    fun onAdLoadFailed() {}

    /**
     * Show, click and close are not split by ad kind, unlike the load events above.
     */
    fun onAdShow() {}

    fun onAdClick() {}

    fun onAdClose() {}

    /** A reward ad could not be loaded. */
    fun onAdError() {}

    /** A reward ad's outcome: valid when the reward was earned. */
    fun onAdResult(valid: Boolean) {}
}
