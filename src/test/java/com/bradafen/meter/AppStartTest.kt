/*
 * Covers the first-run privacy consent under Robolectric against TestServer. Each test starts and
 * ends with freshInstall, and tearDown closes open activities first. nextActivity waits for an
 * activity to finish, checks that it asked for MainActivity, and opens it. The first test accepts,
 * then expects the consent flag stored as false and no consent dialog on a second launch. The
 * second serves protocol version 5, lets one launch record it, and expects the next launch to show
 * the protocol update tip. The third declines and expects the splash to finish with the flag still
 * reading true.
 */
package com.bradafen.meter

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.common.AppPrefs
import com.bradafen.meter.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.runBlocking
import java.time.Duration

/** Starts the app the way the launcher does: the manifest's launcher activity, then the main screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @After
    fun tearDown() {
        closeActivities()
        freshInstall()
    }

    @Before
    fun setUp() {
        TestServer.server
        freshInstall()
    }

    /** Prefs outlive a test within its sandbox: forgets the consent and protocol versions, as a fresh install has none. */
    private fun freshInstall() = with(AppPrefs) {
        runBlocking {
            RuntimeEnvironment.getApplication().dataStore.edit { prefs ->
                prefs.remove(booleanPreferencesKey("splash_private_protocol"))
                prefs.remove(intPreferencesKey("splash_private_protocol_version"))
                prefs.remove(intPreferencesKey("protocol_update_version"))
            }
        }
    }

    /** Idles the main looper in steps of virtual time until [activity] has finished and hands over. */
    private fun nextActivity(activity: Activity): Activity {
        // Each check advances 500 ms of virtual time, so delayed work on the splash can run until
        // it finishes.
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); activity.isFinishing }
        // Robolectric only records the started intent, and open is then given that intent.
        val next: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return open(MainActivity::class.java, next)
    }

    @Test
    fun firstLaunchAsksForConsentThenOpensTheMainScreen() {
        val splash = launchApp()
        // Runs posted work so that the consent dialog is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        showScreen("start-privacy", dialog.window!!.decorView)
        dialog.findViewById<android.view.View>(R.id.Y0).performClick()
        // The key reads false despite the default of true, so accepting wrote it.
        assertFalse(AppPrefs.getBoolean("splash_private_protocol", true))
        val main = nextActivity(splash)
        shadowOf(Looper.getMainLooper()).idle()
        showScreen("start-main", main.window.decorView)
        main.finish()

        // A later launch asks nothing and goes straight on.
        // (the main screen's loading dialog may still show while it loads the plants: only a consent dialog counts)
        val again = launchApp()
        shadowOf(Looper.getMainLooper()).idle()
        // A consent dialog is told apart by holding R.id.Y0, the view clicked to accept above.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<android.view.View>(R.id.Y0) != null })
        nextActivity(again).finish()
    }

    @Test
    fun aNewerProtocolFromTheServerAsksForConsentAgain() {
        // Consent is already given, so only the served protocol version can bring the dialog back.
        AppPrefs.putBoolean("splash_private_protocol", false)
        // serveSetting returns the previous setting, which the finally block puts back so that
        // later tests see it.
        val old = serveSetting("appProtocol", """{"versionCode":5}""")
        try {
            val first = launchApp()
            // Waits until the first launch has stored the served version 5.
            awaitMain { AppPrefs.getInt("protocol_update_version", 0) == 5 }
            nextActivity(first).finish()
            launchApp()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertTrue(texts(dialog.window!!.decorView).contains(RuntimeEnvironment.getApplication().getString(R.string.protocol_update_tip)))
        } finally {
            serveSetting("appProtocol", old)
        }
    }

    @Test
    fun decliningTheConsentClosesTheApp() {
        val splash = launchApp()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.a1).performClick()
        assertTrue(splash.isFinishing)
        // With a default of true, this passes whether the key was written as true or left absent.
        assertTrue(AppPrefs.getBoolean("splash_private_protocol", true))
    }
}
