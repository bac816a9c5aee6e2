package com.zenretix.rentcar.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Half of space (px) around each item, so neighbouring grid items are space apart.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division means an odd space loses a pixel: space 9 gives 4 per side, so items
        // are 8 apart.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
