package com.yy.mobile.util;

import android.os.CountDownTimer;

/**
 * A countdown with ticks every interval until it finishes (see {@link CountDownTimer}).
 */
public abstract class CountDownTimer2 extends CountDownTimer {

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
