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

    /**
     * The two-argument constructor delegates here, so attributes are read for every XML-inflated
     * instance.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyStyledAttributes(attrs)
    }

    /**
     * Lazy inflation lets applyStyledAttributes, run from the constructor, still inflate the
     * layout on first access without relying on field initialisation order.
     */
    private val titleView: LayoutTitleBinding by lazy { inflateBinding(this) }

    private fun inflateBinding(view: TitleView): LayoutTitleBinding {
        return LayoutTitleBinding.inflate(LayoutInflater.from(view.context), view, true)
    }

    /**
     * 应用自定义属性（如左右图标、标题文本等）。
     */
    fun applyStyledAttributes(attrs: AttributeSet?) {
        // Without attributes, nothing is set up, so the layout is inflated only on the first later
        // access.
        if(null == attrs) return
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.TitleView
        )

        val leftIconResId = typedArray.getResourceId(R.styleable.TitleView_leftIcon, 0)
        if (leftIconResId != 0) {
            titleView.leftIcon.setImageResource(leftIconResId)
            titleView.leftIcon.visibility = VISIBLE
            setLeftIconCallback()
        } else {
            titleView.leftIcon.visibility = GONE
            val layoutParam = titleView.subtitleText.layoutParams as? ViewGroup.MarginLayoutParams
            if (layoutParam != null) {
                // A hidden left icon leaves the title at the edge, so a 16dp left margin is added
                // in its place.
                layoutParam.leftMargin = TextSizes.dp(16)
                titleView.subtitleText.layoutParams = layoutParam
            }
            // With no left icon, an empty callback replaces the default, so a tap does not finish
            // the Activity.
            setLeftIconCallback { }
        }

        val titleText = typedArray.getString(R.styleable.TitleView_title) ?:""
        if(titleText.isNotEmpty()) {
            titleView.subtitleText.visibility = VISIBLE
            titleView.subtitleText.text = titleText
        }else{
            // An empty title stays INVISIBLE rather than GONE, so it still takes up its space in
            // the layout.
            titleView.subtitleText.visibility = INVISIBLE
        }

        val rightIconResId = typedArray.getResourceId(R.styleable.TitleView_rightIcon, 0)
        if (rightIconResId != 0) {
            titleView.ivRight.setImageResource(rightIconResId)
            titleView.ivRight.visibility = VISIBLE
        } else {
            titleView.ivRight.visibility = GONE
        }
        // Recycled only on the normal path; an exception above would skip it.
        typedArray.recycle()
    }

    fun getRightImageView(): ImageView {
        return titleView.ivRight
    }

    fun getStatusBarView():View{
        return titleView.statusBar
    }

    fun setTitle(title: String, onClick: (() -> Unit)? = null) {
        titleView.subtitleText.visibility = VISIBLE
        titleView.subtitleText.text = title
        // The listener is replaced on every call; with a null onClick, taps do nothing.
        titleView.subtitleText.setOnClickListener { if (onClick != null) { onClick() } }
    }

    fun setLeftIconCallback(onClick: (() -> Unit)? = null) {
        titleView.leftIcon.setOnClickListener {
            if (onClick == null) {
                (context as Activity).finish()
            }else{
                onClick()
            }

        }

    }

    fun setRightIcon(drawable: Drawable?) {
        titleView.ivRight.setImageDrawable(drawable)
    }

    fun setRightIconCallback(onClick: () -> Unit) {
        titleView.ivRight.setOnClickListener { onClick() }
    }

    fun setRightIconVisible(visible: Boolean) {
        titleView.ivRight.visibility = if (visible) VISIBLE else GONE
    }

    fun setRightText(title: String) {
        titleView.titleText.text = title
        titleView.titleText.visibility = VISIBLE
    }

    fun setRightTextCallback(onClick: () -> Unit) {
        titleView.titleText.setOnClickListener { onClick() }
    }

    fun setTitleColor(@ColorRes color: Int) {
        titleView.subtitleText.setTextColor(ResourceHelper.getColor(color))
    }
}
