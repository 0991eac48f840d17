/*
 * Opens the settings and web screens under Robolectric against the local server and checks what
 * they show, store and start. A click that starts a screen is followed by openNext, which takes
 * that intent and opens its target. Dialogs are driven through Robolectric's latest dialog, and
 * server effects are awaited with awaitMain.
 */
package com.bradafen.meter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import app.common.AppPrefs
import app.common.UserSession
import com.bradafen.meter.activity.SettingActivity
import com.bradafen.meter.activity.UserPrivateActivity
import com.bradafen.meter.activity.UserProtocolActivity
import com.bradafen.meter.activity.WebActivity
import com.bradafen.meter.network.ApiServiceProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SettingsAndWebTest {
    @Before
    fun startServer() {
        TestServer.server
        // A user saved by an earlier test would otherwise change what the settings screen shows.
        UserSession.clearUser()
    }

    private fun signIn(openId: String) = runBlocking {
        ApiServiceProvider.service.login(1, openId, "qq-token").data!!.also { UserSession.saveUser(it) }
    }

    private fun openSettings() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    private fun <T : Activity> openNext(from: Activity, type: Class<T>): T {
        // Taking the intent removes it from the shadow's queue, so each call sees the next start.
        val next = shadowOf(from).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        // Building from the same intent lets the extras the caller set reach the new activity.
        return Robolectric.buildActivity(type, next).setup().get()
    }

    @Test
    fun settingsLabelsTheVersionAndOpensTheProtocolAndPrivacyPages() {
        val settings = openSettings()
        // The wait allows the version label to be filled after setup.
        awaitMain { settings.binding.tvVersion.text.isNotEmpty() }
        assertEquals(settings.getString(R.string.L), settings.binding.tvVersion.text.toString())

        settings.binding.layoutUserProtocol.performClick()
        val protocol = openNext(settings, UserProtocolActivity::class.java)
        assertTrue(texts(protocol.binding.titleView).contains("User Agreement"))
        assertTrue(protocol.getUrl().endsWith("/protocol.html"))

        settings.binding.layoutPrivacyPolicy.performClick()
        val privacy = openNext(settings, UserPrivateActivity::class.java)
        assertTrue(texts(privacy.binding.titleView).contains("Privacy Policy"))
        // Prints the visible texts and saves a picture of the page under target/screens.
        showScreen("settings", settings.window.decorView)
    }

    @Test
    fun personalisedAdsSwitchStoresItsChoiceAndTheAdSdkLimitsPersonalAdsOnlyWhenItIsOff() {
        val settings = openSettings()
        val before = AppPrefs.getBoolean("personalized_advertising", true)
        // the privacy config the ad SDK asks the app's controller for
        val privacy = AdCustomController().mediationPrivacyConfig
        // The SDK's limit flag is the opposite of the stored choice; with nothing stored, the
        // choice reads as true.
        assertEquals(!before, privacy.isLimitPersonalAds)
        assertEquals(before, settings.binding.switchPersonalizedAds.isChecked)
        settings.binding.switchPersonalizedAds.performClick()
        assertEquals(!before, AppPrefs.getBoolean("personalized_advertising", true))
        // The privacy object fetched before the click must report the new choice, so it follows
        // the preference when asked.
        assertEquals(before, privacy.isLimitPersonalAds)
    }

    @Test
    fun logOutDropsTheServerTokenAndClearsTheSession() {
        val token = signIn("settings-1").accessToken
        val settings = openSettings()
        assertEquals(View.VISIBLE, settings.binding.layoutDeleteAccount.visibility)
        settings.binding.layoutDeleteAccount.performClick()
        // In the dialog that the delete row opens, the top button is the one this test expects to
        // log out.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.top_button).performClick()

        assertNull(UserSession.getUser())
        // Session and finish are checked at once, while the server call may still be running; the
        // wait below repeats the request until it answers code 1000.
        assertTrue(settings.isFinishing)
        // The server no longer knows the token.
        awaitMain { URL("http://127.0.0.1:8765/api/getUserInfo?accessToken=$token").readText().contains("\"code\":1000") }
    }

    @Test
    fun deleteAccountRemovesTheUserOnTheServerAndClearsTheSession() {
        val user = signIn("settings-2")
        val settings = openSettings()
        settings.binding.layoutDeleteAccount.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bottom_button).performClick()
        // Deleting takes the bottom button and then the confirm button of a second dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()

        awaitMain { settings.isFinishing }
        assertNull(UserSession.getUser())
        // Signing in again with the same account makes a new user: the old one is gone.
        assertNotEquals(user.userId, signIn("settings-2").userId)
    }

    @Test
    fun aNonHttpLinkInTheWebPageAsksBeforeLeaving() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebActivity.start(from, "Help", "https://app-home.example/help")
        val web = openNext(from, WebActivity::class.java)
        assertTrue(texts(web.binding.titleView).contains("Help"))
        val webView = web.binding.webContainer.getChildAt(0) as WebView
        assertEquals("https://app-home.example/help", shadowOf(webView).lastLoadedUrl)

        val client = shadowOf(webView).webViewClient
        // An https link returns false and stays in the WebView; a market link is taken over, and
        // only a dialog shows, with nothing started yet.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://app-home.example/next"))
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=x"))
        assertTrue(web.exitDialog.isShowing())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertNull(app.nextStartedActivity)

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        // Idling lets the start caused by the confirm click run before the queue is read.
        shadowOf(Looper.getMainLooper()).idle()
        val leaving: Intent = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, leaving.action)
        assertEquals(Uri.parse("market://details?id=x"), leaving.data)
    }
}
