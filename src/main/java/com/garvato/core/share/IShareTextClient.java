package com.garvato.core.share;

import com.garvato.core.ICoreClient;

/**
 *  分享Callback定义
 */
public interface IShareTextClient extends ICoreClient{

}
