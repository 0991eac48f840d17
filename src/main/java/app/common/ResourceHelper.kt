package app.common

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.bradafen.meter.MeterApplication

/**
 * Resources resolve through the application context, so callers need no activity, and values
 * follow the app-level configuration.
 */
object ResourceHelper {
    fun getColor(id: Int): Int =
        ContextCompat.getColor(MeterApplication.getAppContext(), id)

    fun getDrawable(id: Int): Drawable? =
        ContextCompat.getDrawable(MeterApplication.getAppContext(), id)

    fun getString2(id: Int): String =
        MeterApplication.getAppContext().getString(id)

    fun getFormattedString(id: Int, vararg formatArgs: Any): String =
        MeterApplication.getAppContext().getString(id, *formatArgs)
}
