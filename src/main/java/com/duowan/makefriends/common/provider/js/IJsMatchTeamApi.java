/*
 * Declares two core API queries returning strings, one taking a string parameter named json.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IJsMatchTeamApi extends ICoreApi {

    String getTeamUserList(String json);

    // 获取当前比赛的队伍列表
    String getMatchTeamList();
}
