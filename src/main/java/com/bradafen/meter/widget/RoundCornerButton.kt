/*
 * A text view styled as a white, centred, 14-size button, whose rounded background drawable is
 * swapped between enabled and disabled versions whenever setEnabled is called.
 */
package com.bradafen.meter.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.bradafen.meter.R

class RoundCornerButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        setTextColor(Color.WHITE)
        setTextSize(14f)
        setBackgroundResource(R.drawable.bg_round_corner_button) // 圆角背景
        setGravity(Gravity.CENTER) // 设置文字居中
    }

    /**
     * The init block sets only the enabled background, so the disabled look comes only through
     * this override.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            setBackgroundResource(R.drawable.bg_round_corner_button) // 启用状态背景
        } else {
            setBackgroundResource(R.drawable.bg_round_corner_button_disabled) // 禁用状态背景
        }
    }
}
