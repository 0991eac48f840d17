/*
 * Draws a semicircular lux gauge: track arc, progress arc, optional highlighted band, tick labels
 * along an inner arc, a needle with an arrowhead and the reading with its "Lux" unit. setProgress
 * stores the real value and animates animatedProgress toward it, and each frame invalidates so
 * onDraw maps animatedProgress / maxProgress onto 0–180°. onSizeChanged makes the drawing area a
 * width-by-width square centred half a width down, while onMeasure gives the view half the width
 * plus TextSizes.dp(30), which leaves room for the upper half circle and the hub. drawScale must
 * run before the needle is sized, since it fills scaleRect.
 */
package com.bradafen.meter.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.common.TextSizes
import utils.MathUtils
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class LuxGaugeView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var width = 0
    private var height = 0
    /**
     * Shown as the centre number, while the arcs and needle follow animatedProgress, so the text
     * changes at once and the needle catches up.
     */
    private var progress = 0  // 当前实际进度（真实值）
    /**
     * Integer because the listener truncates each frame; at maxProgress 100 the needle moves in
     * 1.8° steps.
     */
    private var animatedProgress = 0  // 当前显示的动画值
    private var rangeVisible = false
    /**
     * Every angle is value / maxProgress * 180, so this must not be zero.
     */
    private var maxProgress = 100f
    private var trackColor = Color.parseColor("#A0499DA7")
    private var progressColor = Color.parseColor("#499DA7")
    private var needleColor = Color.parseColor("#499DA7")
    private var textColor = Color.parseColor("#666666")
    private var strokeWidth = 0f
    private var labelGap = 0//值和单位的间隔
    private val strokePaint = Paint()
    private val highlightPaint = Paint()
    private val arcRect = RectF()
    /**
     * Number of intervals, so step + 1 labels appear; at maxProgress 100 and step 6 they read 0,
     * 16, 33, 50, 66, 83, 100 after truncation.
     */
    private var step = 6
    private var rangeStart = 300
    private var rangeEnd = 500
    private val textPaint = Paint()
    private val needlePath = Path()
    private val arcPath = Path()
    private val scaleRect = RectF()
    private val pathMeasure = PathMeasure()
    /**
     * setProgress replaces the 0..1 values before each start; every change takes 300 ms however
     * far it moves.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 300
        addUpdateListener { animation ->
            animatedProgress = (animation.animatedValue as Float).toInt()
            invalidate()
        }
    }

    init {
        strokeWidth = TextSizes.dp(12).toFloat()
        labelGap = TextSizes.dp(5)
        strokePaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            this.strokeWidth = this@LuxGaugeView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            textAlign = Paint.Align.LEFT
        }
        highlightPaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            this.strokeWidth = this@LuxGaugeView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            color = Color.parseColor("#FFD966") // 设置背景色
        }
        textPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textSize = TextSizes.sp(10).toFloat()
            color = textColor
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Labels sit on a half circle 1.5 stroke widths inside the track's centre line, which is one
     * stroke width inside its inner edge, spaced by equal path length and turned to the arc's
     * tangent.
     */
    private fun drawScale(canvas: Canvas) {
        val centerX = arcRect.centerX()
        val centerY = arcRect.centerY()
        val scaledRadius =
            arcRect.width() / 2f - strokeWidth * 1.5f//计算半径，arcRect.width()两端cap加上画笔宽
        arcPath.reset()
        scaleRect.set(
            centerX - scaledRadius,
            centerY - scaledRadius,
            centerX + scaledRadius,
            centerY + scaledRadius
        )
        arcPath.addArc(scaleRect, 180f, 180f) // 添加从180度到360度的弧线

        pathMeasure.setPath(arcPath, false)  // 设置path
        val pathLength = pathMeasure.length

        // 数字
        val fontMetrics = textPaint.fontMetrics //文本高度的度量接口，包含了文本的ascent、descent、leading等字体度量信息。
        val descent = fontMetrics.descent
        val ascent = fontMetrics.ascent
        val textHeight = descent - ascent
        // Equals -(ascent + descent) / 2, which centres the glyphs on the path point; e.g. ascent
        // -10 and descent 3 give 3.5.
        val baseline = textHeight / 2f - descent// 居中显示
        for (i in 0..step) {
            val progressValue = i * maxProgress / step
            val text = progressValue.toInt().toString()

            // 在Path上绘制文本
            // 1.计算文本坐标位置
            val pos = FloatArray(2)// 最终的坐标
            val tangent = FloatArray(2)//最终的进度位置的切线方向
            val curPos = i.toFloat() * pathLength / step//最终的进度值

            pathMeasure.getPosTan(curPos, pos, tangent)// 根据进度得到坐标点
            val x = pos[0] // 得到坐标点的x轴的值
            val y = pos[1]
            // 2.计算文本旋转角度
            val rotation = Math.toDegrees(
                atan2(
                    tangent[1].toDouble(),
                    tangent[0].toDouble()
                )
            ).toFloat() // 计算旋转角度

            // 3.绘画文本
            canvas.save()
            canvas.translate(x, y)
            // The tangent runs from -90° at the left end through 0° at the top to 90° at the
            // right, so the labels read along the arc.
            canvas.rotate(rotation)
            canvas.drawText(text, 0f, baseline, textPaint)
            canvas.restore()
        }
    }

    /**
     * Only sets the flag and does not invalidate; the band shows from the next draw.
     */
    fun showRange() {
        this.rangeVisible = true
    }

    /**
     * AT_MOST caps the default at the parent's limit, EXACTLY takes the given size, and
     * UNSPECIFIED uses the default.
     */
    private fun measureDimension(measureSpec: Int, defaultSize: Int): Int {
        val result: Int
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        when (mode) {
            MeasureSpec.AT_MOST ->
                result = min(defaultSize, size)

            MeasureSpec.EXACTLY ->
                result = size

            else -> result = defaultSize
        }
        return result
    }

    fun setRange(start: Int, end: Int) {
        rangeStart = start
        rangeEnd = end
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 定义Arc区域
        arcRect.set(strokeWidth / 2f, strokeWidth / 2f, width - strokeWidth / 2f, height - strokeWidth / 2f)
        // strokePaint is shared by the track, hub, needle and text, so each part sets the bold,
        // width, style and colour it needs.
        strokePaint.isFakeBoldText = false
        // 设置画笔样式
        strokePaint.strokeWidth = strokeWidth

        // 先绘制背景部分
        strokePaint.color = trackColor
        strokePaint.style = Paint.Style.STROKE
        // Canvas angles run clockwise from 3 o'clock, so a start of 180° with a 180° sweep is the
        // upper half, drawn left to right.
        canvas.drawArc(arcRect, 180f, 180f, false, strokePaint)

        // 画进度覆盖步骤
        strokePaint.color = progressColor
        val sweepAngle = 180f * (animatedProgress / maxProgress) // 计算扫过的角度
        canvas.drawArc(arcRect, 180f, sweepAngle, false, strokePaint) // 从180度开始画

        if (rangeVisible) {
            // Measured from the left end like progress: maxProgress 1000 turns 300..500 into a 36°
            // band from 234° to 270°, drawn over the progress arc.
            val startRangeAngle = rangeStart.toFloat() / maxProgress * 180f
            val endRangeAngle = rangeEnd.toFloat() / maxProgress * 180f
            val sweepRangeAngle = endRangeAngle - startRangeAngle
            // 绘画范围的背景色
            canvas.drawArc(arcRect, 180f + startRangeAngle, sweepRangeAngle, false, highlightPaint)
        }

        // 绘画圆点
        val centerX = arcRect.centerX()
        val centerY = arcRect.centerY()
        val circleRadius = TextSizes.dp(6) // 圆点的半径
        strokePaint.strokeWidth = TextSizes.dp(5).toFloat()
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = progressColor
        canvas.drawCircle(centerX, centerY, circleRadius.toFloat(), strokePaint)

        // 绘画刻度
        drawScale(canvas)

        // 绘画指针
        val pointerAngle = 180f + (180f * (animatedProgress / maxProgress)) // 计算指针角度
        // Equals arcRect's half width minus 3 stroke widths, read from the scaleRect that
        // drawScale just set.
        val length = (scaleRect.height() / 2f) - strokeWidth * 1.5f // 指针长度
        val pointerEndX = centerX + length * cos(Math.toRadians(pointerAngle.toDouble())).toFloat()
        val pointerEndY = centerY + length * sin(Math.toRadians(pointerAngle.toDouble())).toFloat()

        val circleX = centerX + circleRadius * cos(Math.toRadians(pointerAngle.toDouble())).toFloat()
        val circleY = centerY + circleRadius * sin(Math.toRadians(pointerAngle.toDouble())).toFloat()

        // 绘画线
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = TextSizes.dp(4).toFloat()
        strokePaint.color = needleColor
        canvas.drawLine(circleX, circleY, pointerEndX, pointerEndY, strokePaint)

        //绘画三角形
        val triangleSize: Int = TextSizes.dp(10)
        // The tip lies triangleSize beyond the needle end; the base corners lie triangleSize from
        // it at 68° either side of the reversed direction, about 0.37 size back and 0.93 size
        // sideways.
        val angle = pointerAngle * Math.PI / 180f
        val x1 = pointerEndX + triangleSize * cos(angle)
        val y1 = pointerEndY + triangleSize * sin(angle)
        val x2 = pointerEndX + triangleSize * cos(angle + Math.PI - Math.toRadians(68.0))
        val y2 = pointerEndY + triangleSize * sin(angle + Math.PI - Math.toRadians(68.0))
        val x3 = pointerEndX + triangleSize * cos(angle - Math.PI + Math.toRadians(68.0))
        val y3 = pointerEndY + triangleSize * sin(angle - Math.PI + Math.toRadians(68.0))
        val points = floatArrayOf(x1.toFloat(), y1.toFloat(), x2.toFloat(), y2.toFloat(), x3.toFloat(), y3.toFloat())
        strokePaint.setStyle(Paint.Style.FILL)
        needlePath.reset()
        needlePath.moveTo(points[0], points[1])
        needlePath.lineTo(points[2], points[3])
        needlePath.lineTo(points[4], points[5])
        needlePath.close()
        strokePaint.setColor(needleColor)
        canvas.drawPath(needlePath, strokePaint)

        // 绘制中心文本
        // 实际值（大字）
        strokePaint.style = Paint.Style.FILL
        strokePaint.textSize = TextSizes.sp(16).toFloat()
        // height here is the square's width from onSizeChanged, so this is width / 4 plus
        // TextSizes.dp(10).
        val baseline = height / 4f + TextSizes.dp(10)
        strokePaint.color = progressColor
        strokePaint.isFakeBoldText = true
        strokePaint.textSize = TextSizes.sp(26).toFloat()
        // Widths are measured at the same size and boldness used for drawing so the centred group
        // lines up; e.g. width 300, number 60, gap 10 and unit 30 give startX 100.
        val progressWidth = strokePaint.measureText(progress.toString())
        strokePaint.isFakeBoldText = false
        strokePaint.textSize = TextSizes.sp(14).toFloat()
        val unitWidth = strokePaint.measureText("Lux")
        val totalTextWidth = labelGap + progressWidth + unitWidth
        val startX = (width - totalTextWidth) / 2f

        strokePaint.isFakeBoldText = true
        strokePaint.textSize = TextSizes.sp(26).toFloat()
        canvas.drawText(progress.toString(), startX, baseline, strokePaint)  // 左侧绘制
        strokePaint.isFakeBoldText = false
        strokePaint.textSize = TextSizes.sp(14).toFloat()
        canvas.drawText("Lux", startX + progressWidth + labelGap, baseline, strokePaint)  // 右侧绘制
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val defaultSize = TextSizes.dp(100)
        // Height ignores heightMeasureSpec and follows the width: 300 px wide gives 150 plus
        // TextSizes.dp(30).
        val width = measureDimension(widthMeasureSpec, defaultSize)
        val height = width / 2 + TextSizes.dp(30) // 半圆加上圆点的高度
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = w // 使之成为一个正方形，方便绘制
    }

    /**
     * Redraws at once without restarting the animation, so the needle jumps to animatedProgress on
     * the new scale.
     */
    fun setMaxProgress(maxProgress: Float) {
        this.maxProgress = maxProgress
        invalidate()
    }

    /**
     * Animates from the value now displayed, so a call mid-animation continues from the needle's
     * position; only the target passes through MathUtils.clamp, and the centre text shows progress
     * as given.
     */
    fun setProgress(progress: Int) {
        this.progress = progress
        animator.setFloatValues(
            animatedProgress.toFloat(),
            MathUtils.clamp(progress, maxProgress)
        ) // 钳制到最大值
        animator.start()
    }

    /**
     * Used as a divisor for label values and positions, so it must be positive; the change shows
     * on the next draw.
     */
    fun setStep(step: Int) {
        this.step = step
    }
}
