package com.yy.mobile.ui.gift.hotball.core;

import com.garvato.core.ICoreClient;

/**
 * 爆款直冲banner  core层接口
 */
public interface IHotBallClient extends ICoreClient {
}
