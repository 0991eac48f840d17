package com.bradafen.meter

import android.app.Activity
import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.common.AppPrefs
import com.bradafen.meter.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Starts the app from the launcher activity in the manifest, as a user's tap does, and shows each
 * screen it reaches (texts printed, pictures in target/screens). This is also the start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    private fun launch(): Activity {
        TestServer.server
        val context: Context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(launcher, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun openNext(from: Activity): Activity {
        val next = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
    }

    @Test
    fun firstLaunchAsksForConsentThenOpensTheMainScreen() {
        val splash = launch()
        val privacy = ShadowDialog.getLatestDialog()
        assertTrue(privacy.isShowing)
        showScreen("1-privacy", privacy.window!!.decorView)

        privacy.findViewById<android.view.View>(R.id.Y0).performClick()
        assertFalse(AppPrefs.getBoolean("splash_private_protocol", true))
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); splash.isFinishing }
        val main = openNext(splash)
        assertEquals(MainActivity::class.java, main.javaClass)
        showScreen("2-main", main.window.decorView)
    }

    @Test
    fun decliningConsentClosesTheApp() {
        val splash = launch()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.a1).performClick()
        assertTrue(splash.isFinishing)
    }
}
