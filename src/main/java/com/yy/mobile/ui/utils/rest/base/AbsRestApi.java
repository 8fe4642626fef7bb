/*
 * Holds one typed parameter object for a REST API entry and exposes it untyped through the base
 * class's object getter and setter.
 */
package com.yy.mobile.ui.utils.rest.base;

/**
 * 基类接口实现，带参数接口
 */
public abstract class AbsRestApi<T extends RestParam> extends RestApi {
	private T mParam;

	@Override
	public void setParamFromObject(Object object) {
		setParams((T) object);
	}

	@Override
	public Object getParamAsObject() {
		return getParam();
	}

	public void setParams(T param) {
		mParam = param;
	}

	public T getParam() {
		return mParam;
	}
}
