package com.bradafen.meter.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * On/off switch whose state can also be set without telling the listener.
 */
class SwitchButton(context: Context, attrs: AttributeSet?) : SwitchCompat(context, attrs) {

    /**
     * Kept because SwitchCompat offers no getter for its listener, and
     * setCheckedImmediatelyNoEvent must put it back.
     */
    private var checkedChangeListener: OnCheckedChangeListener? = null

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        checkedChangeListener = listener
        super.setOnCheckedChangeListener(listener)
    }

    /**
     * Sets the state at once, without the thumb animation and without calling the listener.
     */
    fun setCheckedImmediatelyNoEvent(checked: Boolean) {
        // Detached first, so the isChecked change below reaches no listener.
        super.setOnCheckedChangeListener(null)
        isChecked = checked
        jumpDrawablesToCurrentState()
        // Put back even if it was null, so the previous listener state returns unchanged.
        super.setOnCheckedChangeListener(checkedChangeListener)
    }
}
