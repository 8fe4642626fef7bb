package com.garvato.core.livemusic;

import com.garvato.core.ICoreClient;

/**
 * 直播伴音相关接口
 */
public interface IMobileLiveMusicDbClient extends ICoreClient{
}
