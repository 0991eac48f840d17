/*
 * Shows the user's feedback as a chat-style list and lets them send new entries. onResume posts
 * refreshFeedback, which calls queryFeedback: that asks the view model for the list and arms a
 * 60-second handler message that queries again. The view model's feedbackList LiveData feeds
 * onFeedbackListLoaded, which fills the adapter, updates the empty placeholder and scrolls to the
 * end. Sending goes from onSendClick to submitFeedback, and the boolean from the loading LiveData
 * reaches onFeedbackSent, which appends the entry locally. The companion's helpers take the
 * activity as an explicit argument.
 */
package com.bradafen.meter.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ResourceHelper
import common.StatusBarHelper
import app.common.getTextString
import com.bradafen.meter.R
import com.bradafen.meter.adapter.ChatAdapter
import com.bradafen.meter.data.Feedback
import com.bradafen.meter.databinding.ActivityChatBinding
import com.bradafen.meter.viewmodels.FeedbackViewModel

class ChatActivity : BaseActivity<ActivityChatBinding, FeedbackViewModel>() {
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChatActivity::class.java))
        }

        private fun createStatusBarHelper(activity: ChatActivity): StatusBarHelper {
            return StatusBarHelper(activity.window.decorView)
        }

        private fun createKeyboardListener(activity: ChatActivity): KeyboardListener {
            return KeyboardListener(activity)
        }

        /**
         * The loading indicator appears only while the adapter holds no entries, so only the first
         * load shows it and later refreshes update quietly.
         */
        private fun refreshFeedback(activity: ChatActivity) {

            activity.queryFeedback(activity.chatAdapter.data.isEmpty())
        }

        /**
         * Guards an empty adapter, where the last index would be -1.
         */
        private fun scrollToLastItem(activity: ChatActivity) {
            if (activity.chatAdapter.itemCount > 0) {
                activity.binding.messageList.smoothScrollToPosition(activity.chatAdapter.itemCount - 1)
            }
        }

        private fun onSendClick(activity: ChatActivity, view: View) {
            val text = activity.binding.inputField.getTextString()

            // Only spaces are stripped for this check, so "   " sends nothing, while text made
            // only of tabs or line breaks still goes through.
            if (text.replace(" ", "").isNotEmpty()) {
                activity.showLoading()
                activity.viewModel.submitFeedback(text)
            }
        }

        /**
         * The flag comes from the view model's loading LiveData; false only hides the indicator
         * and leaves the input as it was.
         */
        private fun onFeedbackSent(activity: ChatActivity, sent: Boolean) {
            activity.hideLoading()
            if (sent) {
                val feedback = Feedback()
                // The field is cleared only after this read, so the entry takes whatever text the
                // field holds when the result arrives.
                feedback.content = activity.binding.inputField.getTextString()
                feedback.timeStamp = System.currentTimeMillis()
                // The locally added entry is the user's own; the adapter may render types differently.
                feedback.type = Feedback.USER

                activity.chatAdapter.addData(feedback)
                activity.binding.inputField.setText("")
                activity.updateEmptyState()

                activity.postScrollToBottom()
            }
        }

        private fun onFeedbackListLoaded(activity: ChatActivity, list: ArrayList<Feedback>) {
            activity.hideLoading()

            activity.chatAdapter.setList(list)
            activity.updateEmptyState()

            activity.postScrollToBottom()
        }
    }

    // Renamed on the JVM: getStatusBarHelper() below is the public accessor.
    @get:JvmName("lazyStatusBarHelper")
    private val statusBarHelper by lazy {
        // Lazy, so the decor view is first read on use in initView, after the window exists.
        createStatusBarHelper(this)
    }

    @get:JvmName("lazyKeyboardListener")
    private val keyboardListener by lazy {
        createKeyboardListener(this)
    }

    // Re-queries the feedback list every minute
    private val refreshHandler = object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)

            // Each delivered message, from the delay set in queryFeedback, triggers another query,
            // which reschedules itself, so polling continues every 60 seconds until onPause.
            queryFeedback()
        }
    }

    val chatAdapter = ChatAdapter()

    override fun initView() {
        super.initView()

        binding.messageList.layoutManager = LinearLayoutManager(this)
        binding.messageList.adapter = chatAdapter
        // Reading both lazy properties here creates them; the listener then moves the input bar as
        // the helper reports keyboard changes.
        statusBarHelper.addCallback(keyboardListener)
        binding.sendButton.setOnClickListener { onSendClick(this, it) }
    }

    override fun initData() {
        super.initData()

        // 发送反馈
        viewModel.loading.observe(this, Observer<Boolean> { onFeedbackSent(this, it) })
        // 反馈列表
        viewModel.feedbackList.observe(this, Observer<ArrayList<Feedback>> { onFeedbackListLoaded(this, it) })
    }

    override fun getImmersiveView(): View {
        return binding.vStatusBar
    }

    fun hideKeyboard() {
        // With as? and ?., nothing happens when the service is not an InputMethodManager; the flag
        // 0 asks for no special hide options.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.inputField.windowToken, 0)
    }

    fun getStatusBarHelper(): StatusBarHelper {

        return statusBarHelper
    }

    fun getKeyboardListener(): KeyboardListener {
        return keyboardListener
    }

    override fun createViewModel(): FeedbackViewModel {
        return ViewModelProvider(this).get(FeedbackViewModel::class.java)
    }

    override fun createBinding(): ActivityChatBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_chat)
    }

    override fun onPause() {
        super.onPause()

        hideKeyboard()
        // The minute refresh stops here; onResume queries again, which schedules it anew.
        refreshHandler.removeCallbacksAndMessages(null)

    }

    override fun onResume() {
        super.onResume()

        // Posting to titleView runs the refresh from the main thread's queue after the current
        // resume work has finished.
        binding.titleView.post { refreshFeedback(this) }

    }

    /**
     * The default of false is what the timer's call uses, so periodic refreshes show no indicator.
     */
    fun queryFeedback(showLoading: Boolean = false) {
        if (showLoading)
            showLoading()

        viewModel.query()

        // Clearing first leaves at most one pending message, so calls from onResume and from the
        // timer never start a second polling chain.
        refreshHandler.removeCallbacksAndMessages(null)
        refreshHandler.sendEmptyMessageDelayed(0, 60000)
    }

    override fun release() {
        super.release()

        // Unregistering balances the addCallback in initView so the helper stops calling this
        // activity.
        statusBarHelper.removeCallback(keyboardListener)
    }

    fun postScrollToBottom() {
        binding.messageList.post { scrollToLastItem(this) }
    }

    /**
     * Called after each adapter change, so the placeholder with the feedback_empty text shows
     * exactly when the list has no entries.
     */
    fun updateEmptyState() {
        if (chatAdapter.data.isEmpty()) {
            showEmptyView()
            setEmptyText(ResourceHelper.getString(R.string.feedback_empty))
        } else
            hideEmptyView()
    }
}
