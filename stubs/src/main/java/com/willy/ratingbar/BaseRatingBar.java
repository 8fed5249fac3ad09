/*
 * Stand-in for SimpleRatingBar (com.willy.ratingbar), which no registry here serves: a small stand-in written from
 * the app's calls.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of stars (android:numStars, 5 by default) of which the first rating ones (android:rating) are filled. A
 * touch on a star sets the rating to that star and reports it to the listener as coming from the user; setRating
 * reports it as not.
 */
public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float spacing;
    private int numStars = 5;
    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = 4 * getResources().getDisplayMetrics().density;
        // This stub reads only android:numStars and android:rating. The library reads its own srb_
        // attributes instead, such as srb_numStars and srb_rating, along with star sizes and
        // drawables.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.numStars, android.R.attr.rating});
        numStars = a.getInt(0, numStars);
        rating = a.getFloat(1, 0);
        a.recycle();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    /**
     * The value is kept as given, with no clamping, and the listener always hears of it. The
     * library keeps the rating between its minimum and numStars.
     */
    public void setRating(float rating) {
        changeRating(rating, false);
    }

    private void changeRating(float rating, boolean fromUser) {
        this.rating = rating;
        invalidate();
        if (listener != null) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        int width = (int) (numStars * size + (numStars - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float starSize() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        for (int i = 0; i < numStars; i++) {
            float left = getPaddingLeft() + i * (size + spacing);
            star.reset();
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 2 + p * Math.PI / 5;
                float radius = p % 2 == 0 ? size / 2 : size / 5;
                float x = left + size / 2 + (float) (radius * Math.cos(angle));
                float y = getPaddingTop() + size / 2 - (float) (radius * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            // Stars are drawn as paths in two fixed colours, each wholly filled or empty. For
            // example, a rating of 2.5 fills the first three stars. The library draws drawables
            // and can fill part of a star.
            paint.setColor(i < rating ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
            canvas.drawPath(star, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int touched = (int) ((event.getX() - getPaddingLeft()) / (starSize() + spacing)) + 1;
            float newRating = Math.max(1, Math.min(numStars, touched));
            if (newRating != rating) {
                changeRating(newRating, true);
            }
        }
        return true;
    }
}
