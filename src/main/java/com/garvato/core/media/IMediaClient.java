package com.garvato.core.media;

import com.garvato.core.ICoreClient;

/**
 * 媒体网络操作管理器
 *
 */
public interface IMediaClient extends ICoreClient{

}
