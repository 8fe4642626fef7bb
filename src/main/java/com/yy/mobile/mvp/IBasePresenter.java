/*
 * Lifecycle contract for a presenter that is started and later stopped.
 */
package com.yy.mobile.mvp;

public interface IBasePresenter {
    public void start();
    public void stop();
}
