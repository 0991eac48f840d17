package com.bradafen.meter

import android.os.Looper
import android.widget.TextView
import app.common.AppPrefs
import com.bradafen.meter.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainJobsTest {
    @Before
    fun setUp() {
        TestServer.server
    }

    private fun startMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** The update and rating prompts are CommonDialogs; the loading dialog may show before them. */
    private fun promptShowing() = ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<TextView>(R.id.title_text) != null } == true

    @Test
    fun tabsSwitchThePagesAndBackTwiceExits() {
        val main = startMain()
        val pager = main.binding.viewPager
        for ((tab, page) in listOf(R.id.q0 to 1, R.id.f0 to 2, R.id.T to 0)) {
            main.findViewById<android.view.View>(tab).performClick()
            assertEquals(page, pager.currentItem)
        }
        assertTrue(main.binding.ivHome.isSelected)
        assertFalse(main.binding.ivMe.isSelected)

        main.onBackPressed()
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
            awaitMain { promptShowing() }
            val update = ShadowDialog.getLatestDialog()
            showScreen("main-update", update.window!!.decorView)
            assertEquals(main.getString(R.string.K) + "2.0", update.findViewById<TextView>(R.id.title_text).text.toString())
            assertEquals("Faster", update.findViewById<TextView>(R.id.content_text).text.toString())
            assertEquals(2, AppPrefs.getInt("app_update_version", 0))
            update.findViewById<android.view.View>(R.id.confirm_button).performClick()
            assertFalse(main.isFinishing)
            main.finish()

            // The same version is not offered twice; the rating counter reaches 30 on this start.
            AppPrefs.putInt("evaluate", 30)
            startMain()
            awaitMain { AppPrefs.getInt("evaluate", 0) == 31 }
            val rate = ShadowDialog.getLatestDialog()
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
            AppPrefs.putInt("app_update_version", 3)
            val main = startMain()
            awaitMain { promptShowing() }
            ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.confirm_button).performClick()
            assertTrue(main.isFinishing)
        } finally {
            serveSetting("appVersion", old)
        }
    }
}
