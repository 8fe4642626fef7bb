/*
 * Contract for a notice: give it data, check canShow, then show its root view.
 */
package com.duowan.makefriends.home.toast.friendtoast;

import android.view.View;

public interface IToast<T> {
    View getRootView();

    void setData(T data);

    boolean canShow();

    void show();
}
