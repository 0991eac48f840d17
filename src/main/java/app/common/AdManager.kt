/*
 * Keeps the ad config parsed from the "ad_config" preference, which defaults to "{}". Only
 * refreshConfig re-reads it and marks it loaded, and the splash ad shows only when the config
 * enables it and it has not been suppressed.
 */
package app.common

import com.bradafen.meter.data.AdConfig
import com.bradafen.meter.data.AdIds

object AdManager {
    private var configLoaded = false
    /**
     * Parsed when the object is first used, so a config stored after that is seen only once
     * refreshConfig runs.
     */
    private var config: AdConfig = loadConfig()
    private var splashSuppressed = false

    fun loadConfig(): AdConfig {
        return JsonUtils.toObject(
            AppPrefs.getString("ad_config", "{}"),
            AdConfig::class.java
        )
    }

    fun refreshConfig() {
        configLoaded = true
        config = loadConfig()
    }

    fun getConfig(): AdConfig = config

    fun getAdIds(): AdIds = config.adIds ?: AdIds()

    fun isConfigLoaded(): Boolean = configLoaded

    fun shouldShowSplash(): Boolean = !splashSuppressed && config.splashAd

    fun setSplashSuppressed(suppressed: Boolean) {
        splashSuppressed = suppressed
    }

    fun setConfigLoaded(loaded: Boolean) {
        configLoaded = loaded
    }
}
