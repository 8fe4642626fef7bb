/*
 * Callback that delivers the anchor list returned by a request for official channel info.
 */
package com.garvato.core.channelofficialInfo;

import com.yy.mobile.ui.channelofficialInfo.AnchorInfo;
import com.garvato.core.ICoreClient;

import java.util.List;

public interface IChannelOfficialInfoClient extends ICoreClient {
    void OnReqAnchorListRsp(List<AnchorInfo> anchors);

}
