/*
 * Operations for fetching and submitting anchor tags over Ent, stepping through fetched tag pages,
 * and loading anchor and live-room labels over HTTP.
 */
package com.garvato.core.anchortag;

import com.garvato.core.CoreApi;

import java.util.List;

public interface AnchorTagCore extends CoreApi {
    void requestAnchorTag(long anchorId);

    void requestAnchorTagInput(long anchorId, boolean isInput, List<String> tags);

    List<String> getNextTagPage();

    // 获取主播标签
    void requestAnchorLabels(long anchorId);

    // 获取直播间标签
    void requestLiveLabelData(long channelId);

    List<String> getLiveLabels();
}
