/*
 * Declares the PK grade data service: a callback for a changed grade summary, a SharedPreferences
 * accessor for unlock-game clicks, and a request for unlock-game configs by current grade id with
 * a callback that receives the config list.
 */
package com.duowan.makefriends.pkgame.data;

import android.content.SharedPreferences;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo;
import com.duowan.makefriends.pkgame.pkmetastone.PKUnlockGameConfigBean;

import java.util.List;

public interface IPKInfoData extends ICoreApi {

    void onPKGameSummaryNotifyChanged(PKGradeInfo pkGradeInfo);

    SharedPreferences getUnlockGameClickSP();

    void sendPKGetGradeUnlockGameConfigReq(int currentGradeId);

    void onSendPKGetGradeUnlockGameConfigReq(List<PKUnlockGameConfigBean> gradeUnlockGameConfigs);
}
