/*
 * Resolves colors, drawables and strings by resource id through the application context held by
 * MeterApplication, so callers need no Context of their own.
 */
package app.common

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.bradafen.meter.MeterApplication

object ResourceHelper {
    fun getColor(id: Int): Int =
        ContextCompat.getColor(MeterApplication.appContext, id)

    fun getDrawable(id: Int): Drawable? =
        ContextCompat.getDrawable(MeterApplication.appContext, id)

    fun getString(id: Int): String =
        MeterApplication.appContext.getString(id)

    /**
     * formatArgs are spread into the string's format specifiers in order.
     */
    fun getFormattedString(id: Int, vararg formatArgs: Any): String =
        MeterApplication.appContext.getString(id, *formatArgs)
}
