/*
 * Reserves size pixels after every child of a RecyclerView and paints that gap with the color
 * resource color_F5F5F5. getItemOffsets makes the room and onDraw fills exactly that strip for
 * each child currently laid out, so the two must keep the same orientation test and the same size.
 */
package com.torsarex.www.adapter.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsarex.www.R;

/**
 * A line of size pixels between the rows of a list (below each row for VERTICAL, right of it for HORIZONTAL).
 */
public class BravhListDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public BravhListDivider(Context context, int orientation, int size) {
        this.orientation = orientation;
        this.size = size;
        // The color is resolved once from the context given here, and size is used as raw pixels,
        // not converted from dp.
        paint.setColor(ContextCompat.getColor(context, R.color.color_F5F5F5));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL, not only HORIZONTAL, takes the right-hand gap.
        if (orientation == LinearLayoutManager.VERTICAL) outRect.set(0, 0, 0, size);
        else outRect.set(0, 0, size, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
