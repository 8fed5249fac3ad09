/*
 * Draws a horizontal divider above every item of a RecyclerView except adapter position 0.
 * `getItemOffsets` reserves the gap and `onDraw` fills exactly that gap with the paint's color,
 * inset by the padding and margin. The setters return `this` so they can be chained.
 */
package com.torsarex.www.activity.kese;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyDecoration extends RecyclerView.ItemDecoration {

    private float mDividerHeight = 1;
    private Paint mPaint = new Paint();
    private float margin = 0;

    /**
     * Defaults are a gray, anti-aliased 1-pixel divider with no margin.
     */
    public MyDecoration() {
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.GRAY);
    }

    public MyDecoration setMargin(float v) {
        margin = v;
        return this;
    }

    public MyDecoration setColor(int v) {
        mPaint.setColor(v);
        return this;
    }

    public MyDecoration setDividerHeight(float dividerHeight) {
        mDividerHeight = dividerHeight;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The offset is cast to int, so a height of 1.5 reserves 1 pixel. The first item gets no
        // top offset.
        if(parent.getChildAdapterPosition(view) != 0){
            outRect.top = (int) mDividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Skipping position 0 here matches the offset rule, so no bar is drawn where no space
            // was reserved.
            if( parent.getChildAdapterPosition(child) != 0) {
                // Example: width 1080, no padding and margin 20 give a bar from x = 20 to 1060,
                // spanning the divider height just above the child's top.
                float top = child.getTop() - mDividerHeight;
                float left = parent.getPaddingLeft() + margin;
                float bottom = child.getTop();
                float right = parent.getWidth() - parent.getPaddingRight() - margin;
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
