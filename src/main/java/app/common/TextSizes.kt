package app.common

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp and sp to pixels by the system's display metrics.
 */
object TextSizes {
    /**
     * Truncates toward zero: dp(3) at density 2.75 is 8.25, returned as 8.
     */
    fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics).toInt()

    fun sp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), Resources.getSystem().displayMetrics).toInt()
}
