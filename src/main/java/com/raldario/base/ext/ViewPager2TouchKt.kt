/*
 * Helps nested scrolling views inside a ViewPager2 keep their gestures. One helper makes a
 * RecyclerView ask its parent not to intercept touches during a gesture. The other raises a
 * ViewPager2's swipe threshold by scaling its inner RecyclerView's touch slop through reflection.
 */
package com.raldario.base.ext

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * 告诉父容器不要拦截 RecyclerView 的触摸事件
 */
fun RecyclerView.preventParentIntercept() {
    isClickable = true

    this.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.action) {
                // On down and move, the direct parent is asked not to intercept, and ViewGroup
                // passes that request further up the tree.
                MotionEvent.ACTION_DOWN -> {
                    // 手指按下时
                    rv.parent?.requestDisallowInterceptTouchEvent(true);
                }

                MotionEvent.ACTION_MOVE -> {//移动时
                    rv.parent?.requestDisallowInterceptTouchEvent(true);
                }

                // The request is cleared on up or cancel, so parents can intercept the next
                // gesture again.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    rv.parent?.requestDisallowInterceptTouchEvent(false);
                }

                else -> {

                }
            }
            // Returning false leaves every event to the RecyclerView's normal handling.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }
    })

}


fun ViewPager2.scaleTouchSlop(scale: Float = 3f) {
    try {
        //Find the touch slop in the recyclerView
        @SuppressLint("PrivateApi")
        val childAt = this.getChildAt(0)
        // Assumes the first child is ViewPager2's internal RecyclerView. Otherwise the cast throws
        // and is caught below.
        val recyclerView = childAt as RecyclerView

        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        // For example, a slop of 8 with scale 3 becomes 24, so a drag must travel three times as
        // far before paging starts. The product is truncated by toInt.
        val touchSlopValue = touchSlopField[recyclerView] as Int

        // Multiply the touch slop by the scale value
        touchSlopField[recyclerView] = (touchSlopValue * scale).toInt()
    } catch (ignore: Exception) {
        // Any reflection failure leaves the slop unchanged and only prints the stack trace.
        ignore.printStackTrace()
    }
}

@JvmName("scaleTouchSlopOf")
fun scaleTouchSlop(viewPager: ViewPager2, scale: Float = 3f) = viewPager.scaleTouchSlop(scale)
