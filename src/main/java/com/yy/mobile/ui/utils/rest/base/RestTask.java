/*
 * Runnable that also carries a parameter of type T through a getter and setter.
 */
package com.yy.mobile.ui.utils.rest.base;

public interface RestTask<T> extends Runnable{
    T getParam();
    void setParam(T param);
}
