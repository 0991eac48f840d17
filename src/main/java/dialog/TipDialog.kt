/*
 * A one-button tip dialog with an optional checkbox, which back presses and outside taps cannot
 * close. The confirm click dismisses the dialog and then passes two values to onConfirm: the
 * tipType given at construction and the current checkbox state. Because tipType is passed along,
 * one callback can serve several tip types.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.bradafen.meter.R

/**
 * 通用对话框
 */
class TipDialog(context: Context,private val tipType: String) {
    private val dialog: Dialog
    private val titleView: TextView
    private val contentView: TextView
    private val confirmButton: TextView
    /**
     * The checkbox is read only on confirm. After hideCheckBox its isChecked value is still passed
     * to onConfirm.
     */
    private val checkBox: CheckBox

    // 回调
    var onConfirm: ((String,Boolean) -> Unit)? = null

    init {

        dialog = Dialog(context, R.style.DialogTheme)
        dialog.setContentView(R.layout.dialog_tip)

        titleView = dialog.findViewById(R.id.title_text)
        checkBox = dialog.findViewById(R.id.check_box)
        confirmButton = dialog.findViewById(R.id.confirm_button)
        contentView = dialog.findViewById(R.id.content_text)
        dialog.setCanceledOnTouchOutside(false)
        // With both flags off, the confirm button is the only way this class closes the dialog
        // apart from calling dismiss.
        dialog.setCancelable(false)

        // 设置点击事件
        confirmButton.setOnClickListener(this::onConfirmClicked)
    }

    private fun onConfirmClicked(view: View?) {
        dismiss()
        onConfirm?.invoke(tipType,checkBox.isChecked)
    }

    /**
     * 设置标题文本
     */
    fun setTitle(title: String) {
        titleView.setText(title)
    }

    /**
     * 设置内容文本
     */
    fun setContent(content: String) {
        contentView.setText(content)
    }

    /**
     * 隐藏复选框
     */
    fun hideCheckBox() {
        checkBox.visibility = View.GONE
    }

    /**
     * 显示对话框
     */
    fun show() {
        // Calls made while the dialog is already visible do nothing.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * 关闭对话框
     */
    fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
