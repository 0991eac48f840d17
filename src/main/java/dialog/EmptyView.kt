/*
 * A FrameLayout that shows an empty-state placeholder with an icon, a title and a message, taken
 * from an inflated layout binding. hide and show switch the whole view between GONE and VISIBLE.
 */
package dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.bradafen.meter.databinding.LayoutEmptyBinding

/**
 * 记录为空的布局
 */
class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The binding is lazy, so the layout is inflated and attached to this frame only on the first
     * setter call; until then the frame has no children.
     */
    private val emptyLayout: LayoutEmptyBinding by lazy {
        LayoutEmptyBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun hide() {
        this.visibility = GONE
    }

    fun show() {
        this.visibility = VISIBLE
    }

    /**
     * This method hides the title and makes the message visible. setText below changes only the
     * message text and leaves visibility untouched.
     */
    fun setEmptyText(emptyText: String) {
        with(emptyLayout) {
            titleText.visibility = View.GONE
            messageText.visibility = View.VISIBLE
            messageText.text = emptyText
        }
    }

    /**
     * 设置图标
     */
    fun setImageResource(@DrawableRes imageRes: Int) {
        emptyLayout.iconView.setImageResource(imageRes)
    }

    /**
     * 设置提示文案
     */
    fun setText(emptyText: String) {
        emptyLayout.messageText.text = emptyText
    }
}
