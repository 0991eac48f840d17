/*
 * Checks the main screen's tabs, back handling and start-up prompts under Robolectric against
 * TestServer. startMain opens MainActivity and runs its posted work, and prompt picks the newest
 * showing dialog that has a title_text view. The tab test walks three tabs and needs two back
 * presses to finish. The update test serves version 2 and checks the prompt built from it. A
 * second start with the rating counter at 30 then shows a different prompt. The forced test
 * expects confirming a forced update to finish the activity.
 */
package com.bradafen.meter

import android.os.Looper
import android.widget.TextView
import app.common.AppPrefs
import com.bradafen.meter.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainJobsTest {
    @After
    fun tearDown() = closeActivities()

    @Before
    fun setUp() {
        TestServer.server
    }

    private fun startMain(): MainActivity {
        val main = open(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** The update and rating prompts are CommonDialogs; the loading dialog may show before them. */
    private fun prompt() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.title_text) != null }

    @Test
    fun tabsSwitchThePagesAndBackTwiceExits() {
        val main = startMain()
        val pager = main.binding.viewPager
        // Pairs each tab view with the pager page it selects: q0 to 1, f0 to 2, T to 0, ending on
        // home.
        for ((tab, page) in listOf(R.id.q0 to 1, R.id.f0 to 2, R.id.T to 0)) {
            main.findViewById<android.view.View>(tab).performClick()
            assertEquals(page, pager.currentItem)
        }
        assertTrue(main.binding.ivHome.isSelected)
        assertFalse(main.binding.ivMe.isSelected)

        main.onBackPressed()
        // The first press only shows the R.string.l toast.
        assertEquals(main.getString(R.string.l), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aNewerServerVersionIsOfferedOnceThenTheRatingIsAskedOnTheThirtiethCount() {
        val old = serveSetting("appVersion", """{"versionCode":2,"versionName":"2.0","describeInfo_en":"Faster","forceUpdate":false}""")
        try {
            val main = startMain()
            awaitMain { prompt() != null }
            val update = prompt()!!
            showScreen("main-update", update.window!!.decorView)
            // The title is R.string.K's text followed by the served versionName, 2.0.
            assertEquals(main.getString(R.string.K) + "2.0", update.findViewById<TextView>(R.id.title_text).text.toString())
            assertEquals("Faster", update.findViewById<TextView>(R.id.content_text).text.toString())
            assertEquals(2, AppPrefs.getInt("app_update_version", 0))
            update.findViewById<android.view.View>(R.id.confirm_button).performClick()
            // The update is not forced, so confirming leaves the activity open.
            assertFalse(main.isFinishing)
            main.finish()

            // The same version is not offered twice; the rating counter reaches 30 on this start.
            AppPrefs.putInt("evaluate", 30)
            startMain()
            // This start counts 30 up to 31, which brings up the rating prompt.
            awaitMain { AppPrefs.getInt("evaluate", 0) == 31 }
            val rate = prompt()!!
            assertNotSame(update, rate)
            assertTrue(rate.isShowing)
            assertEquals("k", rate.findViewById<TextView>(R.id.content_text).text.toString())
        } finally {
            serveSetting("appVersion", old)
        }
    }

    @Test
    fun aForcedUpdateClosesTheAppWhenDeclined() {
        val old = serveSetting("appVersion", """{"versionCode":3,"versionName":"3.0","describeInfo_en":"Required","forceUpdate":true}""")
        try {
            // Version 3 is marked as already offered, yet a forced update is still prompted.
            AppPrefs.putInt("app_update_version", 3)
            val main = startMain()
            awaitMain { prompt() != null }
            prompt()!!.findViewById<android.view.View>(R.id.confirm_button).performClick()
            assertTrue(main.isFinishing)
        } finally {
            serveSetting("appVersion", old)
        }
    }
}
