/*
 * A title bar that inflates LayoutTitleBinding into itself and sets up the left icon, title and
 * right icon from TitleView attributes in the constructor. Inflation is lazy and happens on the
 * first access of binding, which the constructor triggers whenever attrs is non-null. After that,
 * the setters change text, visibility and click handlers on the bound views.
 */
package com.bradafen.meter.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import app.common.ResourceHelper
import app.common.TextSizes
import com.bradafen.meter.R
import com.bradafen.meter.databinding.LayoutTitleBinding

/**
 * 自定义 TitleView，用于显示标题栏。
 */
class TitleView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyStyledAttributes(attrs)
    }

    /**
     * Inflated with attachToRoot true, so the layout becomes this FrameLayout's child on first
     * access.
     */
    private val binding: LayoutTitleBinding by lazy { inflateBinding(this) }

    private fun inflateBinding(view: TitleView): LayoutTitleBinding {
        return LayoutTitleBinding.inflate(LayoutInflater.from(view.context), view, true)
    }

    /**
     * 应用自定义属性（如左右图标、标题文本等）。
     */
    fun applyStyledAttributes(attrs: AttributeSet?) {
        if(null == attrs) return
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.TitleView
        )

        // 0 means the attribute is absent; then the icon is GONE, the title gets a
        // TextSizes.dp(16) left margin in its place, and the click handler does nothing instead of
        // finishing the Activity.
        val leftIconResId = typedArray.getResourceId(R.styleable.TitleView_leftIcon, 0)
        if (leftIconResId != 0) {
            binding.leftIcon.setImageResource(leftIconResId)
            binding.leftIcon.visibility = VISIBLE
            setLeftIconCallback()
        } else {
            binding.leftIcon.visibility = GONE
            val layoutParam = binding.titleText.layoutParams as? ViewGroup.MarginLayoutParams
            if (layoutParam != null) {
                layoutParam.leftMargin = TextSizes.dp(16)
                binding.titleText.layoutParams = layoutParam
            }
            setLeftIconCallback { }
        }

        // A missing or empty title makes the text INVISIBLE, so it keeps its space in the layout,
        // unlike the icons, which become GONE.
        val titleText = typedArray.getString(R.styleable.TitleView_title) ?:""
        if(titleText.isNotEmpty()) {
            binding.titleText.visibility = VISIBLE
            binding.titleText.text = titleText
        }else{
            binding.titleText.visibility = INVISIBLE
        }

        val rightIconResId = typedArray.getResourceId(R.styleable.TitleView_rightIcon, 0)
        if (rightIconResId != 0) {
            binding.ivRight.setImageResource(rightIconResId)
            binding.ivRight.visibility = VISIBLE
        } else {
            binding.ivRight.visibility = GONE
        }
        // Recycled after every attribute is read; no reads may follow.
        typedArray.recycle()
    }

    fun getRightImageView(): ImageView {
        return binding.ivRight
    }

    fun getStatusBarView():View{
        return binding.statusBar
    }

    fun setTitle(title: String, onClick: (() -> Unit)? = null) {
        binding.titleText.visibility = VISIBLE
        binding.titleText.text = title
        // The listener is set even when onClick is null, and setting any click listener makes the
        // title clickable.
        binding.titleText.setOnClickListener { if (onClick != null) { onClick() } }
    }

    fun setLeftIconCallback(onClick: (() -> Unit)? = null) {
        binding.leftIcon.setOnClickListener {
            // With no callback, the left icon finishes the host; context must be an Activity, or
            // the cast throws ClassCastException.
            if (onClick == null) {
                (context as Activity).finish()
            }else{
                onClick()
            }

        }

    }

    fun setRightIcon(drawable: Drawable?) {
        binding.ivRight.setImageDrawable(drawable)
    }

    fun setRightIconCallback(onClick: () -> Unit) {
        binding.ivRight.setOnClickListener { onClick() }
    }

    fun setRightIconVisible(visible: Boolean) {
        binding.ivRight.visibility = if (visible) VISIBLE else GONE
    }

    fun setRightText(title: String) {
        binding.rightText.text = title
        binding.rightText.visibility = VISIBLE
    }

    fun setRightTextCallback(onClick: () -> Unit) {
        binding.rightText.setOnClickListener { onClick() }
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through
     * ResourceHelper.getColor.
     */
    fun setTitleColor(@ColorRes color: Int) {
        binding.titleText.setTextColor(ResourceHelper.getColor(color))
    }
}
