/*
 * A text button that disables itself on start() and runs a 60-second CountDownTimer that ticks
 * each second, showing the seconds left. At the end it enables itself with a resend label. The
 * timer is cancelled when the view leaves the window, so its callbacks stop updating a detached
 * view.
 */
package com.torsarex.www.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "get code" button: after start() it counts down 60 seconds, disabled, then offers to send again.
 */
public class CountDownTimerButton extends AppCompatTextView {
    private CountDownTimer timer;

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        setEnabled(false);
        timer = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59,990 ms left shows 60 and 1,500 ms left shows 2.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText("重新获取");
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) timer.cancel();
    }
}
