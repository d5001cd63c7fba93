/*
 * ViewPager2 page transformer that shrinks pages vertically as they move away from the centre; all
 * three kinds apply the same scale formula.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class StoreDetailPageTransformer implements ViewPager2.PageTransformer {
    public final int kind;

    @Override
    public final void transformPage(View page, float position) {
        switch (this.kind) {
            case 0:
                float minScale = 0.85F;
                float absPosition = Math.abs(position);
                // Scale is 1.0 at position 0 and 0.85 at position 1 or -1; position 0.5 gives 0.85
                // + 0.5 × 0.15 = 0.925.
                float newScale = minScale + (1 - absPosition) * 0.15F;
                page.setScaleY(newScale);
                return;
            case 1:
                page.setScaleY(0.85F + (1 - Math.abs(position)) * 0.15F);
                return;
            default:
                page.setScaleY(0.85F + (1 - Math.abs(position)) * 0.15F);
        }
    }

    public StoreDetailPageTransformer(int kind) {
        this.kind = kind;
    }
}
