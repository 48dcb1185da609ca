package com.cyvonix.quotes

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Turns touches on a view into horizontal swipes, single taps and double taps. Subclasses
 * override the callbacks they need; the others do nothing.
 */
open class OnSwipeTouchListener(ctx: Context?) : View.OnTouchListener {
    private lateinit var view: View
    private val gestureDetector = GestureDetector(ctx, GestureListener())

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        view = v
        gestureDetector.onTouchEvent(event)
        return true
    }

    open fun onSwipeLeft() {}

    open fun onSwipeRight() {}

    open fun onSingleTap(v: View) {}

    open fun onDoubleTap(v: View) {}

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        private val swipeThreshold = 100
        private val swipeVelocityThreshold = 100

        // Without true here the detector drops the rest of the gesture.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onSingleTap(view)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            this@OnSwipeTouchListener.onDoubleTap(view)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (e1 == null) return false
            val diffX = e2.x - e1.x
            val diffY = e2.y - e1.y
            // Only mostly horizontal, long and fast enough moves count as swipes.
            if (abs(diffX) > abs(diffY) && abs(diffX) > swipeThreshold && abs(velocityX) > swipeVelocityThreshold) {
                if (diffX > 0) onSwipeRight() else onSwipeLeft()
                return true
            }
            return false
        }
    }
}
