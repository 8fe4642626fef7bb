package com.duowan.makefriends.home.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;

/**
 * 开心对消息房A/B Test 配置表
 */
@DontProguard(attribute = Attribute.ALL)
public class KxdXhRoomTestConfig {

    /**
     * Read as a plain int; this class does not limit it to 0–100.
     */
    public int percent;

}
