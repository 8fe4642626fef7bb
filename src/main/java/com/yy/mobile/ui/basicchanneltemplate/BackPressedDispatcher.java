/*
 * Registration returns an int id, and cancel takes that id to unregister.
 */
package com.yy.mobile.ui.basicchanneltemplate;

/**
 * 用来分发后退键监听给childFragment
 */
public interface BackPressedDispatcher {

    int careBackPressed(BackPressedListener listener);

    void cancel(int id);

}
