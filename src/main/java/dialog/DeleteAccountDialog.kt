/*
 * Shows a full-width action sheet anchored at the bottom, with top, bottom and cancel buttons,
 * which a back press or an outside tap can also close. Each button dismisses the sheet first and
 * then fires its own optional callback. Closing by back press or outside tap fires none of the
 * three callbacks. show skips a finishing activity and an already visible sheet.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bradafen.meter.R

class DeleteAccountDialog(val context: Context) {
    private val dialog: Dialog = Dialog(context, R.style.DialogTheme)

    private val topButton: View
    private val cancelButton: TextView
    private val bottomButton: View

    var onTopClick: (() -> Unit)? = null
    var onBottomClick: (() -> Unit)? = null
    var onCancelClick: (() -> Unit)? = null

    init {
        dialog.setContentView(R.layout.dialog_action_sheet)

        topButton = dialog.findViewById(R.id.top_button)
        cancelButton = dialog.findViewById(R.id.cancel_button)
        bottomButton = dialog.findViewById(R.id.bottom_button)

        // MATCH_PARENT width on the window attributes lets the sheet span the screen, and BOTTOM
        // gravity pins it to the lower edge.
        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.DialogAnimation)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        cancelButton.setOnClickListener(::onCancelClicked)
        topButton.setOnClickListener(::onTopClicked)
        bottomButton.setOnClickListener(::onBottomClicked)
    }

    private fun onCancelClicked(view: View?) {
        dismiss()
        onCancelClick?.invoke()
    }

    private fun onTopClicked(view: View) {
        dismiss()
        onTopClick?.invoke()
    }

    private fun onBottomClicked(view: View) {
        dismiss()
        onBottomClick?.invoke()
    }

    /**
     * The isShowing check turns repeated calls into no-ops, such as a call after a back press has
     * already closed the sheet.
     */
    fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun show() {
        if (context is Activity && context.isFinishing) {
            return
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
}
