/*
 * Something that lets a CacheHeaderPolicy be set and read back.
 */
package com.yy.mobile.http;

public interface CachePolicyHolder {
    public void setCachePolicy(CacheHeaderPolicy requestCachePolicy);

    public CacheHeaderPolicy getCachePolicy();
}
