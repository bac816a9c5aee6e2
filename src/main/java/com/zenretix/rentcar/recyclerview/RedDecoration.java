package com.zenretix.rentcar.recyclerview;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of the red packet cards: 10dp above each card and at its sides.
 */
public class RedDecoration extends RecyclerView.ItemDecoration {
    /**
     * Uses the system density, so 10dp is 30px at density 3. There is no bottom gap below a card.
     */
    private final int space = (int) (10 * Resources.getSystem().getDisplayMetrics().density);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, 0);
    }
}
