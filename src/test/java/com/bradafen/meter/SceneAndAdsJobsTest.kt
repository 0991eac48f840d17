package com.bradafen.meter

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.common.AdManager
import app.common.AppPrefs
import app.common.ResourceHelper
import com.google.gson.JsonParser
import com.bradafen.meter.activity.MainActivity
import com.bradafen.meter.fragment.HomeFragment
import com.bradafen.meter.fragment.SceneFragment
import com.bradafen.meter.viewmodels.AdConfigViewModel
import com.bytedance.sdk.openadsdk.CSJSplashAd
import dialog.MessageDialog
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

    /** Back to the stand-in's own ad config and a first launch, as the other test classes in this sandbox expect. */
    @After
    fun tearDown() {
        closeActivities()
        loadAdConfig()
        AdManager.setConfigLoaded(false)
        AdManager.setSplashSuppressed(false)
        AppPrefs.putBoolean("splash_private_protocol", true)
    }

    /** Has the server stand-in serve its data file's ad config with [fields] changed. */
    private fun serveAdConfig(fields: String = "{}") {
        val file = JsonParser.parseReader(javaClass.getResourceAsStream("/server/meter-server.json")!!.reader())
        val config = file.asJsonObject.getAsJsonObject("adConfig")
        JsonParser.parseString(fields).asJsonObject.entrySet().forEach { (key, value) -> config.add(key, value) }
        serveSetting("adConfig", config.toString())
    }

    /** Serves the ad config with [fields] changed and loads it the app's own way. */
    private fun loadAdConfig(fields: String = "{}") {
        serveAdConfig(fields)
        var done: Boolean? = null
        AdConfigViewModel().fetchAdConfig { done = it }
        awaitMain { done != null }
        assertTrue(done!!)
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun startMain(): MainActivity = open(MainActivity::class.java).also { idle() }

    private inline fun <reified F : Fragment> MainActivity.fragment(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().single()

    private fun MainActivity.homePage() = fragment<HomeFragment>().binding.pager.currentItem

    @Test
    fun choosingASceneSwitchesTheHomePageAndGoesBackToTheHomeTab() {
        val main = startMain()
        val list = main.fragment<SceneFragment>().binding.list
        // the list shows modes 4, 1, 2, 3; mode N opens home page N - 1
        listOf(3, 0, 1, 2).forEachIndexed { position, page ->
            main.findViewById<View>(R.id.q0).performClick()
            assertEquals(1, main.binding.viewPager.currentItem)
            if (position == 0) showScreen("scenes-list", main.window.decorView)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            idle()
            assertEquals(page, main.homePage())
            assertEquals(page, AppPrefs.getInt("current_mode", -1))
            assertEquals(0, main.binding.viewPager.currentItem)
        }
    }

    @Test
    fun theRewardGateOpensTheOutdoorSceneOnceTheRewardArrives() {
        loadAdConfig("""{"outdoorRewardAd":true}""")
        val main = startMain()
        main.findViewById<View>(R.id.q0).performClick()
        // Enabled accounts skip the gate, so it is driven by the calls SceneFragment's click makes for mode 3.
        val scene = main.fragment<SceneFragment>()
        SceneFragment::class.java.getDeclaredField("mode").apply { isAccessible = true }.setInt(scene, 3)
        val gate = (SceneFragment::class.java.getDeclaredField("exitDialog\$delegate")
            .apply { isAccessible = true }.get(scene) as Lazy<*>).value as MessageDialog
        gate.setContent(ResourceHelper.getString2(R.string.Z))
        gate.setCloseVisibleAndShow(true)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.l).performClick()
        awaitMain { main.homePage() == 2 }
        assertEquals(2, AppPrefs.getInt("current_mode", -1))
        assertEquals(0, main.binding.viewPager.currentItem)
        // a valid reward keeps the outdoor tag; an invalid one would clear it
        assertTrue(AppPrefs.getBoolean("out_door_tag", true))
        assertFalse(ShadowDialog.getLatestDialog().isShowing) // the loading dialog is gone
    }

    @Test
    fun theInterstitialShowsUntilTodaysLimitIsReached() {
        loadAdConfig("""{"homeAd":true,"homeAdLimit":1}""")
        val today = AppPrefs.formatDate(System.currentTimeMillis())
        AppPrefs.putString("home_ad_tag", "0;$today")
        startMain()
        assertEquals("1;$today", AppPrefs.getString("home_ad_tag"))
        startMain()
        assertEquals("1;$today", AppPrefs.getString("home_ad_tag"))
    }

    @Test
    fun theSplashShowsItsAdAndTheMainScreenFollowsItsClose() {
        serveAdConfig("""{"splashAd":true}""")
        AppPrefs.putBoolean("splash_private_protocol", false)
        val splash = launchApp()
        awaitMain { "Ad" in texts(splash.window.decorView) }
        showScreen("splash-ad", splash.window.decorView)
        assertFalse(splash.isFinishing)
        assertNull(shadowOf(splash).peekNextStartedActivity())

        idle(CSJSplashAd.SHOW_MILLIS)
        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        open(MainActivity::class.java, next)
    }

    @Test
    fun theNetworkTipShowsWithoutAdConfigOrNetworkAndGoesAfterARetry() {
        AdManager.setConfigLoaded(false)
        val main = startMain()
        val tip = main.networkBinding.root
        idle(3000)
        assertTrue(tip.parent === main.window.decorView)
        showScreen("network-tip", main.window.decorView)
        // the retry loads the ad config, but the tip stays while there is no network (Robolectric's default)
        main.networkBinding.statusText.performClick()
        awaitMain { AdManager.isConfigLoaded() && !ShadowDialog.getLatestDialog().isShowing }
        assertTrue(tip.parent === main.window.decorView)

        val cm = main.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        main.networkBinding.statusText.performClick()
        awaitMain { tip.parent == null }
    }
}
