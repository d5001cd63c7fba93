/*
 * Click listener that reads the food's comment at click time and passes it, with the stored
 * context, to CartItemViewHolder.showComment; the private mode decides whether nulls are filtered
 * out first.
 */
package app.callbacks3

import android.content.Context
import android.view.View

import com.app.foodmandu.model.Food
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemViewHolder

/**
 * Shows the food's comment; mode 0 only does so when both the comment and the context are present.
 */
class CartItemClickListener private constructor(private val mode: Int, private val food: Food, private val context: Context?, private val cartItemViewHolder: CartItemViewHolder) : View.OnClickListener
{
    // Parameter order alone picks the mode: food first gives mode 0, and view holder first gives
    // mode 1, which passes the comment and context on even when either is null.
    constructor(food: Food, context: Context?, cartItemViewHolder: CartItemViewHolder) : this(0, food, context, cartItemViewHolder)

    constructor(cartItemViewHolder: CartItemViewHolder, food: Food, context: Context?) : this(1, food, context, cartItemViewHolder)

    override fun onClick(view: View)
    {
        val text = food.comment
        when (mode) {
            0 -> {
                if (text != null && context != null) {
                    CartItemViewHolder.showComment(context, text)
                }
            }
            else -> {
                CartItemViewHolder.showComment(context, text)
            }
        }
    }
}
