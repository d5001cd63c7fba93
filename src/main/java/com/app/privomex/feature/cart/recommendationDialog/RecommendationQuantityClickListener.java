/*
 * Changes the quantity stored on a recommendation view holder. Action 0 adds one and any other
 * action removes one. Each change is shown in the holder's quantity text when that view exists,
 * and is reported to the holder's listener with the absolute adapter position and the new
 * quantity.
 */
package com.app.foodmandu.feature.cart.recommendationDialog;

import android.view.View;
import android.widget.TextView;


public final class RecommendationQuantityClickListener implements View.OnClickListener {
    public final int action;
    public final RecommendationBasketViewHolder holder;

    public RecommendationQuantityClickListener(RecommendationBasketViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // The pre-increment stores the new count on the holder before it is shown. For
                // example, 2 becomes 3, and 3 is displayed and sent to onAddClicked.
                int quantity = ++holder.quantity;
                TextView quantityText = holder.quantityText;
                if (quantityText != null) {
                    quantityText.setText(String.valueOf(quantity));
                }
                holder.listener.onAddClicked(holder.getAbsoluteAdapterPosition(), holder.quantity);
                return;
            }
            default: {
                int quantity = holder.quantity;
                // the quantity never drops below zero
                if (quantity > 0) {
                    quantity--;
                    holder.quantity = quantity;
                    TextView quantityText = holder.quantityText;
                    if (quantityText != null) {
                        quantityText.setText(String.valueOf(quantity));
                    }
                    holder.listener.onMinusClicked(holder.getAbsoluteAdapterPosition(), holder.quantity);
                }
                return;
            }
        }
    }
}
