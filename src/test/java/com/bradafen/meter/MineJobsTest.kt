package com.bradafen.meter

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import app.common.AdManager
import app.common.AppPrefs
import app.common.UserSession
import com.bradafen.meter.activity.MainActivity
import com.bradafen.meter.activity.ChatActivity
import com.bradafen.meter.fragment.MineFragment
import com.bradafen.meter.network.ApiServiceProvider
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
    private lateinit var activity: MainActivity
    private lateinit var mine: MineFragment

    @After
    fun tearDown() = closeActivities()

    @Before
    fun setUp() {
        TestServer.server
        UserSession.clearUser()
    }

    private fun showMineTab() {
        activity = open(MainActivity::class.java)
        activity.findViewById<View>(R.id.f0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        mine = activity.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    private fun click(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    @Test
    fun loginFromTheMineTabNeedsTheAgreementThenShowsTheUserAndOpensTheChat() {
        showMineTab()
        mine.binding.tvLoginHint.performClick()
        click(R.id.login_top_bar)
        assertEquals(activity.getString(R.string.agree_protocol_tip), ShadowToast.getTextOfLatestToast())
        assertNull(UserSession.getUser())

        ShadowDialog.getLatestDialog().findViewById<CheckBox>(R.id.login_check_box).isChecked = true
        click(R.id.login_top_bar)
        awaitMain { mine.binding.llUserInfo.isShown }
        assertEquals(UserSession.getUser()!!.userName, mine.binding.tvUserName.text.toString())

        // the first menu entry outside the Google channel is the feedback chat, open once signed in
        mine.binding.recyclerMenu.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(ChatActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The session is kept encrypted and read back when the app starts again.
        val name = mine.binding.tvUserName.text.toString()
        assertFalse(AppPrefs.getString("user_info", "").contains(name))
        activity.finish()
        UserSession.loadUser()
        showMineTab()
        awaitMain { mine.binding.llUserInfo.isShown }
        assertEquals(name, mine.binding.tvUserName.text.toString())
    }

    @Test
    fun vipSheetNeedsTheAgreementAndAnUnpaidOrderLeavesTheAccountNotVip() {
        runBlocking { UserSession.saveUser(ApiServiceProvider.service.login(1, "vip-open-id", "qq-token").data!!) }
        showMineTab()
        // The VIP entry's own call (the account is always enabled in this build, so its click returns first)
        val products = ViewModelProvider(mine)[ProductViewModel::class.java]
        products.loadProduct()
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); mine.adDialog.hasProduct }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        click(R.id.pro_pay_button)
        assertEquals(activity.getString(R.string.agree_protocol_tip), ShadowToast.getTextOfLatestToast())
        assertNull(products.orderResult.value)

        ShadowDialog.getLatestDialog().findViewById<CheckBox>(R.id.pro_agreement_check_box).isChecked = true
        click(R.id.pro_pay_button)
        awaitMain { products.payResult.value != null }
        assertTrue(products.orderResult.value!!.orderId.isNotEmpty())
        assertFalse(products.payResult.value!!)

        var fetched = false
        mine.adConfigViewModel.fetchAdConfig { fetched = true }
        awaitMain { fetched }
        assertFalse(AdManager.getConfig().isVip)

        // A payment reported for the order (the test's own call, as a payment service would) makes it paid.
        val order = products.orderResult.value!!
        runBlocking { ApiServiceProvider.service.reportOrder(UserSession.getUser()!!.accessToken, "", order.orderId, "") }
        products.queryPayResult(order.orderId)
        awaitMain { products.payResult.value == true }
    }
}
