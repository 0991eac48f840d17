/*
 * Turns epoch milliseconds into year/month/day hour:minute text, creating a fresh SimpleDateFormat
 * on every call.
 */
package app.common

import java.text.SimpleDateFormat

object DateFormatter {

    fun createFormatter(): SimpleDateFormat {
        return SimpleDateFormat("yyyy/MM/dd HH:mm")
    }

    fun formatTimestamp(timestamp: Long): String {
        return createFormatter().format(timestamp)
    }
}
