/*
 * Draws its text and left drawable as one block centred in the view's width by shifting the canvas
 * before the TextView draws itself, then restoring it.
 */
package com.torsarex.www.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text with its left drawable, the two together centred in the view's width.
 */
public class DrawCenterTextView extends AppCompatTextView {

    public DrawCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        float width = getPaint().measureText(getText().toString());
        if (left != null) width += left.getIntrinsicWidth() + getCompoundDrawablePadding();
        canvas.save();
        // Example: a 400-pixel view with a block width of 200 and a left padding of 10 shifts by
        // 90. Starting from the left padding, this puts the block at 100 from the left edge.
        canvas.translate((getWidth() - width) / 2 - getPaddingLeft(), 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
