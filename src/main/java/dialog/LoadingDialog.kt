/*
 * Shows a non-cancelable loading dialog; each showMessage call replaces its text and opens it if
 * hidden.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView

class LoadingDialog(context: Context) {
    private val dialog = Dialog(context, com.bradafen.meter.R.style.b)

    private val messageView: TextView

    var dismissed: Boolean = false
        private set

    fun dismiss() {
        if (dialog.isShowing)
            dialog.dismiss()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Set even if the dialog was never shown, and never reset, so it stays true if showMessage
        // later reopens the dialog.
        dismissed = true
    }

    fun showMessage(message: String?) {
        messageView.text = message
        if (dialog.isShowing == false) {
            dialog.show()
        }
    }

    init {
        dialog.setContentView(com.bradafen.meter.R.layout.j)
        messageView = dialog.findViewById<TextView>(com.bradafen.meter.R.id.S1)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
    }
}
