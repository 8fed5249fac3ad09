/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, com.contrarywind.view), which no registry here serves: a
 * small stand-in written from the app's calls.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of options: five rows, the chosen one in the middle between two lines. Dragging turns the wheel row by
 * row; a tap on a row above or below the middle turns that row into the middle.
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private List<?> items = new ArrayList<>();
    private int currentItem;
    private float lineSpacingMultiplier = 1.6f;
    private float lastY;
    private float dragOffset;
    private float dragDistance;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setItems(List<?> items) {
        this.items = items;
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
        invalidate();
    }

    private float rowHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : items) {
            widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight() + (int) paint.getTextSize();
        int height = (int) (rowHeight() * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, paint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, paint);
        float baseline = -(paint.ascent() + paint.descent()) / 2;
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(String.valueOf(items.get(index)), centerX, centerY + i * row + dragOffset + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float row = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                dragDistance += Math.abs(event.getY() - lastY);
                lastY = event.getY();
                while (dragOffset > row / 2 && currentItem > 0) {
                    currentItem--;
                    dragOffset -= row;
                }
                while (dragOffset < -row / 2 && currentItem < items.size() - 1) {
                    currentItem++;
                    dragOffset += row;
                }
                break;
            // On lift the wheel only settles on the nearest whole row and stops there, unlike the
            // library's WheelView, which keeps turning with inertia after a fast swipe.
            case MotionEvent.ACTION_UP:
                if (dragDistance < touchSlop) {
                    int rows = Math.round((event.getY() - getHeight() / 2f) / row);
                    currentItem = Math.max(0, Math.min(items.size() - 1, currentItem + rows));
                }
                dragOffset = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                break;
        }
        invalidate();
        return true;
    }
}
