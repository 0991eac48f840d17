/*
 * Drives the app's view models and API service against the local server that TestServer starts on
 * port 8765. Tests that need an account sign in and save the user to UserSession, which the view
 * models read. Callbacks land on the main looper, so each test waits with awaitMain until its
 * condition holds or ten seconds pass.
 */
package com.bradafen.meter

import app.common.AdManager
import app.common.AppPrefs
import app.common.UserSession
import com.bradafen.meter.network.ApiServiceProvider
import com.bradafen.meter.viewmodels.AdConfigViewModel
import com.bradafen.meter.viewmodels.FeedbackViewModel
import com.bradafen.meter.viewmodels.UserViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServerJobsTest {
    @Before
    fun startServer() {
        // Reading the lazy value starts the server on first use only, so every test can touch it.
        TestServer.server
    }

    private fun signIn(openId: String) = runBlocking {
        // The non-null assertion makes a failed login throw here rather than later.
        ApiServiceProvider.service.login(1, openId, "qq-token").data!!.also { UserSession.saveUser(it) }
    }

    @Test
    fun adConfigIsStoredAndRefreshesAdManager() {
        var result: Boolean? = null
        AdConfigViewModel().loadAdConfig { result = it }
        awaitMain { result != null }
        assertEquals(true, result)
        assertTrue(AdManager.isConfigLoaded())
        assertTrue(AppPrefs.getString("ad_config", "").contains("homeAdLimit"))
    }

    @Test
    fun loginThenLoadUserKeepsTheSessionAndUnknownTokenClearsIt() {
        val user = signIn("open-1")
        val viewModel = UserViewModel()
        viewModel.loadUser()
        awaitMain { viewModel.userInfo.value != null }
        assertEquals(user.userId, UserSession.getUser()!!.userId)

        // The same user object is saved with a token the server never issued, so the next load
        // should clear the session.
        UserSession.saveUser(user.apply { accessToken = "unknown" })
        viewModel.loadUser()
        awaitMain { UserSession.getUser() == null }
        assertNull(viewModel.userInfo.value)
    }

    @Test
    fun feedbackSentIsListedOldestFirst() {
        signIn("open-2")
        val viewModel = FeedbackViewModel()
        for (content in listOf("first", "second")) {
            // Resetting to null lets the wait below see this submit's answer, not the previous
            // one's.
            viewModel.loading.value = null
            viewModel.submitFeedback(content)
            awaitMain { viewModel.loading.value != null }
        }
        viewModel.query()
        awaitMain { viewModel.feedbackList.value != null }
        assertEquals(listOf("first", "second"), viewModel.feedbackList.value!!.map { it.content })
    }

    @Test
    fun createdOrderIsNotPaid() = runBlocking {
        signIn("open-3")
        val order = ApiServiceProvider.service.createOrder(1, 1).data!!
        assertFalse(ApiServiceProvider.service.queryPayResult(order.orderId).data!!)
    }
}
