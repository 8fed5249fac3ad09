/*
 * Adds a fixed top gap to every row of a RecyclerView, the first row included, and draws nothing
 * in it.
 */
package com.torsarex.www.adapter.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsarex.www.util.CommonUtils;

/**
 * Leaves a gap of space dp above each row of a list.
 */
public class RvSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public RvSpaceItemDecoration(Context context, int space) {
        // Converted to pixels once here, because getItemOffsets runs for every row and needs a
        // pixel value.
        this.space = (int) CommonUtils.dp2px(context, space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = space;
    }
}
