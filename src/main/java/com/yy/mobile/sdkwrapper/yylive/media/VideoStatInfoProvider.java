/*
 * Supplies anchor and audience video statistics strings, read from the VideoDataStat singleton on
 * each request, to VideoHiidoStatInfo once register installs this object as its provider.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.duowan.mobile.mediaproxy.IGetVideoHiidoStatInfo;
import com.duowan.mobile.mediaproxy.VideoHiidoStatInfo;
import com.yy.mediaframework.stat.VideoDataStat;

public class VideoStatInfoProvider implements IGetVideoHiidoStatInfo {
    @Override
    public String onGetVideoAnchorStatInfo() {
        return VideoDataStat.getInstance().getAnchorVideoData();
    }

    @Override
    public String onGetVideoAudienceStatInfo() {
        return VideoDataStat.getInstance().getAudienceVideoData();
    }

    public void register() {
        VideoHiidoStatInfo.getInstance().setmIGetVideoHiidoStatInfo(this);
    }
}
