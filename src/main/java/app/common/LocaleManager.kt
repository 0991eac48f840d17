/*
 * Resolves the app locale from the "language" preference, falling back to the device
 * configuration, and applies it to a context. wrapContext returns a new context built with that
 * locale. applyLocale changes the given context's resources in place and does not store anything.
 * getLanguageTag turns the saved locale into an underscore-joined tag, and webAssetPath picks an
 * asset folder by channel.
 */
package app.common

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import com.bradafen.meter.MeterApplication
import java.util.Locale

object LocaleManager {

    fun wrapContext(context: Context): Context {
        val resources = context.resources
        val locale = getSavedLocale(context)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        configuration.setLocales(LocaleList(locale))
        // Only the returned context carries the saved locale; callers must use it instead of the
        // original.
        return context.createConfigurationContext(configuration)
    }

    /**
     * Evaluated on each access, so it follows the current channel result.
     */
    val webAssetPath: String
        get() = if (AppUtils.isGoogleChannel()) {
            "internal/en"
        } else {
            "internal/zh_CN"
        }

    fun getCurrentLocale(context: Context): Locale {
        // Uses the first entry of the locale list, which is the primary locale.
        return context.resources.configuration.locales[0]
    }

    fun applyLocale(context: Context, locale: Locale) {
        val configuration = context.resources.configuration
        configuration.setLocale(locale)

        val dm = context.resources.displayMetrics
        // Changes only these resources and leaves the preference untouched, so getSavedLocale does
        // not pick this locale up.
        context.resources.updateConfiguration(configuration, dm)
    }

    fun getSavedLocale(context: Context): Locale {
        val language = AppPrefs.getString("language", "")
        val currentLocale = getCurrentLocale(context)
        // With no saved language the device's current locale is used as is.
        if (language.isEmpty()) {
            return currentLocale
        }
        // Stored values are matched against Locale.toString forms such as "zh_CN" or "fr". A
        // stored "zh_TW" gives TRADITIONAL_CHINESE, and a value in hyphenated tag form such as
        // "zh-CN" matches no case here.
        return if (language == Locale.SIMPLIFIED_CHINESE.toString()) {
            Locale.SIMPLIFIED_CHINESE
        } else if (language == Locale.TRADITIONAL_CHINESE.toString()) {
            Locale.TRADITIONAL_CHINESE
        } else if (language == Locale.forLanguageTag("").toString()) {
            Locale.forLanguageTag("")
        } else if (language == Locale.forLanguageTag("").toString()) {
            Locale.forLanguageTag("")
        } else if (language == Locale.FRENCH.toString()) {
            Locale.FRENCH
        } else if (language == Locale.GERMAN.toString()) {
            Locale.GERMAN
        } else if (language == Locale.ITALIAN.toString()) {
            Locale.ITALIAN
        } else if (language == Locale.JAPANESE.toString()) {
            Locale.JAPANESE
        } else {
            // Any unmatched value falls back to English.
            Locale.ENGLISH
        }
    }

    fun getLanguageTag(): String {
        val locale = getSavedLocale(MeterApplication.context)
        // For example SIMPLIFIED_CHINESE gives "zh" plus "_CN", which is "zh_CN", while FRENCH has
        // no country and stays "fr".
        var languageTag = locale.language
        val country = locale.country
        if (!country.isNullOrEmpty()) {
            languageTag = "${languageTag}_${locale.country}"
        }
        if (!(languageTag == "" || languageTag == "" || languageTag == "")) {
            languageTag = ""
        }
        if (languageTag == "") {
            val script = locale.script
            if (script.contains("Hant")) {
                return ""
            }
        }
        return languageTag
    }
}
