/*
 * Presents a bottom-sheet login dialog that keeps two login buttons behind an agreement checkbox
 * and passes the view model's login outcome to a single listener. The constructor builds the
 * window, wires the buttons and the linked agreement text, and at once registers an observer on
 * viewModel.loginResult with the activity as lifecycle owner, so the activity must be a
 * BaseActivity. Each button calls viewModel.login with its own code, and results come back through
 * handleLoginResult, which shows loading, saves the user and dismisses, or reports failure.
 * showDialog clears the checkbox on every fresh display.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.common.ResourceHelper
import app.common.ToastHelper
import app.common.UserSession
import com.bradafen.meter.R
import com.bradafen.meter.activity.BaseActivity
import com.bradafen.meter.activity.UserPrivateActivity
import com.bradafen.meter.activity.UserProtocolActivity
import com.bradafen.meter.data.LoginResult
import com.bradafen.meter.databinding.DialogLoginBinding
import com.bradafen.meter.viewmodels.LoginViewModel
import kotlin.jvm.internal.FunctionAdapter

class LoginDialog(
    val activity: Activity,
    private val viewModel: LoginViewModel
) {
    private val dialog: Dialog = Dialog(activity, R.style.BottomDialog)
    private val binding: DialogLoginBinding = DataBindingUtil.inflate(
        activity.layoutInflater, R.layout.dialog_login, null, false
    )
    
    /**
     * Set by the owner through setResultListener. It gets true after a successful login and false
     * on failure, and is skipped while null.
     */
    private var resultListener: ((Boolean) -> Unit)? = null

    init {
        dialog.setContentView(binding.root)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.BottomDialogAnimation) // Use themed animation

        // 允许点击外部区域关闭对话框
        dialog.setCanceledOnTouchOutside(true)

        // 允许通过系统按钮关闭对话框
        dialog.setCancelable(true)

        binding.topBar.setOnClickListener { onQqLoginClick(it) }
        binding.bottomBar.setOnClickListener { onWechatLoginClick(it) }

        // 设置标题文本，包含可点击的协议链接
        val fullText = ResourceHelper.getFormattedString(R.string.login_protocol_tip, ResourceHelper.getString(R.string.privacy_policy), ResourceHelper.getString(R.string.user_agreement))
        val spannableString = SpannableStringBuilder(fullText)

        // 设置隐私政策的点击事件
        val privacyText = ResourceHelper.getString(R.string.privacy_policy)
        // The span range comes from indexOf, so the formatted tip must contain the policy name
        // verbatim; if it is absent, indexOf yields -1 and setSpan rejects the range. Tapping this
        // link also flips the checkbox before opening the page.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                binding.checkBox.isChecked = !binding.checkBox.isChecked
                UserPrivateActivity.start(activity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 不显示下划线
            }
        }, fullText.indexOf(privacyText), fullText.indexOf(privacyText) + privacyText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // 设置隐私政策的链接颜色
        spannableString.setSpan(ForegroundColorSpan(ResourceHelper.getColor(R.color.link)),
            fullText.indexOf(privacyText),
            fullText.indexOf(privacyText) + privacyText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // 设置使用协议的点击事件
        val userProtocolText = ResourceHelper.getString(R.string.user_agreement)
        // Same pattern for the agreement name. indexOf finds the first occurrence, so each span
        // lands on the earliest match of its name in the tip.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                binding.checkBox.isChecked = !binding.checkBox.isChecked
                UserProtocolActivity.start(activity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 不显示下划线
            }
        }, fullText.indexOf(userProtocolText), fullText.indexOf(userProtocolText) + userProtocolText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // 设置使用协议的链接颜色
        spannableString.setSpan(ForegroundColorSpan(ResourceHelper.getColor(R.color.link)),
            fullText.indexOf(userProtocolText),
            fullText.indexOf(userProtocolText) + userProtocolText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        binding.agreementText.text = spannableString
        binding.agreementText.highlightColor = ResourceHelper.getColor(R.color.link_highlight)  // 点击高亮效果
        // LinkMovementMethod routes taps inside the spans to their onClick; without it the links
        // would not respond to taps.
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()

        // 确保checkbox文本可以点击触发checkbox状态改变
        binding.agreementText.setOnClickListener { onCheckboxLabelClick(it) }

        // 注册一个观察者
        observeLoginResult()
    }

    /**
     * Without a checked box only a toast appears and no login starts. This handler differs from
     * onWechatLoginClick only in the value passed to login.
     */
    private fun onQqLoginClick(view: View) {
        if (!binding.checkBox.isChecked) {
            ToastHelper.show(ResourceHelper.getString(R.string.agree_protocol_tip))
            return
        }
        viewModel.login(1, activity)
    }

    private fun onWechatLoginClick(view: View) {
        if (!binding.checkBox.isChecked) {
            ToastHelper.show(ResourceHelper.getString(R.string.agree_protocol_tip))
            return
        }
        viewModel.login(2, activity)
    }

    /**
     * performClick runs the checkbox's own click handling, so it toggles just as a direct tap
     * would.
     */
    private fun onCheckboxLabelClick(view: View) {
        // 使checkbox的文本部分可以点击，触发checkbox的点击事件
        binding.checkBox.performClick()
    }

    /**
     * States other than 1, 2 and 3 are ignored. State 1 shows the activity's loading view. This
     * method does not hide it on success, but VipPurchaseDialog.handleLoginSuccess does later.
     * State 3 hides it after reporting false and showing the message.
     */
    private fun handleLoginResult(result: LoginResult) {
        when (result.state) {
            1 -> {
                (activity as BaseActivity<*, *>).showLoading(ResourceHelper.getString(R.string.logging_in))
            }
            2 -> {
                // A success without a user still dismisses and reports true; it just saves
                // nothing.
                result.user?.let { user -> UserSession.saveUser(user) }
                dismissDialog()
                resultListener?.invoke(true)
            }
            3 -> {
                resultListener?.invoke(false)
                ToastHelper.show(result.msg)
                (activity as BaseActivity<*, *>).hideLoading()
            }
        }
    }

    // MARK: - Public Methods

    fun dismissDialog() {
        // 检查activity是否已经被销毁或即将销毁
        if (activity.isFinishing) return

        // Checking isShowing turns repeated dismiss calls into no-ops.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun observeLoginResult() {
        // The cast requires a BaseActivity. With it as owner, delivery follows that activity's
        // lifecycle, and LiveData hands an already set value to the observer once it becomes
        // active.
        viewModel.loginResult.observe(activity as BaseActivity<*, *>, LoginResultObserver(this::handleLoginResult))
    }

    /**
     * Equality and hash depend only on the wrapped function. Two wrappers around equal bound
     * references, such as this::handleLoginResult on the same dialog, therefore compare equal, and
     * LiveData keeps just one of them for the same owner.
     */
    class LoginResultObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun onChanged(value: T) {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*>
            = function

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter &&
                    functionDelegate == other.functionDelegate
        }

        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }
    }

    fun setResultListener(listener: (Boolean) -> Unit) {
        resultListener = listener
    }

    fun showDialog() {
        // 检查activity是否已经被销毁或即将销毁
        if (activity.isFinishing) return

        if (!dialog.isShowing) {
            // Unchecking on each new display means consent from an earlier showing is not carried
            // over.
            binding.checkBox.isChecked = false
            dialog.show()
        }
    }
}
