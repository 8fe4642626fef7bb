/*
 * Serves match-team data to a JavaScript-facing API as JSON strings. Both getters fetch the NVN
 * match logic through Transfer on every call and serialize with JsonHelper; the user getter first
 * flattens each match result into a five-field UserInfo. No state is kept between calls.
 */
package com.duowan.makefriends.game.jsimpl;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.provider.js.IJsMatchTeamApi;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.game.nvngame.game.api.INVNGameLogicApi;
import com.duowan.makefriends.game.nvngame.proto.data.MatchResultUserData;
import com.duowan.makefriends.game.nvngame.proto.data.MatchUserInfoData;
import com.silencedut.hub_annotation.HubInject;

import java.util.ArrayList;
import java.util.List;

@HubInject(api = IJsMatchTeamApi.class)
public class JsMatchTeamImpl implements IJsMatchTeamApi {
    @Override
    public void onCreate() {

    }

    @Override
    public String getMatchTeamList() {
        // Raw List, so the element type and the JSON shape come from whatever getTeamList returns.
        List list = Transfer.getImpl(INVNGameLogicApi.class).getNVNMatchLogic().getTeamList();

        String re = JsonHelper.toJson(list);

        SLog.info("JsMatchTeamImpl", "getMatchTeamList size = " + list.size() +" result = " + re);

        return re;
    }

    @Override
    public String getTeamUserList(String teamName) {

        List<UserInfo> userInfos = new ArrayList<>();
        List<MatchResultUserData> dataList = Transfer.getImpl(INVNGameLogicApi.class).getNVNMatchLogic().getUserList(teamName);
        // A null user list yields an empty string rather than a JSON array, while an empty list
        // still serializes as an array.
        if (dataList == null) {
            SLog.info("JsMatchTeamImpl", "getTeamUserList is null!");
            return "";
        }

        for (MatchResultUserData data: dataList) {
            // Each result wraps a MatchUserInfoData, and only its uid, sex, age, avatar URL and
            // nickname reach the output.
            MatchUserInfoData data1 = data.getUserData();

            UserInfo userInfo = new UserInfo(data1.getUid(), data1.getSex(), data1.getAge(), data1.getAvatarUrl(), data1.getNickName());
            userInfos.add(userInfo);
        }

        String re = JsonHelper.toJson(userInfos);
        SLog.info("JsMatchTeamImpl", "getTeamUserList result = " + re);
        return re;
    }

    /**
     * The public field names are the keys JsonHelper writes, so renaming a field changes the JSON
     * the page reads.
     */
    @DontProguard(attribute = Attribute.ALL,extend = Extend.INNERCLASS)
    static class UserInfo {
        public long uid;
        public int sex;
        public int age;
        public String avatarUrl;
        public String nickName;

        public UserInfo(long uid, int sex, int age, String avatarUrl, String nickName) {
            this.uid = uid;
            this.sex = sex;
            this.age = age;
            this.avatarUrl = avatarUrl;
            this.nickName = nickName;
        }
    }
}
