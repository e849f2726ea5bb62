package com.bravitor.shoppingguide.util;

import android.os.CountDownTimer;

/**
 * The countdown of a rush item.
 */
public abstract class RushCountDownTimer extends CountDownTimer {

    public RushCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
