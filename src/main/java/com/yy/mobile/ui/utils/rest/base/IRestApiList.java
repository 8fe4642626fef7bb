/*
 * Declares a source that supplies the REST API entries making up a composite interface.
 */
package com.yy.mobile.ui.utils.rest.base;

import java.util.List;

/**
 * 复合接口内容接口
 *
 */
public interface IRestApiList {
	public List<RestApi> getList();
}
