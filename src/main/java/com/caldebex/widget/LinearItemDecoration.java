package com.caldebex.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of size px below every row but the last; the list background shows through it.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    private int size;

    public LinearItemDecoration() {
        this(10);
    }

    public LinearItemDecoration(int size) {
        this.size = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, size);
        }
    }
}
