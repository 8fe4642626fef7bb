/*
 * Blank activity that runs the urgent startup work before the base onCreate.
 */
package com.yy.mobile.ui;

import android.os.Bundle;

import com.yy.mobile.UrgentRun;

public class EmptyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UrgentRun.ensureUrgentRun();
        super.onCreate(savedInstanceState);
    }
}
