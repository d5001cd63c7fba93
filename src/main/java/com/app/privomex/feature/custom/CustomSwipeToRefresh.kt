/*
 * Makes a SwipeRefreshLayout stop taking over a gesture once the finger has moved sideways more
 * than the system touch slop, so children can handle horizontal drags.
 */
package com.app.foodmandu.feature.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class CustomSwipeToRefresh(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {

    val mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    var mDownX = 0f

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // The x position at touch down is the reference point for the sideways check below.
            MotionEvent.ACTION_DOWN -> mDownX = event.x
            // Let horizontal drags pass to the children instead of starting a refresh
            MotionEvent.ACTION_MOVE -> if (abs((event.x - mDownX).toDouble()).toFloat() > mTouchSlop) {
                // Only horizontal distance is checked, so a diagonal drag that goes past the slop
                // sideways is also left to the children.
                return false
            }
        }
        return super.onInterceptTouchEvent(event)
    }

}
