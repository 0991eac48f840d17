package common

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches a window's decor view and tells its callbacks the soft keyboard's height: the part of
 * the window hidden below the visible frame.
 */
class StatusBarHelper(private val decorView: View) : ViewTreeObserver.OnGlobalLayoutListener {

    abstract class Callback {
        abstract fun onKeyboardHidden()

        abstract fun onKeyboardHeightChanged(keyboardHeight: Int)
    }

    private val callbacks = ArrayList<Callback>()
    private var keyboardHeight = 0

    fun addCallback(callback: Callback) {
        // Attached with the first callback and removed with the last, so no layout listener runs
        // with nobody to tell.
        if (callbacks.isEmpty()) {
            decorView.viewTreeObserver.addOnGlobalLayoutListener(this)
        }
        callbacks.add(callback)
    }

    fun removeCallback(callback: Callback) {
        callbacks.remove(callback)
        if (callbacks.isEmpty()) {
            decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    override fun onGlobalLayout() {
        val frame = Rect()
        decorView.getWindowVisibleDisplayFrame(frame)
        // Example: a 2000-pixel root whose visible frame ends at 1200 has 800 hidden, above the
        // 400 threshold.
        val hidden = decorView.rootView.height - frame.bottom
        // A strip under a fifth of the window is the navigation bar, not a keyboard.
        val height = if (hidden > decorView.rootView.height / 5) hidden else 0
        // Only a change is reported. Repeated layouts at the same height stay silent.
        if (height == keyboardHeight) {
            return
        }
        keyboardHeight = height
        for (callback in callbacks) {
            if (height == 0) callback.onKeyboardHidden() else callback.onKeyboardHeightChanged(height)
        }
    }
}
