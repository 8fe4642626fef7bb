package com.garvato.core.ent.v2;

import com.garvato.core.CoreApi;

/**
 * 获取频道相关数据
 *
 */
public interface EntChannelInfo extends CoreApi {

    /**
     * 获取频道子级业务sid
     * @return sid
     */
    long getChannelInfoSubSid();

    /**
     * 获取频道顶级业务sid
     * @return sid
     */
    long getChannelInfoTopSid();
}
