package com.bradafen.meter

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import server.MeterServer

/** Starts the server stand-in once, on the port that the app's server_url names. */
object TestServer {
    val server: MeterServer by lazy { MeterServer.start(8765) }
}

/** Runs the main looper until [done] holds, while IO work finishes on other threads. */
fun awaitMain(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
