package com.torsarex.www.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torsarex.www.R;

/**
 * A TextView whose background is a rounded rectangle drawn from its XML attributes:
 * stv_solidColor (fill), stv_strokeColor and stv_strokeWidth (border), stv_radius (corners).
 * Without any of them the view keeps its android:background.
 */
public class ShapeTextView extends AppCompatTextView {

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
        if (a.getIndexCount() > 0) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(a.getColor(R.styleable.ShapeTextView_stv_solidColor, Color.TRANSPARENT));
            shape.setStroke(a.getDimensionPixelSize(R.styleable.ShapeTextView_stv_strokeWidth, 0),
                    a.getColor(R.styleable.ShapeTextView_stv_strokeColor, Color.TRANSPARENT));
            shape.setCornerRadius(a.getDimension(R.styleable.ShapeTextView_stv_radius, 0));
            setBackground(shape);
        }
        a.recycle();
    }
}
