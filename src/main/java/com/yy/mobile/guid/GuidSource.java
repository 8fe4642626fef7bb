package com.yy.mobile.guid;

/**
 * init() starts loading; getGuid() can return empty until a stored or generated value exists.
 */
public interface GuidSource {
    /**
     * 初始化
     */
    void init();

    /**
     * 获取GUID
     *
     * @return GUID
     */
    String getGuid();

}
