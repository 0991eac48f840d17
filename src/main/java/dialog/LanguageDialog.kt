/*
 * Lets the user pick a language from a radio group, preselecting the locale saved by LocaleManager
 * and passing the next choice as a locale string to one optional listener, then closing. The saved
 * locale becomes a language-plus-country key that picks which button to check, and the change
 * listener is attached only after that, so the preselection is never reported.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.widget.RadioGroup
import app.common.LocaleManager
import java.util.Locale

class LanguageDialog(context: Context) {
    private val dialog = Dialog(context, com.bradafen.meter.R.style.b)
    private val radioGroup: RadioGroup
    /**
     * Read at selection time, so it can be set any time before the user picks; while null, a pick
     * only closes the dialog.
     */
    private var onLanguageSelectedListener: ((String) -> Unit)? = null
    fun setOnLanguageSelectedListener(listener: ((String) -> Unit)?) {
        onLanguageSelectedListener = listener
    }

    fun show() {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    init {
        dialog.setContentView(com.bradafen.meter.R.layout.i)


        radioGroup = dialog.findViewById<RadioGroup>(com.bradafen.meter.R.id.I0)

        // Back or an outside tap closes the dialog without calling the listener, so callers get no
        // callback when the user backs out.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val currentLocale =
            LocaleManager.getSavedLocale(
                context,
            )

        // Preselect the saved language before the change listener is attached
        val selectedid = currentLocale.language + currentLocale.country
        // Keys join language and country with no separator: SIMPLIFIED_CHINESE gives "zh"+"CN" =
        // "zhCN", while forLanguageTag("ru") has an empty country and gives just "ru", so a saved
        // "ru_RU" yields "ruRU" and reaches the final else.
        if (selectedid == Locale.SIMPLIFIED_CHINESE.language + Locale.SIMPLIFIED_CHINESE.country) {
            radioGroup.check(com.bradafen.meter.R.id.G0)
        } else if (selectedid == Locale.TRADITIONAL_CHINESE.language + Locale.TRADITIONAL_CHINESE.country) {
            radioGroup.check(com.bradafen.meter.R.id.H0)
        } else if (selectedid == Locale.forLanguageTag("ru").language + Locale.forLanguageTag("ru").country)
        {
            radioGroup.check(com.bradafen.meter.R.id.F0)
        }
        else if (selectedid == Locale.forLanguageTag("pt").language + Locale.forLanguageTag("pt").country)
        {
            radioGroup.check(com.bradafen.meter.R.id.E0)
        }
        else if (selectedid == Locale.FRENCH.language + Locale.FRENCH.country)
        {
            radioGroup.check(com.bradafen.meter.R.id.B0)
        }
        else if (selectedid == Locale.GERMAN.language + Locale.GERMAN.country)
        {
            radioGroup.check(com.bradafen.meter.R.id.z0)
        }
        else if (selectedid == Locale.ITALIAN.language + Locale.ITALIAN.country)
        {
            radioGroup.check(com.bradafen.meter.R.id.C0)
        }
        else if (selectedid == Locale.JAPANESE.language + Locale.JAPANESE.country)
        {
            radioGroup.check(com.bradafen.meter.R.id.D0)
        }
        else
        {
            radioGroup.check(com.bradafen.meter.R.id.A0)
        }
        // Fires only on a real change, so tapping the already-checked button leaves the dialog
        // open; every change dismisses, even for an id not handled below.
        radioGroup.setOnCheckedChangeListener { groupItem, i ->
            if (i == com.bradafen.meter.R.id.G0) {
                // The emitted string is Locale.toString(), so the Chinese choices carry a country,
                // as "zh_CN" and "zh_TW", while the others are bare codes such as "fr".
                onLanguageSelectedListener?.invoke(Locale.SIMPLIFIED_CHINESE.toString())
            } else if (i == com.bradafen.meter.R.id.H0) {
                onLanguageSelectedListener?.invoke(Locale.TRADITIONAL_CHINESE.toString())
            }
            else if (i == com.bradafen.meter.R.id.F0) {
                onLanguageSelectedListener?.invoke(Locale.forLanguageTag("ru").toString())
            }
            else if (i == com.bradafen.meter.R.id.E0) {
                onLanguageSelectedListener?.invoke(Locale.forLanguageTag("pt").toString())
            }
            else if (i == com.bradafen.meter.R.id.B0) {
                onLanguageSelectedListener?.invoke(Locale.FRENCH.toString())
            }
            else if (i == com.bradafen.meter.R.id.z0) {
                onLanguageSelectedListener?.invoke(Locale.GERMAN.toString())
            }
            else if (i == com.bradafen.meter.R.id.C0) {
                onLanguageSelectedListener?.invoke(Locale.ITALIAN.toString())
            }
            else if (i == com.bradafen.meter.R.id.D0) {
                onLanguageSelectedListener?.invoke(Locale.JAPANESE.toString())
            }
            else if (i == com.bradafen.meter.R.id.A0) {
                // Sent as the language code alone, "en", which matches ENGLISH.toString() since
                // that locale has no country.
                onLanguageSelectedListener?.invoke(Locale.ENGLISH.language)
            }
            dismiss()
        }

    }
}
