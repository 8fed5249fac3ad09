package com.torsarex.www.util;

import android.os.CountDownTimer;

/** A countdown (the time left to pay) that a screen starts and cancels. */
public abstract class CountDownTimeUtils extends CountDownTimer {

    public CountDownTimeUtils(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
