/*
 * Rule that stores one typed RestParam and exposes it through the untyped getParam and setParam.
 */
package com.yy.mobile.ui.utils.rest.base;

public abstract class ParamRestRule<T extends RestParam> extends RestMatchRule {
    private T mParam;

    @Override
    public Object getParam() {
        return currentParam();
    }

    @Override
    public void setParam(Object param) {
        // The cast is unchecked; after erasure it only checks that the object is a RestParam.
        setCurrentParam((T) param);
    }

    public void setCurrentParam(T param) {
        mParam = param;
    }

    public T currentParam() {
        return mParam;
    }
}
