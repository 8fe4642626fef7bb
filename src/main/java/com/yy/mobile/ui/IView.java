/*
 * View contract exposing its Context and a request to show loading.
 */
package com.yy.mobile.ui;

import android.content.Context;

public interface IView {
    Context getContext();

    void showLoading();
}
