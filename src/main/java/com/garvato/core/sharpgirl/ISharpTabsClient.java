/*
 * Callback interface that delivers tab lists by type, praise results with the new count and image
 * id, unread message counts, and two loosely typed Object payloads.
 */
package com.garvato.core.sharpgirl;

import com.garvato.core.ICoreClient;
import com.garvato.core.live.gson.SharpTabsInfo;

import java.util.List;

public interface ISharpTabsClient extends ICoreClient {

    void onIsRecommendShortCut(Object isRecommendShortCut);

    void onSharpTabs(int type, List<SharpTabsInfo> tabsList);

    /**
     * 点赞结果
     *
     * @param result
     * @param praiseNum
     */
    void onPraisePhoto(boolean result, int praiseNum, int imgId);

    void onQueryUnReadMessageCount(int count);

    void onSharpInfos(Object sharpInfos);
}
