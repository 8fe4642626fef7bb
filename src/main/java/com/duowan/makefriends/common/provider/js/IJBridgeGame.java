/*
 * Declares, under the Js2JBridge annotation, two string-returning queries for team users and match
 * teams, plus void methods that each take one string argument.
 */
package com.duowan.makefriends.common.provider.js;

import net.jbridge.annotation.Js2JBridge;

@Js2JBridge
public interface IJBridgeGame {
    String getTeamUserList(String desc);

    // 获取比赛的队伍列表
    String getMatchTeamList();

    void onPKFinish(String s);

    void onPKFinishLoading(String s);

    void getResult(String s);

    void onPKExceptionFinish(String s);

    void onPKStart(String s);

    void onPKLoadingProgress(String s);

    void onPKLoadingTips(String s);

    void onPKLoading(String s);

    void onPKLoadFail(String s);
}
