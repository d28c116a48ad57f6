// Replacement written for this project for the swipe-reveal-layout library, which no registry
// serves here: a row whose main panel slides aside to show its actions panel.
package com.chauthai.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * The first child is the actions panel, kept at the end edge under the second child, the main
 * panel. Swiping the main panel towards the start (or [open]) uncovers the actions; swiping it back
 * (or [close]) covers them again.
 */
class SwipeRevealLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** True when the actions panel is shown, or the main panel is settling there. */
    var isOpened = false
        private set(value) {
            field = value
            onOpenedChanged?.invoke(value)
        }

    /** Told of each open or close; ViewBinderHelper keeps the row's state with it. */
    internal var onOpenedChanged: ((Boolean) -> Unit)? = null

    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    /** The main panel's left edge, as the last drag or slide left it. */
    private var mainLeft = 0

    private val actions: View? get() = getChildAt(0)
    private val main: View? get() = getChildAt(1)
    private fun targetLeft(open: Boolean) = paddingLeft - if (open) actions?.measuredWidth ?: 0 else 0

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child === main

        override fun getViewHorizontalDragRange(child: View) = actions?.measuredWidth ?: 0

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
            left.coerceIn(targetLeft(true), targetLeft(false))

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            mainLeft = left
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // A fling decides; a slow release opens past halfway.
            val open = xvel < -minFlingVelocity ||
                (xvel <= minFlingVelocity && releasedChild.left < (targetLeft(true) + targetLeft(false)) / 2)
            isOpened = open
            dragHelper.settleCapturedViewAt(targetLeft(open), releasedChild.top)
            ViewCompat.postInvalidateOnAnimation(this@SwipeRevealLayout)
        }
    })

    fun open(animated: Boolean) = moveTo(true, animated)

    fun close(animated: Boolean) = moveTo(false, animated)

    private fun moveTo(open: Boolean, animated: Boolean) {
        isOpened = open
        val main = main ?: return
        if (animated) {
            dragHelper.smoothSlideViewTo(main, targetLeft(open), main.top)
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            dragHelper.abort()
            main.offsetLeftAndRight(targetLeft(open) - main.left)
            mainLeft = main.left
        }
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val actions = actions ?: return
        val end = width - paddingRight
        actions.layout(end - actions.measuredWidth, actions.top, end, actions.bottom)
        val main = main ?: return
        // While a finger or a slide moves it, the main panel stays where that left it.
        if (dragHelper.viewDragState == ViewDragHelper.STATE_IDLE) mainLeft = targetLeft(isOpened)
        main.offsetLeftAndRight(mainLeft - main.left)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }
}
