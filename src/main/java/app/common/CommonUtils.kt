/*
 * Small extension helpers for formatting, reading EditText text, delayed IO launches and
 * vertically centered canvas text.
 */
package app.common

import android.graphics.Canvas
import android.graphics.Paint
import android.widget.EditText
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 格式化时间 , 毫秒级
 */
fun Long.formatTime() = this.formatDate()

fun Long.formatDate(): String {
    return SimpleDateFormat("").format(this)
}

fun EditText.getTextString(): String {
    return text.toString()
}

/**
 * Runs block once on IO after a 200 ms pause, plus 1000 ms more when the stored "app_oaid" is
 * empty, so the wait is 200 or 1200 ms. An exception calls onError on the main thread and is then
 * printed.
 */
fun CoroutineScope.launchWithRetry(
    block: suspend CoroutineScope.() -> Unit,
    onError: (() -> Unit)? = null
): Job {
    return this.launch(Dispatchers.IO) {
        try {
            delay(200)
            val oaid = AppPrefs.getString("app_oaid", "")
            if (oaid.isEmpty()) {
                delay(1000)
            }
            block()
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
               onError?.invoke()
            }
            e.printStackTrace()
        }
    }
}
/**
 * 延展函数 在 Canvas 中绘制文字, 使文字在Y轴方向以 y 为中心
 */
fun Canvas.drawCenteredText(text: String, x: Float, y: Float, paint: Paint) {
    val metrics = paint.fontMetrics
    // Ascent is negative and descent positive, so the baseline moves down by half their sum. With
    // ascent -30 and descent 10 it sits at y + 10, and the glyphs span y - 20 to y + 10, centered
    // on y.
    this.drawText(text, x, y - (metrics.ascent + metrics.descent) / 2 , paint)
}
