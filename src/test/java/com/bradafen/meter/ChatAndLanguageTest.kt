/*
 * Tests the chat screen and the language setting under Robolectric against TestServer. signIn logs
 * in through ApiServiceProvider and saves the user, so later calls carry its token. The chat tests
 * check several things: the empty state, that a blank message sends nothing, and that a sent
 * message is listed, clears the field and reaches the server. They also check that the list
 * refreshes from the server every 60 seconds while resumed but not while paused. The language test
 * checks that a saved locale applies at start, and that picking another saves it and restarts
 * through ProcessPhoenix.
 */
package com.bradafen.meter

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import app.common.AppPrefs
import app.common.UserSession
import com.bradafen.meter.activity.ChatActivity
import com.bradafen.meter.activity.SettingActivity
import com.bradafen.meter.network.ApiServiceProvider
import com.bradafen.meter.activity.MainActivity
import com.bradafen.meter.fragment.MineFragment
import com.jakewharton.processphoenix.ProcessPhoenix
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ChatAndLanguageTest {
    @Before
    fun startServer() {
        TestServer.server
    }

    @After
    fun forgetLanguage() {
        closeActivities()
        // Empties the saved language so that later tests start without a chosen locale.
        AppPrefs.putString("language", "")
    }

    private fun signIn(openId: String) = runBlocking {
        // The !! fails the test at once if the server returns no data.
        ApiServiceProvider.service.login(1, openId, "qq-token").data!!.also { UserSession.saveUser(it) }
    }

    private fun openChat() = Robolectric.buildActivity(ChatActivity::class.java).setup().get()

    @Test
    fun chatShowsTheEmptyStateThenSendsAMessage() {
        signIn("chat-1")
        val chat = openChat()
        // Having a parent means the empty view is attached to the screen, not just built.
        awaitMain { chat.emptyView.parent != null && chat.emptyView.visibility == View.VISIBLE }
        assertTrue(texts(chat.emptyView).contains(chat.getString(R.string.feedback_empty)))

        chat.binding.inputField.setText("   ")
        chat.binding.sendButton.performClick()
        // Still null, because a whitespace-only input started no request.
        assertNull(chat.viewModel.loading.value)

        chat.binding.inputField.setText("hello")
        chat.binding.sendButton.performClick()
        awaitMain { chat.chatAdapter.data.size == 1 }
        assertEquals("hello", chat.chatAdapter.data[0].content)
        assertEquals("", chat.binding.inputField.text.toString())
        assertEquals(View.GONE, chat.emptyView.visibility)
        val onServer = runBlocking { ApiServiceProvider.service.feedbackList().data!! }
        // The server holds only this message, as this openId had no feedback before.
        assertEquals(listOf("hello"), onServer.map { it.content })
        showScreen("chat", chat.window.decorView)
    }

    @Test
    fun chatListsTheServersFeedbackAndRefreshesEveryMinuteWhileItIsShown() {
        signIn("chat-2")
        runBlocking { ApiServiceProvider.service.feedback("earlier") }
        val screen = start(ChatActivity::class.java)
        val chat = screen.get()
        awaitMain { chat.chatAdapter.data.size == 1 }
        assertEquals("earlier", chat.chatAdapter.data[0].content)

        runBlocking { ApiServiceProvider.service.feedback("later") }
        // Advances virtual time by a minute to fire the periodic refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        awaitMain { chat.chatAdapter.data.size == 2 }
        assertEquals("later", chat.chatAdapter.data[1].content)

        // paused, it asks the server nothing; resumed, it asks again
        screen.pause()
        runBlocking { ApiServiceProvider.service.feedback("while away") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        // a query takes over 1.2 s (launchWithRetry waits first)
        repeat(250) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(2, chat.chatAdapter.data.size)
        screen.resume()
        awaitMain { chat.chatAdapter.data.size == 3 }
    }

    @Test
    fun languageChoiceIsSavedAndRestartsTheAppAndAStartUsesTheSavedLocale() {
        AppPrefs.putString("language", Locale.FRENCH.toString())
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The saved French choice is applied to the activity's configuration at start.
        assertEquals(Locale.FRENCH, screen.resources.configuration.locales[0])

        // the mine tab's language entry (Google channel) shows its dialog
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.f0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().languageDialog.show()
        val shown = ShadowDialog.getLatestDialog()
        // With French saved, B0 is the checked button.
        assertTrue(shown.findViewById<RadioButton>(R.id.B0).isChecked)
        shown.findViewById<RadioButton>(R.id.G0).performClick()
        // Locale.SIMPLIFIED_CHINESE.toString() is zh_CN, the text stored under language.
        assertEquals(Locale.SIMPLIFIED_CHINESE.toString(), AppPrefs.getString("language"))
        assertFalse(shown.isShowing)
        // the restart starts ProcessPhoenix's activity, declared in the manifest in its own process
        val restart = main.packageManager.getActivityInfo(shadowOf(main).nextStartedActivity.component!!, 0)
        assertEquals(ProcessPhoenix::class.java.name, restart.name)
        // ProcessPhoenix's activity runs in the app's :phoenix process.
        assertEquals(main.packageName + ":phoenix", restart.processName)
    }
}
