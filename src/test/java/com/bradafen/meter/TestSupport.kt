package com.bradafen.meter

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.bradafen.meter.viewmodels.AdConfigViewModel
import server.MeterServer
import com.google.gson.JsonParser
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Starts the server stand-in once per JVM, on the port that the app's server_url names; test classes
 * in other Robolectric sandboxes (other class loaders) find it started through a system property.
 */
object TestServer {
    /**
     * Each Robolectric sandbox loads its own copy of this object, so the lazy guard alone could
     * start the server twice. The JVM-wide property and lock prevent that.
     */
    val server: Unit by lazy {
        // System.getProperties() is one object for every class loader, so it can serve as the
        // shared lock.
        synchronized(System.getProperties()) {
            if (System.getProperty("meter.server") == null) {
                MeterServer.start(8765)
                System.setProperty("meter.server", "8765")
            }
        }
    }
}

/** Has the server stand-in serve [json] as its setting [key] (adConfig, appVersion, ...); returns the entry it had. */
fun serveSetting(key: String, json: String): String {
    TestServer.server
    // The body is form-encoded, so JSON holding & or = arrives intact.
    val body = "key=" + URLEncoder.encode(key, "UTF-8") + "&value=" + URLEncoder.encode(json, "UTF-8")
    val http = URL("http://127.0.0.1:8765/stub/settings").openConnection() as HttpURLConnection
    http.requestMethod = "POST"
    http.doOutput = true
    http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
    http.outputStream.use { it.write(body.toByteArray()) }
    val answer = http.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    return JsonParser.parseString(answer).asJsonObject.get("data").toString()
}

/** Loads the served ad config the app's own way, for the signed-in user if there is one. */
fun fetchAdConfig() {
    var done: Boolean? = null
    // The callback may be posted to the main looper, and awaitMain runs it.
    AdConfigViewModel().fetchAdConfig { done = it }
    awaitMain { done != null }
    // The test fails here when the fetch reports false.
    check(done!!)
}

/** Activities the tests started, for [closeActivities]. */
private val opened = mutableListOf<ActivityController<out Activity>>()

/** Starts [type] through its whole start-up, as the system does. */
fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T = start(type, intent).get()

/** As [open], handing back the controller, for a test that pauses or recreates the activity. */
fun <T : Activity> start(type: Class<T>, intent: Intent? = null): ActivityController<T> =
    Robolectric.buildActivity(type, intent).setup().also { opened += it }

/** Starts the app as the launcher does: the manifest's launcher activity, from its launch intent. */
fun launchApp(): Activity {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return open(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
}

/** Takes every opened activity to destroyed, so that its pages leave the process-wide sensor hub. */
fun closeActivities() {
    // runCatching lets one failing activity not stop the rest from closing. The clear keeps the
    // next test from closing them again.
    opened.forEach { runCatching { it.pause().stop().destroy() } }
    opened.clear()
}

/** Runs the main looper until [done] holds, while IO work finishes on other threads. */
fun awaitMain(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        // The check comes before idling: past the timeout it throws IllegalStateException("timed
        // out").
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        // The sleep gives the background threads time to finish their work.
        Thread.sleep(10)
    }
}

/** Prints the texts that [root] shows and writes its picture to target/screens/[name].png. */
fun showScreen(name: String, root: View) {
    // At xxhdpi (3x), w360dp-h720dp is 360 × 3 = 1080 by 720 × 3 = 2160 pixels.
    val width = 1080
    val height = 2160
    root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, width, height)
    println("== $name: " + texts(root).joinToString(" | "))
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    File("target/screens").mkdirs()
    // PNG is lossless, so the quality value 100 is ignored.
    FileOutputStream("target/screens/$name.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

fun texts(view: View): List<String> = when {
    // Hidden views and everything under them are skipped, and blank texts are dropped. Any
    // TextView subclass, buttons included, counts.
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
