/*
 * Exercises MainActivity's mine tab: sign-in through the login dialog, keeping the session across
 * a recreated screen and a fresh load, and buying VIP through the purchase sheet against the test
 * server's login and order calls. setUp and tearDown both clear the user, and tearDown also
 * fetches the ad config again so VIP state from the purchase test does not carry into later tests.
 * showMineTab taps tab f0 and stores the activity and its one MineFragment; signIn ticks the
 * agreement box, taps login_top_bar and waits for the signed-in user info.
 */
package com.bradafen.meter

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import app.common.AppPrefs
import app.common.UserSession
import com.bradafen.meter.activity.MainActivity
import com.bradafen.meter.activity.ChatActivity
import com.bradafen.meter.fragment.MineFragment
import com.bradafen.meter.network.ApiServiceProvider
import com.bradafen.meter.viewmodels.LoginViewModel
import com.bradafen.meter.viewmodels.ProductViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MineJobsTest {
    /**
     * Reassigned by every showMineTab, so after a recreate it refers to the new activity.
     */
    private lateinit var activity: MainActivity
    private lateinit var mine: MineFragment

    /** Signed out, with the config of a user who is not VIP, as the other test classes in this sandbox expect. */
    @After
    fun tearDown() {
        closeActivities()
        UserSession.clearUser()
        fetchAdConfig()
    }

    @Before
    fun setUp() {
        TestServer.server
        UserSession.clearUser()
    }

    /**
     * The default opens a new MainActivity; a caller can pass an activity it already holds.
     */
    private fun showMineTab(main: MainActivity = open(MainActivity::class.java)) {
        activity = main
        activity.findViewById<View>(R.id.f0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        mine = activity.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    /**
     * Looks only in the newest dialog, so the dialog holding id must be the last one shown.
     */
    private fun click(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /** Agrees and signs in with QQ in the login dialog the mine tab has shown. */
    private fun signIn() {
        ShadowDialog.getLatestDialog().findViewById<CheckBox>(R.id.login_check_box).isChecked = true
        click(R.id.login_top_bar)
        // Both checks are needed: the session is saved before the tab shows llUserInfo.
        awaitMain { UserSession.getUser() != null && mine.binding.llUserInfo.isShown }
    }

    @Test
    fun aSignInAfterTheScreenIsRecreatedRunsOnTheNewScreen() {
        // The controller is kept so recreate() rebuilds this same screen.
        val screen = start(MainActivity::class.java)
        showMineTab(screen.get())
        mine.binding.tvLoginHint.performClick()
        signIn()
        screen.recreate()
        showMineTab(screen.get())
        UserSession.clearUser()
        mine.binding.tvLoginHint.performClick()
        signIn()
        // The LoginViewModel survives the recreate; its helper must refer to the new, live
        // activity, and a destroyed one means the second sign-in ran on the old screen.
        val login = ViewModelProvider(activity)[LoginViewModel::class.java].loginHelper!!
        assertFalse(login.activity.isDestroyed)
    }

    @Test
    fun loginFromTheMineTabNeedsTheAgreementThenShowsTheUserAndOpensTheChat() {
        showMineTab()
        mine.binding.tvLoginHint.performClick()
        // Without the agreement ticked the tap only shows the agree_protocol_tip toast and signs
        // nobody in.
        click(R.id.login_top_bar)
        assertEquals(activity.getString(R.string.agree_protocol_tip), ShadowToast.getTextOfLatestToast())
        assertNull(UserSession.getUser())

        signIn()
        assertEquals(UserSession.getUser()!!.userName, mine.binding.tvUserName.text.toString())

        // the first menu entry outside the Google channel is the feedback chat, open once signed in
        mine.binding.recyclerMenu.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(ChatActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The session is kept encrypted and read back when the app starts again.
        val name = mine.binding.tvUserName.text.toString()
        // The user name must not appear in plain text in the stored "user_info" string.
        assertFalse(AppPrefs.getString("user_info", "").contains(name))
        activity.finish()
        // Reads the saved session back, as happens on a new start, before the tab is shown again.
        UserSession.loadUser()
        showMineTab()
        awaitMain { mine.binding.llUserInfo.isShown }
        assertEquals(name, mine.binding.tvUserName.text.toString())
    }

    @Test
    fun vipButtonShowsThePlansAnUnpaidOrderLeavesTheAccountNotVipAndAPaidOneMakesItVip() {
        // Saves a user from the server's login call directly, skipping the login dialog, so the
        // tab shows the VIP button.
        runBlocking { UserSession.saveUser(ApiServiceProvider.service.login(1, "vip-open-id", "qq-token").data!!) }
        showMineTab()
        awaitMain { mine.binding.btnLogin.isShown }
        assertEquals(activity.getString(R.string.U), mine.binding.btnLogin.text.toString())
        mine.binding.btnLogin.performClick()
        // Looper time moves on 50 ms per check until the purchase dialog has its product.
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); mine.purchaseDialog.hasProduct }
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)

        val products = ViewModelProvider(mine)[ProductViewModel::class.java]
        click(R.id.pro_pay_button)
        assertEquals(activity.getString(R.string.agree_protocol_tip), ShadowToast.getTextOfLatestToast())
        // Without the agreement no order is created, so orderResult stays null.
        assertNull(products.orderResult.value)

        sheet.findViewById<CheckBox>(R.id.pro_agreement_check_box).isChecked = true
        click(R.id.pro_pay_button)
        awaitMain { products.payResult.value != null }
        assertTrue(products.orderResult.value!!.orderId.isNotEmpty())
        // An order exists but its pay result is false, and after a config fetch the account is
        // still not enabled.
        assertFalse(products.payResult.value!!)
        fetchAdConfig()
        assertFalse(UserSession.isAccountEnabled())

        // A payment reported for the order (the test's own call, as a payment service would): the pay result
        // query now answers paid, the app reloads the ad config, the account is VIP and the sheet closes.
        val order = products.orderResult.value!!
        runBlocking { ApiServiceProvider.service.reportOrder(UserSession.getUser()!!.accessToken, "", order.orderId, "") }
        // Asks for the pay result again now that the order is reported paid.
        products.queryPayResult(order.orderId)
        awaitMain { UserSession.isAccountEnabled() && !sheet.isShowing }
        // Once VIP, tapping the button again must not bring the sheet back.
        mine.binding.btnLogin.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(sheet.isShowing)
    }
}
