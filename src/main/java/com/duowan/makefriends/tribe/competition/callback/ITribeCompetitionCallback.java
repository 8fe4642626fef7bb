/*
 * Groups the observer interfaces for tribe competition events: game and round info, team building,
 * invitations, race panel and score updates, results and refresh notices. Each nested interface
 * declares one or two methods. The result activity fires ITribeCompetitionTeamResultShowCallback
 * by looking its observer up by interface class through NotificationCenter.
 */
package com.duowan.makefriends.tribe.competition.callback;

import java.util.List;

import nativemap.java.Types;

@SuppressWarnings("unused")
public interface ITribeCompetitionCallback {

    interface ICompetitionGameInfoCallback {
        void onCompetitionGameInfo(Types.SGroupRaceGameInfo gameInfo);
    }

    interface ICompetitionRoundResultCallback {
        /**
         * win says whether the round was won, and it arrives together with that round's game info.
         */
        void onCompetitionRoundResult(Types.SGroupRaceGameInfo gameInfo, boolean win);
    }

    interface IMakeTeamChange {
        void onMakeTeamChange();
    }

    interface IMyJoinResult {
        void onMyJoinTribeResult(boolean matchNow, boolean createTeam);
    }

    interface ITribeEntrance {
        void onTribeEntranceUpdate();
    }

    interface ITribeInviteList {
        /**
         * Online and offline invitees arrive as two separate lists rather than one flagged list.
         */
        void onTribeInviteListUpdate(List<Types.SInviteMember> onlineMembers, List<Types.SInviteMember> offlineMembers);
    }

    interface IInviteCallback {
        void onInvited(long senderUid);
    }

    interface ITryToRaceNotify {
        void onTryToRace(Types.SGroupRaceToRaceInfo raceInfo);
    }

    interface ITribeRacePanel {
        void onTribeRacePanel(Types.SGroupRacePanelInfo panelInfo);
    }

    interface ITeamResultNotify {
        void onTeamResultNotify(Types.SGroupRaceResultInfo resultInfo);
    }

    interface IShowCompetitionResultCallback {
        void onShowCompetitionResult();
    }

    interface IQuitTribeCompetitionCallback {
        void onQuitTribeCompetition();
    }


    interface ITribeCompetitionTeamResultShowCallback {
        /**
         * The result activity fires this once its result animation has ended, not when the page
         * opens.
         */
        void onTribeCompetitionTeamResultShow();
    }

    interface ITribeCompetitionJoinNotifyCallback {
        void onTribeCompetitionJoinNotify();
    }


    interface ITribeUserScoreCallback {
        void onTribeUserScoreUpdate(Types.SGroupRaceUserScoreInfo userScoreInfo);
    }

    interface ITribeInviteDialogCallback {
        void onDismissTribeRaceDialog();
    }

    interface ITribeUpdateScoreCallback {
        /**
         * Carries a per-user score record, while onTribeUpdateTotal below reports team totals as
         * two plain counts.
         */
        void onTribeUpdatePanelScore(Types.SGroupRaceUserScoreInfo groupRaceUserScoreInfo);

        void onTribeUpdateTotal(int totalScore, int totalCount);
    }


    interface ITribeGameInviteCallback {
        void onInviteGroupAck(List<Types.STribeInviteGroup> inviteGroups);
    }

    interface ITribeCompRefreshIntervalChangeCallback {
        void onRefreshIntervalChange();
    }

    interface ITribeCompRoomResultArriveCallback {
        void onTribeCompRoomResultArrive();
    }
}
