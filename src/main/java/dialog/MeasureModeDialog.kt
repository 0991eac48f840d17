/*
 * A bottom sheet for choosing a measure mode. showWithMode marks the indicators that match the
 * current mode. The first three options each select their own indicator and clear the other two,
 * and the fourth option clears all three; each option then runs its callback and dismisses.
 * Selection lives only in the indicator views of the binding, so it stays between shows until
 * showWithMode resets it. The close button, back presses and outside taps dismiss without any
 * callback.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.bradafen.meter.R
import com.bradafen.meter.data.MeterMode
import com.bradafen.meter.databinding.DialogMeasureModeBinding
import androidx.databinding.DataBindingUtil

class MeasureModeDialog(val activity: Activity) {
    private val dialog = Dialog(activity, R.style.DialogTheme)
    private val binding: DialogMeasureModeBinding

    var onFirstSelected: (() -> Unit)? = null
    var onSecondSelected: (() -> Unit)? = null
    var onThirdSelected: (() -> Unit)? = null
    var onFourthSelected: (() -> Unit)? = null
    var onFifthSelected: (() -> Unit)? = null

    init {
        // The layout is inflated with a null parent and attachToRoot set to false, so the root is
        // attached by setContentView below.
        binding = DataBindingUtil.inflate(
            activity.layoutInflater, R.layout.dialog_measure_mode, null, false
        )
        dialog.setContentView(binding.root)

        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.DialogAnimation)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        // This is the default selection before any call to showWithMode.
        binding.firstIndicator.isSelected = true

        binding.closeButton.setOnClickListener(::onCloseClicked)
        binding.firstButton.setOnClickListener(::onFirstClicked)
        binding.secondButton.setOnClickListener(::onSecondClicked)
        binding.thirdButton.setOnClickListener(::onThirdClicked)
        binding.fourthButton.setOnClickListener(::onFourthClicked)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onFirstClicked(view: View) {
        binding.firstIndicator.isSelected = true
        binding.secondIndicator.isSelected = false
        binding.thirdIndicator.isSelected = false
        // The callback runs before dismiss, so it runs while the dialog is still showing.
        onFirstSelected?.invoke()
        dismiss()
    }

    private fun onSecondClicked(view: View) {
        binding.firstIndicator.isSelected = false
        binding.secondIndicator.isSelected = true
        binding.thirdIndicator.isSelected = false
        onSecondSelected?.invoke()
        dismiss()
    }

    private fun onThirdClicked(view: View?) {
        binding.firstIndicator.isSelected = false
        binding.secondIndicator.isSelected = false
        binding.thirdIndicator.isSelected = true
        onThirdSelected?.invoke()
        dismiss()
    }

    /**
     * The fourth option selects none of the three indicators.
     */
    private fun onFourthClicked(view: View?) {
        binding.firstIndicator.isSelected = false
        binding.secondIndicator.isSelected = false
        binding.thirdIndicator.isSelected = false
        onFourthSelected?.invoke()
        dismiss()
    }

    fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Each indicator is set from a comparison of mode with a MeterMode constant. For example, a
     * mode equal to READ_MODE selects only thirdIndicator, and a mode that matches none of the
     * four constants clears the first, second, third and fifth indicators. fourthIndicator is not
     * touched here.
     */
    fun showWithMode(mode: Int) {
        if (activity.isFinishing) {
            return
        }
        binding.firstIndicator.isSelected = mode == MeterMode.MEASURE_MODE
        binding.thirdIndicator.isSelected = mode == MeterMode.READ_MODE
        binding.secondIndicator.isSelected = mode == MeterMode.OUTDOOR_MODE
        binding.fifthIndicator.isSelected = mode == MeterMode.ALL
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
}
