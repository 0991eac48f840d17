/*
 * Draws a horizontally scrolling chart of integer samples, one column per sample, as points joined
 * by segments over a grid with value and column labels. Samples enter through addSample, and
 * appendPoint recomputes the vertical scale, the left margin and the scroll limit into fields that
 * every draw method then reads. Touch input scrolls the chart, flings it through an OverScroller
 * that computeScroll advances, and selects a point after a short press. The View's selected flag
 * marks user interaction: while it is set, new samples no longer pull the chart to the newest
 * column. resetView hides the series and blocks touch until the next sample clears the old values.
 */
package com.bradafen.meter.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller

import app.common.TextSizes
import app.common.drawCenteredText

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

import m5.TextEnds

class WaveformChartView(context: Context, attrs: AttributeSet?): View(context, attrs) {

    /**
     * onPointSelected gets the stored Float sample truncated to Int, and onUserScroll fires on
     * every up or cancel and on each move once the finger has passed the touch slop.
     */
    interface Callback {
        fun onUserScroll()
        fun onPointSelected(value: Int)
    }

    /**
     * Read only on the first move event, when a context is surely attached.
     */
    private val touchSlop = lazy { ViewConfiguration.get(context).scaledTouchSlop }

    var callback: Callback? = null


    private val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#EAEAEA")
        strokeWidth = TextSizes.dp(1).toFloat()
    }

    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#EAEAEA")
        strokeWidth = TextSizes.dp(1).toFloat()
        style = Paint.Style.STROKE
    }

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#66000000")
        textSize = TextSizes.sp(10).toFloat()
        textAlign = Paint.Align.RIGHT
    }

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#3CA6A6")
        strokeWidth = TextSizes.dp(2).toFloat()
        style = Paint.Style.FILL
    }

    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#2B8E8E")
        style = Paint.Style.FILL
    }

    private val centerLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#000000")
        textAlign = Paint.Align.CENTER
        textSize = TextSizes.sp(14).toFloat()
    }


    private val axisPadding = TextSizes.dp(4)
    private val values = mutableListOf<Float>()
    private val clipRect = RectF()
    private var originX = 0f
    private var topY = 0f
    private var bottomY = 0f
    /**
     * Number of stepWidth bands between bottomY and topY, less one; valueRange is the value at the
     * top of those bands.
     */
    private var gridCount = 0
    private var valueRange = 100
    /**
     * Index into values of the touched point, or -1 for none; it is drawn only while
     * selectionActive is true.
     */
    private var selectedIndex = -1
    private var lastTouchX = 0f
    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    private val pointRadius = TextSizes.dp(2).toFloat()
    private val stepWidth = TextSizes.dp(24)
    private var selectionActive = false

    private var resetPending = false

    private var maxScroll = 0f
    /**
     * Half a column, so each touch x lies within reach of at most two points, and the hit-test
     * loops take the lower index on a tie.
     */
    private val touchTolerance = stepWidth / 2

    private val scroller = OverScroller(context)
    private var downX = 0f
    private var scrollOffset = 0f
    private var velocityTracker: VelocityTracker? = null


    /**
     * Runs 200 ms after a down unless a move past the slop or a new down cancels it, so only a
     * held touch selects a point.
     */
    private val selectRunnable = Runnable {
        if (selectedIndex in values.indices && !resetPending) {
            selectionActive = true
            callback?.onPointSelected(values[selectedIndex].toInt())
        }
    }

    /**
     * Clearing the View's selected flag lets appendPoint resume following the newest sample.
     */
    private val deselectRunnable = Runnable {
        isSelected = false
    }

    /**
     * Called by the framework for each frame that invalidate requests, so the fling advances one
     * frame per draw.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.currX.toFloat().coerceIn(0f, maxScroll)
            removeCallbacks(deselectRunnable)
            // On the frame where the fling ends, the chart waits 500 ms before following new
            // samples again; earlier frames keep pushing that delay back.
            if (scroller.isFinished) {
                postDelayed(deselectRunnable, 500)
            }
            invalidate()

        }
    }

    /**
     * A pending reset drops the old series here, so the first new sample starts a fresh chart.
     */
    fun addSample(value: Int) {
        if (resetPending) {
            values.clear()
            resetPending = false
        }
        // bottomY stays 0 until onSizeChanged runs, and the scale needs it, so the point is added
        // after layout.
        if (bottomY == 0f) {
            post { appendPoint(value) }
        } else appendPoint(value)
    }

    fun appendPoint(value: Int) {
        values.add(value.toFloat())
        topY = TextSizes.dp(8).toFloat()
        // For 200 dp between bottomY and topY and a 24 dp step, ceil(8.33) - 1 gives 8 grid bands.
        gridCount = ceil((bottomY - topY) / stepWidth).toInt() - 1
        valueRange = niceStep(values.maxOrNull() ?: 1f, gridCount)
        // The margin left of the axis fits the top value label, the widest in most cases, plus
        // spacing.
        originX = labelPaint.measureText(valueRange.toString()) + TextSizes.dp(20) + axisPadding

        // Leaves half a column past the last point; for 10 samples, a 48 px step, a 400 px width
        // and originX 80, the limit is 9.5 * 48 - 400 + 80 = 136.
        maxScroll = max(0f, (values.size - 0.5f) * stepWidth - width + originX)
        // During interaction the user's position is kept, clamped to the new limit; otherwise the
        // chart jumps to show the newest point.
        if (isSelected) {
            scrollOffset = min(scrollOffset, maxScroll)
        } else {
            scrollOffset = maxScroll
        }
        invalidate()
    }

    /**
     * Returns the smallest of 1, 2, 5 or 10 times a power of ten (1 or more, so each grid line is a
     * whole number), multiplied by divisions, that reaches max. For max 37 and 4 divisions: base
     * 9.25, pow 1, candidates 4, 8, 20, 40, so the result is 40 and each grid line is 10.
     */
    private fun niceStep(max: Float, divisions: Int): Int {
        // Guards log10 against zero or negative input and avoids a division by zero when the view
        // is too short for any grid line; readings of 0 still get one unit a grid line.
        if (max <= 0f || divisions <= 0) return divisions.coerceAtLeast(1)
        val base = max / divisions
        val exp = floor(log10(base.toDouble())).toInt().coerceAtLeast(0)
        val pow = 10.0.pow(exp).toFloat()
        listOf(1f, 2f, 5f, 10f).forEach { factor ->
            val candidate = factor * pow * divisions
            if (candidate >= max) return candidate.toInt()
        }
        return (pow * 10f * divisions).toInt()
    }




    private fun drawAxes(canvas: Canvas) {

        // vertical axis
        canvas.drawLine(originX, topY, originX, bottomY, axisPaint)
        // horizontal axis
        canvas.drawLine(
            originX - axisPaint.strokeWidth / 2,
            bottomY,
            width.toFloat(),
            bottomY,
            axisPaint
        )
    }

    private fun drawPoints(canvas: Canvas) {
        // First column whose x is at or right of the axis; earlier columns are scrolled out of
        // view.
        val iStart = ceil(scrollOffset / stepWidth).toInt()
        for (i in iStart until values.size) {
            val cx = originX - scrollOffset + i * stepWidth
            // The value's share of valueRange scales the gridCount bands of height: 30 of 40 over
            // 4 bands of 48 px sits 144 px above bottomY.
            val cy = bottomY - (values[i] / valueRange) * stepWidth * gridCount
            canvas.drawCircle(
                cx,
                cy,
                pointRadius,
                linePaint
            )
            if (selectedIndex == i && selectionActive) {
                // label position for the selected point is computed, but no label is drawn
                val offset = TextSizes.dp(10)
                var ty = cy - offset
                if (cy - TextSizes.dp(10) < TextSizes.dp(10)) {
                    ty = cy + TextSizes.dp(10)
                }
            }
            // The loop stops after drawing the first point past the right edge, so the segment
            // into it still shows.
            if (cx > width) break
        }
    }

    private fun drawSegments(canvas: Canvas) {
        val iStart = ceil(scrollOffset / stepWidth).toInt()
        for (i in iStart until values.size) {
            val cx = originX - scrollOffset + i * stepWidth
            val cy = bottomY - (values[i] / valueRange) * stepWidth * gridCount
            // Each segment runs from the previous point, which may lie left of the axis; the clip
            // in onDraw cuts that part off.
            if (i - 1 >= 0) {
                val px = originX - scrollOffset + (i - 1) * stepWidth
                val py = bottomY - (values[i - 1] / valueRange) * stepWidth * gridCount
                canvas.drawLine(
                    px,
                    py,
                    cx,
                    cy,
                    linePaint
                )
            }
            if (cx > width) break
        }
    }

    private fun drawHighlight(canvas: Canvas) {
        // Drawn outside the clip and after the segments, so the enlarged circle sits on top.
        if (selectedIndex != -1 && selectionActive) {
            val cx = originX - scrollOffset + selectedIndex * stepWidth
            val cy =
                bottomY - (values[selectedIndex] / valueRange) * stepWidth * gridCount
            canvas.drawCircle(
                cx,
                cy,
                pointRadius * 3,
                selectedPaint
            )
        }
    }

    private fun drawGrid(canvas: Canvas) {
        labelPaint.textAlign = Paint.Align.RIGHT
        // Horizontal grid lines go up one stepWidth at a time from the horizontal axis, which
        // itself is skipped.
        var refY = bottomY
        val valueStep = valueRange / gridCount
        while (refY >= topY) {
            if (refY != bottomY) {
                canvas.drawLine(originX, refY, width.toFloat(), refY, gridPaint)
            }
            refY -= stepWidth
        }

        labelPaint.textAlign = Paint.Align.CENTER
        var refX = originX - scrollOffset
        // the first step jumps to the first visible column, later steps advance one column
        var startIndex = ceil(scrollOffset / stepWidth).toInt() * stepWidth
        while (true) {
            refX += startIndex
            if (!(refX < scrollOffset + width)) return
            if (refX != originX + scrollOffset) {
                canvas.drawLine(refX, topY, refX, bottomY, gridPaint)
            }
            startIndex = stepWidth
        }
    }

    private fun drawLabels(canvas: Canvas) {
        labelPaint.textAlign = Paint.Align.RIGHT
        var refY = bottomY
        var refValue = 0
        // valueRange is a multiple of gridCount when niceStep computed it, so for 40 over 4 bands
        // the labels read 0, 10, 20, 30, 40.
        val valueStep = valueRange / gridCount

        while (refY >= topY) {
            val  value = String.format("%d", refValue)

            canvas.drawCenteredText(
                value,
                originX - axisPadding,
                refY,
                labelPaint
            )
            refY -= stepWidth
            refValue += valueStep
        }

        labelPaint.textAlign = Paint.Align.CENTER
        // Column labels show each sample's index counted from the first sample, centred below the
        // axis under its column.
        var startIndex = ceil(scrollOffset / stepWidth).toInt()
        var startX = originX - scrollOffset + stepWidth * startIndex
        while (startX < scrollOffset + width) {
            val currentX = originX - scrollOffset + startIndex * stepWidth
            val currentY = bottomY + TextSizes.dp(7)
            if (startX != originX + scrollOffset) {
                canvas.drawCenteredText(
                    counts(startIndex),
                    currentX,
                    currentY + axisPadding,
                    labelPaint
                )
            }
            startX += stepWidth
            startIndex += 1
        }
    }

    private fun counts(count: Int): String {
        val value = count.toString()
        if (value.length > 3) {
            // Counts longer than three digits are shortened to their first digit and last two digits around an ellipsis
            // so they fit in one column.
            return "${TextEnds.firstChar(value)}...${TextEnds.lastTwoChars(value)}"
        } else return value
    }

    /**
     * With no samples nothing is drawn, not even the axes.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (values.isEmpty()) return
        // The point clip reaches a little left of the axis so a circle at the axis is not cut in
        // half, while segments clip at the axis line's edge.
        val clipMargin = pointRadius / 2 + linePaint.strokeWidth
        clipRect.left = originX - axisPaint.strokeWidth / 2 - clipMargin
        clipRect.right = width.toFloat()
        clipRect.top = 0f
        clipRect.bottom = height.toFloat()
        drawAxes(canvas)
        drawGrid(canvas)
        canvas.save()
        canvas.clipRect(clipRect)
        // During a pending reset the series is hidden, but axes, grid and labels still draw from
        // the old scale.
        if (!resetPending) drawPoints(canvas)
        canvas.restore()
        clipRect.left = originX - axisPaint.strokeWidth / 2
        canvas.save()
        canvas.clipRect(clipRect)
        if (!resetPending) drawSegments(canvas)
        canvas.restore()
        if (!resetPending) drawHighlight(canvas)
        // Labels draw last and unclipped, since the value labels sit in the margin left of the
        // axis.
        drawLabels(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Leaves 16 dp plus padding below the axis for the column labels; the scale is only
        // recomputed when the next sample arrives.
        bottomY = h - TextSizes.dp(16).toFloat() - axisPadding
    }

    private val minTouchSlop: Int
        get() = touchSlop.value

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches are consumed but ignored until a new sample ends the reset.
        if (resetPending) return true
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (event.getPointerId(event.actionIndex) != activePointerId && activePointerId != MotionEvent.INVALID_POINTER_ID) {
                    return true
                }
                activePointerId = event.getPointerId(event.actionIndex)
                velocityTracker?.recycle()
                velocityTracker = VelocityTracker.obtain()
                velocityTracker?.addMovement(event)
                // Marks interaction, so appendPoint stops jumping to the newest sample while the
                // finger is down.
                isSelected = true
                val x = event.x
                selectedIndex = -1
                for (i in values.indices) {
                    val cx = originX - scrollOffset + i * stepWidth
                    if (abs(x - cx) <= touchTolerance) {
                        selectedIndex = i
                        break
                    }
                }
                lastTouchX = event.x
                downX = event.x
                // A touch stops a running fling in place.
                if (!scroller.isFinished) scroller.abortAnimation()
                invalidate()
                removeCallbacks(selectRunnable)
                removeCallbacks(deselectRunnable)
                postDelayed(selectRunnable, 200)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (event.getPointerId(event.actionIndex) != activePointerId) return true
                velocityTracker?.addMovement(event)
                val x = event.x
                // The selection follows the finger only over a point; between points the last hit
                // is kept.
                for (i in values.indices) {
                    val cx = originX - scrollOffset + i * stepWidth
                    if (abs(x - cx) <= touchTolerance) {
                        selectedIndex = i
                        break
                    }
                }
                // Dragging left gives a positive dx and scrolls toward newer samples.
                val dx = lastTouchX - event.x
                // Measured from the down position, so once past the slop every later move counts
                // as a scroll.
                val moved = abs(downX - event.x) > minTouchSlop
                lastTouchX = event.x
                scrollOffset = (scrollOffset + dx).coerceIn(0f, maxScroll)
                if (moved) {
                    removeCallbacks(selectRunnable)
                    selectionActive = false
                    callback?.onUserScroll()
                }

                invalidate()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (event.getPointerId(event.actionIndex) != activePointerId) return true
                // Lifting the finger clears the selection, so the highlight disappears on the next
                // draw.
                selectedIndex = -1
                velocityTracker?.addMovement(event)
                velocityTracker?.computeCurrentVelocity(1000)
                val velocityX = velocityTracker?.xVelocity ?: 0f
                if (abs(velocityX) > 100) {
                    // Velocity is in px per second; it is negated because a leftward swipe must
                    // raise scrollOffset, and the fling is bounded to 0 through maxScroll.
                    scroller.fling(scrollOffset.toInt(), 0, -velocityX.toInt(), 0, 0, maxScroll.toInt(), 0, 0)
                    invalidate()
                }
                velocityTracker?.recycle()
                velocityTracker = null
                removeCallbacks(deselectRunnable)
                removeCallbacks(selectRunnable)
                postDelayed(deselectRunnable, 500)
                callback?.onUserScroll()
                return true
            }
        }
        return true
    }

    /**
     * The old values stay in the list until the next addSample clears them; until then drawing of
     * the series and touch are suspended.
     */
    fun resetView() {
        resetPending = true
        // A selection belongs to the old series, so it goes with it.
        selectedIndex = -1
        selectionActive = false
        scrollOffset = 0f
        invalidate()
    }
}
