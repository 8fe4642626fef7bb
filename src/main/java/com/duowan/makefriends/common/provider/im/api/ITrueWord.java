/*
 * Core API contract for room plugin features built on the FtsCommon and FtsPlugin protocol types:
 * text status, plugin info, question info, flowers, activity configuration and string
 * dictionaries. Outgoing calls come paired with result callbacks, for example sendPlugininfoReq
 * with onGetPluginInfoRes, sendFlowerReq with onSendFlowerRes, and sendPGetFlowerStatusReq with
 * onPGetFlowerStatusRes. Unicast and broadcast handlers such as onTextPermissionUnicast and
 * onPSendFlowerBroadcast take pushed events, and getters such as getSendFlowerTimeStamp and
 * getActivityUidConf read values back.
 */
package com.duowan.makefriends.common.provider.im.api;

import android.support.annotation.Nullable;

import com.duowan.makefriends.common.protocol.nano.FtsCommon;
import com.duowan.makefriends.common.protocol.nano.FtsPlugin;
import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.xunhuan.data.ActivityUidConf;
import com.duowan.makefriends.common.provider.xunhuan.data.FlowerStatus;
import com.duowan.makefriends.common.provider.xunhuan.data.Plugininfo;
import com.duowan.makefriends.common.provider.xunhuan.data.XhStringDic;

import java.util.List;

public interface ITrueWord extends ICoreApi {
    void onSvcReady();

    void getTextStatus(long sid, FtsCommon.RoomId sessionId);

    void onGetTextStatusRes(FtsCommon.RoomId sessionId, FtsPlugin.TextStatus[] textStatuses);

    void onTextPermissionUnicast(FtsCommon.RoomId sessionId, int permission);

    void sendPlugininfoReq(long flowerUid);

    void onGetPluginInfoRes(Plugininfo info);

    void onQueryTrueWordInfo(long svid, FtsPlugin.QuestionInfo questionInfo);

    void queryTrueWordInfo(long svid, long sid);

    long getSendFlowerTimeStamp();

    void sendFlowerReq(long flowerUid, int flowerCount, boolean isPrivate);

    void onSendFlowerRes(long target, int result, FlowerStatus flowerStatus);

    void onPGetFlowerStatusRes(FlowerStatus item);

    void sendPGetFlowerStatusReq();

    void sendPActivityUidConfReq();

    void onPActivityUidConfRes(List<ActivityUidConf> unicast);

    void onGetTrueWordQuestion(FtsPlugin.PGetQuestionRes question);
    void onPSendFlowerBroadcast(long room, long user, int count, boolean isPrivate);

    /**
     * Both getActivityUidConf overloads may return null; this one returns the configuration object
     * for an svid.
     */
    @Nullable
    ActivityUidConf getActivityUidConf(long svid);

    /**
     * Narrows the lookup by configType and returns a String, or null.
     */
    @Nullable
    String getActivityUidConf(long svid, long configType);

    void sendTrueWord(long svid);
    void onPQueryStringDicRes(List<XhStringDic> dicRes);
}
