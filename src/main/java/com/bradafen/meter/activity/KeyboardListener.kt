/*
 * Keeps the chat input bar above the soft keyboard by setting its bottom margin from the keyboard
 * reports that ChatActivity's StatusBarHelper delivers.
 */
package com.bradafen.meter.activity

import android.view.ViewGroup
import common.StatusBarHelper
import app.common.TextSizes

class KeyboardListener(private val activity: ChatActivity) :
    StatusBarHelper.Callback() {

    override fun onKeyboardHidden() {
        val lp = activity.binding.inputBar.layoutParams as

                ViewGroup.MarginLayoutParams

        lp.bottomMargin = TextSizes.dp(6)

        activity.binding.inputBar.layoutParams = lp
    }

    override fun onKeyboardHeightChanged(keyboardHeight: Int) {

        val lp = activity.binding.inputBar.layoutParams as

                ViewGroup.MarginLayoutParams

        // For example, a 700 px keyboard gives 700 px plus 6 dp. Assigning layoutParams again
        // triggers the relayout, and the list then scrolls to its last entry.
        lp.bottomMargin = keyboardHeight + TextSizes.dp(6)

        activity.binding.inputBar.layoutParams = lp

        activity.postScrollToBottom()
    }
}
