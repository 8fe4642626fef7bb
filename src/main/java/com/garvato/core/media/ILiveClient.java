package com.garvato.core.media;

import com.garvato.core.ICoreClient;

/**
 * 直播频道管理类
 *
 */
public interface ILiveClient extends ICoreClient{

}
