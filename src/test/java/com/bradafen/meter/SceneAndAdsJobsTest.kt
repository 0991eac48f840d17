/*
 * Covers the scenes tab, the reward gates before the outdoor and reading scenes, the VIP bypass,
 * the daily interstitial limit, the splash ad and the network tip. The ad config comes from the
 * test server's data file, with fields changed per test by serveAdConfig. Tests change shared
 * state (the served config, the "out_door_tag" and "read_tag" preferences, AdManager's flags,
 * "splash_private_protocol"), so tearDown sets each back. The scene list shows modes 4, 1, 2, 3,
 * and choosing mode N shows home page N - 1 and returns to tab 0.
 */
package com.bradafen.meter

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import app.common.AdManager
import app.common.AppPrefs
import app.common.UserSession
import com.google.gson.JsonParser
import com.bradafen.meter.activity.MainActivity
import com.bradafen.meter.fragment.HomeFragment
import com.bradafen.meter.fragment.SceneFragment
import com.bradafen.meter.network.ApiServiceProvider
import com.bytedance.sdk.openadsdk.CSJSplashAd
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi") // the size of showScreen's pictures
class SceneAndAdsJobsTest {
    @Before
    fun setUp() {
        TestServer.server
    }

    /** Back to the stand-in's own ad config, no user, no watched reward and a first launch, as the other test classes in this sandbox expect. */
    @After
    fun tearDown() {
        closeActivities()
        UserSession.clearUser()
        AppPrefs.putBoolean("out_door_tag", true)
        AppPrefs.putBoolean("read_tag", true)
        // Called with no changes, so the data file's unchanged ad config is served and fetched.
        loadAdConfig()
        AdManager.setConfigLoaded(false)
        AdManager.setSplashSuppressed(false)
        AppPrefs.putBoolean("splash_private_protocol", true)
    }

    /** Has the server stand-in serve its data file's ad config with [fields] changed. */
    private fun serveAdConfig(fields: String = "{}") {
        // Reads the JSON resource, takes its "adConfig" object and adds each top-level key of
        // fields to it, replacing the old value; {"homeAd":true,"homeAdLimit":1} changes just
        // those two keys.
        val file = JsonParser.parseReader(javaClass.getResourceAsStream("/server/meter-server.json")!!.reader())
        val config = file.asJsonObject.getAsJsonObject("adConfig")
        JsonParser.parseString(fields).asJsonObject.entrySet().forEach { (key, value) -> config.add(key, value) }
        serveSetting("adConfig", config.toString())
    }

    /** Serves the ad config with [fields] changed and loads it the app's own way. */
    private fun loadAdConfig(fields: String = "{}") {
        serveAdConfig(fields)
        fetchAdConfig()
    }

    /**
     * With the default 0 only tasks already due run; a larger ms moves looper time forward.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun startMain(): MainActivity = open(MainActivity::class.java).also { idle() }

    private inline fun <reified F : Fragment> MainActivity.fragment(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().single()

    /**
     * The home pager's page, one less than the chosen mode.
     */
    private fun MainActivity.homePage() = fragment<HomeFragment>().binding.pager.currentItem

    @Test
    fun choosingASceneSwitchesTheHomePageAndGoesBackToTheHomeTab() {
        val main = startMain()
        val list = main.fragment<SceneFragment>().binding.list
        // the list shows modes 4, 1, 2, 3; mode N opens home page N - 1
        listOf(3, 0, 1, 2).forEachIndexed { position, page ->
            main.findViewById<View>(R.id.q0).performClick()
            // Tapping q0 shows the scenes tab, page 1 of the main pager.
            assertEquals(1, main.binding.viewPager.currentItem)
            if (position == 0) showScreen("scenes-list", main.window.decorView)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            idle()
            assertEquals(page, main.homePage())
            assertEquals(page, AppPrefs.getInt("current_mode", -1))
            // After a choice the main pager is back on page 0, the home tab.
            assertEquals(0, main.binding.viewPager.currentItem)
        }
    }

    /** Taps the scenes tab, then the list's row at [position] (modes 4, 1, 2, 3). */
    private fun MainActivity.chooseScene(position: Int) {
        findViewById<View>(R.id.q0).performClick()
        fragment<SceneFragment>().binding.list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun click(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    @Test
    fun theRewardGateOpensAWatchedSceneAndOffersVipWithASignIn() {
        // Reward gates for both outdoor and reading.
        loadAdConfig("""{"outdoorRewardAd":true,"readRewardAd":true}""")
        val main = startMain()
        // Light metering opens without a gate and makes home page 0 the page the gate must keep in
        // place.
        main.chooseScene(1) // light metering, no gate
        main.chooseScene(3)
        val gate = ShadowDialog.getLatestDialog()
        assertTrue(gate.isShowing)
        assertTrue(texts(gate.window!!.decorView).contains(main.getString(R.string.Z)))
        // While the gate shows the home page does not change.
        assertEquals(0, main.homePage())
        click(R.id.l) // the close button plays the reward ad
        // Home page 2 only appears after the reward ad.
        awaitMain { main.homePage() == 2 }
        assertEquals(0, main.binding.viewPager.currentItem)
        // once watched, Outdoor opens at once
        main.chooseScene(1)
        main.chooseScene(3)
        // Once watched, choosing Outdoor again shows page 2 with no gate.
        assertEquals(2, main.homePage())
        assertFalse(gate.isShowing)

        // Reading's gate offers VIP instead: the sheet shows the served product, and paying asks for a sign-in first
        main.chooseScene(2)
        // The reading gate shows R.string.m0 in the same dialog window as before.
        assertTrue(texts(gate.window!!.decorView).contains(main.getString(R.string.m0)))
        click(R.id.a1)
        // Looper time moves on 50 ms per check until the sheet's pay button is shown.
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); ShadowDialog.getLatestDialog().findViewById<View>(R.id.pro_pay_button)?.isShown == true }
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(texts(sheet.window!!.decorView).any { it.contains("12.00") })
        click(R.id.pro_pay_button)
        // Paying while signed out opens the login dialog over the sheet.
        ShadowDialog.getLatestDialog().findViewById<CheckBox>(R.id.login_check_box).isChecked = true
        click(R.id.login_top_bar)
        // The wait ends when a user is saved and the newest dialog is the sheet or no longer
        // showing, so the login dialog has closed.
        awaitMain { UserSession.getUser() != null && !ShadowDialog.getLatestDialog().let { it != sheet && it.isShowing } }
        assertTrue(sheet.isShowing) // the plans, now for the signed-in user
        assertEquals(2, main.homePage()) // Reading stays behind its gate
    }

    @Test
    fun aVipUserSkipsTheRewardGate() {
        val user = runBlocking { ApiServiceProvider.service.login(1, "scene-vip", "qq-token").data!! }
        UserSession.saveUser(user)
        // The order is created and reported paid before the config loads, so the account is VIP
        // from the start.
        runBlocking {
            val order = ApiServiceProvider.service.createOrder(1, 1).data!!
            ApiServiceProvider.service.reportOrder(user.accessToken, "", order.orderId, "")
        }
        loadAdConfig("""{"outdoorRewardAd":true}""")
        val main = startMain()
        main.chooseScene(3)
        assertEquals(2, main.homePage())
        // No dialog, or none still showing.
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
    }

    @Test
    fun theInterstitialShowsUntilTodaysLimitIsReached() {
        loadAdConfig("""{"homeAd":true,"homeAdLimit":1}""")
        val today = AppPrefs.formatDate(System.currentTimeMillis())
        // "home_ad_tag" holds the day's count and date, "count;date"; it starts at 0 for today.
        AppPrefs.putString("home_ad_tag", "0;$today")
        startMain()
        // The first start shows the interstitial and counts it, reaching the limit of 1.
        assertEquals("1;$today", AppPrefs.getString("home_ad_tag"))
        startMain()
        // At the limit the second start leaves the count at 1.
        assertEquals("1;$today", AppPrefs.getString("home_ad_tag"))
    }

    @Test
    fun theSplashShowsItsAdAndTheMainScreenFollowsItsClose() {
        serveAdConfig("""{"splashAd":true}""")
        // Set to false here and back to true in tearDown.
        AppPrefs.putBoolean("splash_private_protocol", false)
        val splash = launchApp()
        awaitMain { "Ad" in texts(splash.window.decorView) }
        showScreen("splash-ad", splash.window.decorView)
        assertFalse(splash.isFinishing)
        // While the ad shows the splash neither finishes nor starts an activity.
        assertNull(shadowOf(splash).peekNextStartedActivity())

        // Looper time moves on by CSJSplashAd.SHOW_MILLIS.
        idle(CSJSplashAd.SHOW_MILLIS)
        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Opens MainActivity with the intent the splash started.
        open(MainActivity::class.java, next)
    }

    @Test
    fun theNetworkTipShowsWithoutAdConfigOrNetworkAndGoesAfterARetry() {
        AdManager.setConfigLoaded(false)
        val main = startMain()
        val tip = main.networkBinding.root
        // After 3000 ms with no ad config loaded the tip is attached to the decor view.
        idle(3000)
        assertTrue(tip.parent === main.window.decorView)
        showScreen("network-tip", main.window.decorView)
        // the retry loads the ad config, but the tip stays while there is no network (Robolectric's default)
        main.networkBinding.statusText.performClick()
        awaitMain { AdManager.isConfigLoaded() && !ShadowDialog.getLatestDialog().isShowing }
        assertTrue(tip.parent === main.window.decorView)

        val cm = main.getSystemService(ConnectivityManager::class.java)
        // Gives the active network the internet capability.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        main.networkBinding.statusText.performClick()
        // With the config loaded and the network usable, a retry removes the tip from its parent.
        awaitMain { tip.parent == null }
    }
}
