/*
 * Drives the login and product view models against TestServer under Robolectric. The sign-in test
 * copies the login dialog by saving the returned user. It then checks for the states 1 then 2, the
 * saved session, and that the stored user_info text lacks the user name. The payment test loads a
 * product, creates an order, pays and queries, and expects the server to report the order unpaid.
 */
package com.bradafen.meter

import android.app.Activity
import android.os.Looper
import app.common.AppPrefs
import app.common.UserSession
import com.bradafen.meter.viewmodels.LoginViewModel
import com.bradafen.meter.viewmodels.ProductViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        TestServer.server
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun qqSignInLogsInOnTheServerAndSavesTheSessionEncrypted() {
        val viewModel = LoginViewModel()
        val states = mutableListOf<Int>()
        viewModel.loginResult.observeForever { result ->
            states += result.state
            // what LoginDialog does with a successful result
            result.user?.let { UserSession.saveUser(it) }
        }
        viewModel.login(1, activity)
        // Waits until two results have been observed.
        awaitMain { states.size == 2 }

        assertEquals(listOf(1, 2), states)
        val user = viewModel.loginResult.value!!.user!!
        assertTrue(user.userId.isNotEmpty() && user.accessToken.isNotEmpty())
        assertEquals(user.userId, UserSession.getUser()!!.userId)
        // The saved user_info text must not contain the user name in the clear.
        assertFalse(AppPrefs.getString("user_info", "").contains(user.userName))
    }

    @Test
    fun orderPaidThroughTheBillingStandInStaysUnpaid() {
        val viewModel = ProductViewModel()
        viewModel.loadProduct()
        // loadProduct waits 300 ms on the main thread first
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); viewModel.product.value != null }
        viewModel.createOrder(1, viewModel.product.value!!.productId)
        awaitMain { viewModel.orderResult.value != null }
        // The order's orderId is reused for the payment query below.
        val order = viewModel.orderResult.value!!

        viewModel.pay(activity, order, 1)
        // Right after pay, before any query, loading reads true.
        assertEquals(true, viewModel.loading.value)
        viewModel.queryPayResult(order.orderId)
        awaitMain { viewModel.payResult.value != null }
        assertFalse(viewModel.payResult.value!!)
    }
}
