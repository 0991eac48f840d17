/*
 * Wraps a data-bound layout in a themed dialog that collects text. Confirm closes the dialog and
 * passes etInput's text to onConfirmListener, while cancel closes it and calls onCancelListener.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.databinding.DataBindingUtil
import app.common.getTextString
import com.bradafen.meter.databinding.DialogTextInputBinding

class TextInputDialog(val activity: Activity) {
    /**
     * Inflated with no parent and not attached, then made the dialog's content in init.
     */
    private val binding: DialogTextInputBinding = DataBindingUtil.inflate<DialogTextInputBinding>(activity.layoutInflater,
        com.bradafen.meter.R.layout.dialog_text_input,null,false)
    private val dialog = Dialog(activity, com.bradafen.meter.R.style.b)
    /**
     * A public field, settable directly or through setOnConfirmListener.
     */
    @JvmField var onConfirmListener:((text:String)->Unit)? = null
    var onCancelListener:(()->Unit)? = null
    fun setOnConfirmListener(listener:((text:String)->Unit)?)
    {
        onConfirmListener = listener
    }

    fun setTitle(title:String)
    {
        binding.titleText.text = title
    }

    fun show()
    {
        try {
            // Showing is skipped for a finishing Activity, and any exception from show() is
            // swallowed.
            if(activity.isFinishing==true)
            {
                return
            }
            if(dialog.isShowing ==false&& activity.isFinishing==false)
            {
                dialog.show()
            }
        }
        catch (ex:Throwable)
        {

        }
    }
    fun dismiss()
    {
        try {
            if(dialog.isShowing)
            {
                dialog.dismiss()
            }
        }
        catch (ex:Throwable)
        {}
    }
    init {
        dialog.setContentView(binding.root)
        binding.cancelText.setOnClickListener {
            handleCancelClick(it)
        }
        binding.confirmText.setOnClickListener {
            handleConfirmClick(it)
        }
    }
    fun handleCancelClick(view: View)
    {
        dismiss()
        onCancelListener?.invoke()
    }
    fun handleConfirmClick(view: View){
        // The binding still holds the entered text after dismiss, so it can be read once the
        // dialog is closed.
        dismiss()
        onConfirmListener?.invoke(binding.etInput.getTextString())
    }
}
