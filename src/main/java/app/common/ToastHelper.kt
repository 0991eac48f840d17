/*
 * Shows short toasts on the application context, from a string or a string resource; null or empty
 * text shows nothing.
 */
package app.common

import android.widget.Toast
import com.bradafen.meter.MeterApplication

object ToastHelper {
    fun show(message: String?) {
        if (!message.isNullOrEmpty()) {
            Toast.makeText(MeterApplication.appContext, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun show(resId: Int) = show(MeterApplication.appContext.getString(resId))
}
