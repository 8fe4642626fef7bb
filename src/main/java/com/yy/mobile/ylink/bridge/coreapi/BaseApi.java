package com.yy.mobile.ylink.bridge.coreapi;

/**
 * Base of the APIs that one module puts into CoreApiManager for the others to use.
 */
public abstract class BaseApi {
}
