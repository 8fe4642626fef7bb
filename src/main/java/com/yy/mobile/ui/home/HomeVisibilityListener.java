/*
 * The callback pair is invoked when the home screen becomes shown and when it becomes hidden.
 */
package com.yy.mobile.ui.home;

public interface HomeVisibilityListener {
    void onHomeShown();

    void onHomeHidden();
}
