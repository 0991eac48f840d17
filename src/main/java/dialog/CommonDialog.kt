/*
 * Wraps a two-button dialog that back presses and outside taps cannot close, built from a fixed
 * layout. The constructor inflates the layout and wires both buttons; callers then set the title,
 * the content and the button labels, and call show. Each button click first dismisses the dialog
 * and then runs its optional callback, so a callback that shows the dialog again is not undone by
 * the dismissal. show and dismiss swallow any exception, and they skip the call when the dialog is
 * already in the wanted state.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.View
import android.widget.TextView
import com.bradafen.meter.R

/**
 * 通用对话框
 */
class CommonDialog(val context: Context) {
    private val dialog: Dialog
    private val titleView: TextView
    private val contentView: TextView
    private val leftButton: TextView
    private val rightButton: TextView

    // 回调
    var onLeftClick: (() -> Unit)? = null
    /**
     * setOnConfirm and setOnCancel only assign these properties, so whichever assignment comes
     * last wins, whether it is direct or goes through a setter.
     */
    var onRightClick: (() -> Unit)? = null

    // The right button confirms, the left one cancels.
    fun setOnConfirm(callback: () -> Unit) {
        onRightClick = callback
    }

    fun setOnCancel(callback: () -> Unit) {
        onLeftClick = callback
    }


    init {
        // 初始化对话框
        dialog = Dialog(context, R.style.DialogTheme)
        dialog.setContentView(R.layout.dialog_common)

        titleView = dialog.findViewById(R.id.title_text)
        leftButton = dialog.findViewById(R.id.cancel_button)
        rightButton = dialog.findViewById(R.id.confirm_button)
        contentView = dialog.findViewById(R.id.content_text)
        // With both flags off, only the two buttons can close the dialog, and only through
        // onLeftClicked or onRightClicked.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // 设置点击事件
        leftButton.setOnClickListener(::onLeftClicked)
        rightButton.setOnClickListener(::onRightClicked)
    }

    private fun onLeftClicked(view: View?) {
        dismiss()
        onLeftClick?.invoke()
    }

    private fun onRightClicked(view: View?) {
        dismiss()
        onRightClick?.invoke()
    }

    /**
     * 设置标题文本
     */
    fun setTitle(title: String) {
        titleView.text = title
    }

    /**
     * 设置内容文本
     */
    fun setContent(content: String) {
        contentView.text = content
    }

    /**
     * 设置内容文本
     * 支持HTML格式
     */
    fun setHtmlContent(content: String) {
        // FROM_HTML_MODE_LEGACY separates block-level elements with two newlines. Passing null for
        // the image getter and the tag handler means img tags and unknown tags get no custom
        // handling.
        contentView.text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY, null, null)
    }

    /**
     * 设置按钮文本
     */
    fun setButtons(left: String, right: String) {
        leftButton.text = left
        rightButton.text = right
    }

    /**
     * 显示对话框
     */
    fun show() {
        runCatching {
            // Showing a dialog over a finishing activity can fail to attach its window, so the
            // method returns without showing it.
            if (context is Activity && context.isFinishing) {
                return
            }
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }

    /**
     * 关闭对话框
     */
    fun dismiss() {
        runCatching {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    fun isShowing(): Boolean {
        return dialog.isShowing
    }
}
