/*
 * Integer codes shared by the competition screens: competition kind, tribe invite state, team and
 * member status, entry cost, round status, team result and the entrance a player joined from. Each
 * group is paired with a source-retained IntDef annotation, so lint can check that an int
 * parameter takes only that group's values. The groups reuse the same numbers, mostly starting at
 * 1, so a bare int such as 2 could mean a tribe match, an invited member or a coin entry. Only the
 * annotation on a parameter says which group applies.
 */
package com.duowan.makefriends.competition;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CompetitionType {
    public final static int CompetitionChampionships = 1; //锦标赛
    public final static int CompetitionTribe = 2;         //部落赛

    /**
     * Tribe invite button states, separate from the competition kinds above even though both start
     * at 1.
     */
    public final static int InviteMember = 1;    //邀请好友
    public final static int InvitedMember = 2;   //被邀请，红点提示
    public final static int InviteMemberFull = 3;  //邀请人数已满
    public final static int InviteMemberNotEnough = 4;  //邀请人数不够

    /**
     * Team status while forming a group; the third state exists so repeated taps do not start the
     * race twice.
     */
    public final static int GroupMakeTeam = 1; //组队
    public final static int GroupTryToRace = 2; //准备比赛中
    public final static int GroupGameStaring = 3; //比赛中，防止多次点击

    public final static int GroupMemberGaming = 1; //成员比赛中
    public final static int GroupMemberWaiting = 2; //成员待命中
    public final static int GroupMemberOut = 3; //成员被淘汰

    public final static int CompetitionCostFree = 1; //免费入场
    public final static int CompetitionCostHappyCoin = 2; //幸运币入场
    public final static int CompetitionCostHappyDiamond = 3; //钻石入场

    /**
     * Round status after a race: still waiting, promoted to the next round, or eliminated.
     */
    public final static int ROUND_STATUS_NONE = 1; //待晋升状态
    public final static int ROUND_STATUS_PROMOTION = 2; //晋级状态
    public final static int ROUND_STATUS_ELIMINATION = 3; //淘汰状态

    public final static int RACE_TEAM_RESULT_WIN = 1; //比赛胜利
    public final static int RACE_TEAM_RESULT_FAIL = 2; //比赛失败

    /**
     * Where the user came from when joining a team, for the JoinTeamEntrance annotation.
     */
    public final static int ENTRANCE_HOME = 1; //主页面
    public final static int ENTRANCE_INVITE_LINK = 2; //邀请链接
    public final static int ENTRANCE_FLOAT = 3; // 悬浮窗
    public final static int ENTRANCE_CHAT = 4; // 讨论组对聊
    public final static int ENTRANCE_IM = 5;
    public final static int ENTRANCE_BANNER = 6;
    public final static int ENTRANCE_NEXT_RACE = 7; // 继续对局
    public final static int ENTRANCE_PUSH = 8; // PUSH比赛详情

    /**
     * SOURCE retention means the annotation is dropped at compile time; it only guides lint and
     * costs nothing at runtime.
     */
    @IntDef({CompetitionChampionships, CompetitionTribe})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CompetitionGameType {
    }

    @IntDef({CompetitionCostFree, CompetitionCostHappyCoin, CompetitionCostHappyDiamond})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CompetitionCostType {
    }

    @IntDef({GroupMakeTeam, GroupTryToRace, GroupGameStaring})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CompetitionGroupTeamStatus {
    }

    @IntDef({GroupMemberGaming, GroupMemberWaiting, GroupMemberOut})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CompetitionGroupMemberStatus {
    }

    @IntDef({InviteMember, InvitedMember, InviteMemberFull, InviteMemberNotEnough})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TribeInviteMemberStatus {
    }

    @IntDef({ROUND_STATUS_NONE, ROUND_STATUS_PROMOTION, ROUND_STATUS_ELIMINATION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RaceRoundStatus {
    }

    @IntDef({RACE_TEAM_RESULT_WIN, RACE_TEAM_RESULT_FAIL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RaceTeamResult {
    }

    /**
     * Lists all eight entrance codes, so a new entrance must be added here as well as above or
     * lint will flag it.
     */
    @IntDef({ENTRANCE_HOME, ENTRANCE_INVITE_LINK, ENTRANCE_FLOAT, ENTRANCE_CHAT, ENTRANCE_IM, ENTRANCE_BANNER, ENTRANCE_NEXT_RACE, ENTRANCE_PUSH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface JoinTeamEntrance {
    }

}
