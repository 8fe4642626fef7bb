package com.garvato.core;

/**
 * CoreAPI(公共调用接口)
 */
public interface CoreApi {
}
