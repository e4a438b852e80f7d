/*
 * Subclasses decide, for each adapter position, which of the four sides get a gap. getItemOffsets
 * reserves size px on those sides, and onDraw fills the same gaps with the paint colour. Both
 * passes read the same boolean array in the order left, top, right, bottom.
 */
package com.caldebex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Offsets of size px on the sides that getItemSidesIsHaveOffsets names for each position
 * (left, top, right, bottom), painted in the given colour.
 */
public abstract class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int size;
    private Paint mPaint = new Paint();

    public GridItemDecoration(Context context, int size, int color) {
        this.size = size;
        mPaint.setColor(color);
    }

    /**
     * Must return at least four entries in the order left, top, right, bottom. Both the offset
     * pass and the draw pass call it, so it needs to give the same answer for a position each
     * time.
     */
    public abstract boolean[] getItemSidesIsHaveOffsets(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that has no adapter position, such as one being removed, gets no offsets from
        // this decoration.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        boolean[] sides = getItemSidesIsHaveOffsets(position);
        outRect.set(sides[0] ? size : 0, sides[1] ? size : 0, sides[2] ? size : 0, sides[3] ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean[] sides = getItemSidesIsHaveOffsets(position);
            int l = child.getLeft();
            int t = child.getTop();
            int r = child.getRight();
            int b = child.getBottom();
            if (sides[0]) c.drawRect(l - size, t, l, b, mPaint);
            if (sides[1]) c.drawRect(l, t - size, r, t, mPaint);
            if (sides[2]) c.drawRect(r, t, r + size, b, mPaint);
            // The bottom strip is widened by size on each side that also has a gap, so the corner
            // squares get filled. For example, with size 2 and left plus bottom set, it runs from
            // l-2 to r and covers the bottom-left corner.
            if (sides[3]) c.drawRect(l - (sides[0] ? size : 0), b, r + (sides[2] ? size : 0), b + size, mPaint);
        }
    }
}
