package com.garvato.core.truelove;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ICoreClient;

import java.util.Map;

/**
 *
 * 真爱团后台返回内容
 */
public interface ITrueLoveClient extends ICoreClient {

    /**
     * 查询成为真爱团和粉丝团 Push信息
     * @param extInfo
     */
    void onQueryMobPushRsp(long result,long uAppID, Map<String, String> extInfo);

    /**
     * 查询用户加入真爱团，Push信息
     * @param extInfo
     */
    void onQueryLumMaiPushRsp(Uint32 contentType, long sponsorUid, long yy, Map<String, String> extInfo);

    /**
     * 查询真爱团粉丝团等级升级，Push信息
     */
    void onQueryLoveAddPointNotify(String message);

    /**
     * 查询默认获奖勋章数据 Push信息
     * @param serviceName
     * @param exloginGroup
     * @param extInfo
     */
    void onQueryGetMedalDefault(String serviceName,String exloginGroup, Map<String, String> extInfo);

    /**
     * 查询是否成为真爱团和粉丝团首次视频签到，Push信息
     *
     * @param extInfo
     */
    void onQueryTreasureFirstSignIn(long resultCode,long reason, Map<String, String> extInfo);

    /**
     * 查找Anchor房间id Push信息
     * @param extInfo
     */
    void onQueryAnchorRoomId(long uYyId, Map<String, String> extInfo);

}
