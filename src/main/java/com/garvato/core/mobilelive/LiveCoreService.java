package com.garvato.core.mobilelive;

import com.garvato.core.CoreApi;

import java.util.List;

/**
 * The mobile-live service of the ym profile/moment screens: a user's live state, replays and
 * channel; answers arrive through the mobile-live clients.
 */
public interface LiveCoreService extends CoreApi {

    boolean isLiving();

    MobileLiveInfo getMobileLiveInfo();

    void setAnchorUid(long anchorUid);

    void requestLiveShowStatus(long anchorUid);

    void queryChannelIdByUid(long uid);

    void queryReplayNum(long uid);

    void queryReplayList(long anchorUid, int offset, int count);

    void queryUserReplayList(long uid, int offset, int pageSize, int sortType);

    void deleteReplayHistories(List<String> ids);

    void startReplay(String pid, String timeStamp);

    void requestBs2Token(String remoteName);
}
