package com.garvato.core.live;

import com.garvato.core.ICoreClient;

/**
 * AppNotify Load
 */
public interface INotifyLoadClient extends ICoreClient{

    /**
     * on notify Load
     */
    void onNotifyLoad(boolean isShow);

}
