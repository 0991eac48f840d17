/*
 * Builds a non-cancelable message dialog with a title, content text, positive and negative buttons
 * and a close button, where each button closes the dialog and then calls its own optional
 * listener. Text setters may be called before or while it is shown. setCloseVisibleAndShow both
 * sets the close button's visibility and opens the dialog, and is the only call here that shows
 * it.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

class MessageDialog(val context: Context, message: String = "") {
    private val dialog = Dialog(context, com.bradafen.meter.R.style.b)

    private val titleView: TextView
    private val positiveButton: TextView
    private val negativeButton: TextView
    private val buttonBar: View
    private val contentView: TextView
    private val closeButton:View

    private var onPositiveListener: (() -> Unit)? = null
    fun setOnConfirmListener(listener: (() -> Unit)?) {
        onPositiveListener = listener
    }

    private var onNegativeListener: (() -> Unit)? = null
    fun setOnNegativeListener(listener: (() -> Unit)?) {
        onNegativeListener = listener
    }

    private var onCloseListener: (() -> Unit)? = null
    fun setOnCloseListener(listener: (() -> Unit)?) {
        onCloseListener = listener
    }

    /**
     * Dismissing before the listener runs lets the listener open another dialog, or reopen this
     * one, without it being closed afterwards.
     */
    fun handlePositiveClick(v: View) {
        dismiss()
        onPositiveListener?.invoke()
    }

    fun handleNegativeClick(v: View) {
        dismiss()
        onNegativeListener?.invoke()
    }

    fun handleCloseClick(v: View) {
        dismiss()
        onCloseListener?.invoke()
    }

    fun setContent(content: String) {
        contentView.text = content
    }

    fun isShow(): Boolean = dialog.isShowing

    fun setTitle(title: String) {
        titleView.text = title
    }

    /**
     * Visibility is applied even when the finishing-Activity check below returns without showing.
     */
    fun setCloseVisibleAndShow(isCloseVisible: Boolean) {
        try {
            if(isCloseVisible==true)
            {
                closeButton.visibility = View.VISIBLE
            }
            else
            {
                closeButton.visibility = View.GONE
            }
            // A finishing Activity returns before show(). Any exception is swallowed by the catch
            // below.
            if(context is Activity && context.isFinishing ==true)
            {
                return
            }
            if (dialog.isShowing == false) {
                dialog.show()
            }
        }
        catch(ex:Throwable)
        {

        }
    }

    /**
     * Any error thrown while dismissing is swallowed, so this may be called from any state.
     */
    fun dismiss() {
        try {
            if (dialog.isShowing)
                dialog.dismiss()
        }
        catch(ex:Throwable)
        {}

    }

    init {
        dialog.setContentView(com.bradafen.meter.R.layout.t)
        // Each view lookup uses !!, so a layout lacking any of these ids throws at construction.
        titleView = dialog.findViewById<TextView>(com.bradafen.meter.R.id.T1)!!
        positiveButton = dialog.findViewById<TextView>(com.bradafen.meter.R.id.Y0)!!
        negativeButton = dialog.findViewById<TextView>(com.bradafen.meter.R.id.a1)!!
        buttonBar = dialog.findViewById<View>(com.bradafen.meter.R.id.m)!!
        contentView = dialog.findViewById<TextView>(com.bradafen.meter.R.id.b1)!!
        closeButton = dialog.findViewById<View>(com.bradafen.meter.R.id.l)!!
        contentView.text = message
        // Back and outside taps are ignored, so the three buttons or dismiss() are the only ways
        // to close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        positiveButton.setOnClickListener {
            handlePositiveClick(it)
        }
        negativeButton.setOnClickListener {
            handleNegativeClick(it)
        }
        closeButton.setOnClickListener {
            handleCloseClick(it)
        }
    }
}
