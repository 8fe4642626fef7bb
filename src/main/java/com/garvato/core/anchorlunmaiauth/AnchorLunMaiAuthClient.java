package com.garvato.core.anchorlunmaiauth;

import com.garvato.core.ICoreClient;

/**
 * 锚点轮麦-主播状态同步
 */
public interface AnchorLunMaiAuthClient extends ICoreClient {

    /**
     * 检查是否可以连麦上麦, 或轮麦的情况变化, 主要是认证卡、在线时长、在线状态等。
     * @param isSuccess 是否成功
     * @param authInfo  轮麦认证信息
     */
    void onAnchorLunMaiAuth(boolean isSuccess, AnchorLunMaiAuthInfo authInfo,boolean isActiveSync) ;

}
