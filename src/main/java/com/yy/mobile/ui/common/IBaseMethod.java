package com.yy.mobile.ui.common;

/**
 * The set-up steps a screen runs while it is created (its onCreate / onActivityCreated calls them):
 * find its views, load its first data, hook its listeners.
 */
public interface IBaseMethod {
    void injectView();

    void setListener();

    void init();
}
