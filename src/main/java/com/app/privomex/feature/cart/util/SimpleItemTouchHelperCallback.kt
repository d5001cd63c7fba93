package com.app.foodmandu.feature.cart.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R

/**
 * Drags rows up and down and swipes them away for [adapter]. [swipeDirection] 0 swipes both ways,
 * 1 only to the start, 2 only to the end. A dragged row is dimmed until it is dropped; a swiped row
 * is put back and its removal is left to [adapter] (which asks first).
 */
class SimpleItemTouchHelperCallback(private val adapter: ItemTouchHelperAdapter, private val context: Context) :
    ItemTouchHelper.Callback() {

    var swipeDirection = 0

    private val swipePaint = Paint().apply { color = ContextCompat.getColor(context, R.color.basket_swipe_delete) }

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = true

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags = when (swipeDirection) {
            1 -> ItemTouchHelper.START
            2 -> ItemTouchHelper.END
            else -> ItemTouchHelper.START or ItemTouchHelper.END
        }
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        adapter.onItemMove(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.absoluteAdapterPosition
        // The row comes back at once; it goes only when the removal is confirmed.
        viewHolder.bindingAdapter?.notifyItemChanged(position)
        adapter.onItemDismiss(position)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder?.itemView?.alpha = DRAG_ALPHA
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.alpha = 1f
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX != 0f) {
            val item = viewHolder.itemView
            // The uncovered part of the row shows the delete colour.
            if (dX > 0) {
                c.drawRect(item.left.toFloat(), item.top.toFloat(), item.left + dX, item.bottom.toFloat(), swipePaint)
            } else {
                c.drawRect(item.right + dX, item.top.toFloat(), item.right.toFloat(), item.bottom.toFloat(), swipePaint)
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    private companion object {
        const val DRAG_ALPHA = 0.7f
    }
}
