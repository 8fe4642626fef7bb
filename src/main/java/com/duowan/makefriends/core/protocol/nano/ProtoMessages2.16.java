package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.a;
import com.google.protobuf.nano.k;

import java.io.IOException;

public interface ProtoMessages2 {
    public interface NotifyType {
        /**
         * The values are listed out of order. They run 1 to 6, and none is 0.
         */
        public static final int NotifyTypePrivateScreen = 4;
        public static final int NotifyTypePublicScreen = 2;
        public static final int NotifyTypeToast = 1;
        public static final int NotifyTypeTips = 3;
        public static final int NotifyTypeVoice = 6;
        public static final int NotifyTypeDarkInfo = 5;
    }

     /**
      * Both parse entry points start from a new ExtendedMessage, so nothing from an earlier parse
      * carries over into the result.
      */
     public static final class ExtendedMessage extends k {

        /**
         * Malformed bytes are reported as InvalidProtocolBufferNanoException, which is a kind of
         * IOException.
         */
        public static ExtendedMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return k.ir(new ExtendedMessage(), data);
        }

        /**
         * Any IOException raised while reading the input is passed straight to the caller.
         */
        public static ExtendedMessage parseFrom(final a input) throws IOException {
            return new ExtendedMessage().mergeFrom2(input);
        }
    }
    //EWerwolfSetRoomPublicModeJump = 1 跳转公开房间
    //EWerwolfSetRoomPublicModePublic = 2 公开局
    public interface WerwolfSetRoomPublicMode {
        public static final int EWerwolfSetRoomPublicModeJump = 1;
        public static final int EWerwolfSetRoomPublicModePublic = 2;
    }

    /**
     * 狼人游戏
     */

    public interface WerwolfRole {
        /**
         * None is 0, the int default, so a role that was never set reads as none.
         */
        public static final int WerwolfRoleNone = 0;
        public static final int WerwolfRoleWolf = 1;
        public static final int WerwolfRoleVillager = 2;
        public static final int WerwolfRoleProphet = 3;
        public static final int WerwolfRoleWitch = 4;
        public static final int WerwolfRoleHunter = 5;
        public static final int WerwolfRoleGuard = 6;
        public static final int WerwolfRoleBomber = 7;
        public static final int WerwolfRoleAvenger = 8;
        public static final int WerwolfRoleWolfGrandma = 9;
        /**
         * WerwolfRoleMax is one past the last role (9), not a role itself. A table indexed by role
         * needs 10 slots, 0 through 9.
         */
        public static final int WerwolfRoleMax = 10;
    }

    public interface WerwolfPlayerStatus {
        /**
         * NoPlayer is 0, so a seat whose status was never set reads as empty.
         */
        public static final int WerwolfPlayerStatusNoPlayer = 0;
        public static final int WerwolfPlayerStatusNotReady = 1;
        public static final int WerwolfPlayerStatusReady = 2;
        public static final int WerwolfPlayerStatusDeath = 3;
        public static final int WerwolfPlayerStatusNormal = 4;
    }

    public interface WerwolfStage {
        public static final int WerwolfStageReady = 1;
        public static final int WerwolfStageStart = 2;
        public static final int WerwolfStageFinish = 3;
        public static final int WerwolfStageDark = 4;
        public static final int WerwolfStageWitch = 5;
        public static final int WerwolfStageAttendPolice = 6;
        /**
         * There is no stage 7; the values jump from 6 to 8, so stage numbers can't be used as
         * dense array indices.
         */
        public static final int WerwolfStageDawn = 8;
        public static final int WerwolfStageHunter = 9;
        public static final int WerwolfStagePoliceSpeakOrder = 10;
        public static final int WerwolfStagePoliceForward = 11;
        public static final int WerwolfStageSpeak = 12;
        public static final int WerwolfStageVote = 13;
        public static final int WerwolfStageVoteResult = 14;
        public static final int WerwolfStageVotePolice = 15;
        public static final int WerwolfStageAvenger = 16;
        public static final int WerwolfStageBeforeStart = 17;
        public static final int WerwolfStageNoFirstKill = 18;
        public static final int WerwolfStageWolvesGroup = 19;
    }

    public interface WerwolfVoteType {
        public static final int WerwolfVoteTypeWolfKill = 1;
        public static final int WerwolfVoteTypePolice = 2;
        public static final int WerwolfVoteTypeVote = 3;
    }

    public interface WerwolfAction {
        public static final int WerwolfActionWaiver = 1;
        public static final int WerwolfActionKill = 2;
        public static final int WerwolfActionSave = 3;
    }

    public interface WerwolfSpeakType {
        public static final int WerwolfSpeakTypePolice = 1;
        public static final int WerwolfSpeakTypeLastWords = 2;
        public static final int WerwolfSpeakTypeSelfBomb = 3;
        public static final int WerwolfSpeakTypeDiscuss = 4;
    }

    public interface WerwolfProphetCheck {
        public static final int WerwolfProphetCheckNotCheck = 1;
        public static final int WerwolfProphetCheckWolf = 2;
        public static final int WerwolfProphetCheckGoodMan = 3;
    }

    public interface WerwolfSpeakOrder {
        public static final int WerwolfSpeakOrderUp = 1;
        public static final int WerwolfSpeakOrderDown = 2;
        public static final int WerwolfSpeakOrderSystem = 3;
    }

    public interface WerwolfPlayerPoliceStatus {
        /**
         * These share the WerwolfPlayerStatus prefix with the player status constants, but the
         * same numbers mean different things. For example, 1 is NotAttend here and NotReady there.
         * Compare values only within one interface.
         */
        public static final int WerwolfPlayerStatusPoliceNotAttend = 1;
        public static final int WerwolfPlayerStatusPoliceAttend = 2;
        public static final int WerwolfPlayerStatusPoliceCancelAttend = 3;
        public static final int WerwolfPlayerStatusPoliceChooseFail = 4;
        /**
         * VoteHasRight sits at 11, apart from the attend values 1 to 4, so a range check on 1..4
         * does not include it.
         */
        public static final int WerwolfPlayerStatusVoteHasRight = 11;
    }

    public interface WerwolfPlayerStatusChange {
        public static final int WerwolfPlayerStatusChangeCancelAttendPolice = 1;
        public static final int WerwolfPlayerStatusChangeOnOffline = 2;
    }

    /**
     * Only NoDie is 0. Every cause of death is nonzero, so any nonzero value alone marks a death.
     */
    public interface WerwolfDie {
        //WerwolfDieNoDie 没死
        public static final int WerwolfDieNoDie = 0;
        //WerwolfDieNormal 正常死亡
        public static final int WerwolfDieNormal = 1;
        //WerwolfDieWolf 被杀
        public static final int WerwolfDieWolf = 2;
        //WerwolfDieBomb 自爆
        public static final int WerwolfDieBomb = 3;
        //WerwolfDieWitch 毒杀
        public static final int WerwolfDieWitch = 4;
        //WerwolfDieVote 投票出局
        public static final int WerwolfDieVote = 5;
        //WerwolfDieHunter 猎人射死
        public static final int WerwolfDieHunter = 6;
        //WerwolfDieBomber 炸弹人炸死
        public static final int WerwolfDieBomber = 7;
        //WerwolfDieAvenger 复仇者杀死
        public static final int WerwolfDieAvenger = 8;
    }

    public interface WerwolfGameResult {
        public static final int WerwolfGameResultGoodWin = 1;
        public static final int WerwolfGameResultWolfWin = 2;
        /**
         * 11 and 12 sit apart from the win sides 1 and 2, so a check for 1 or 2 does not cover
         * them.
         */
        public static final int WerwolfGameResultDayOut = 11;
        public static final int WerwolfGameResultBomber = 12;
    }

    public interface WerwolfFromType {
        public static final int WerwolfEFromTypeRandomMatch = 1;
        public static final int WerwolfEFromTypeSearch = 2;
        public static final int WerwolfEFromTypeTeamMatch = 3;
        public static final int WerwolfEFromTypeCompetition = 4;
        public static final int WerwolfEFromTypeNearBy = 5;
        public static final int WerwolfEFromTypeFriend = 6;
        public static final int WerwolfEFromTypeGroupCompetition = 7;
    }

    public interface WerwolfJoinType {
        public static final int WerwolfEJoinTypePlayer = 1;
        public static final int WerwolfEJoinTypeWatcher = 2;
    }

    public interface WerwolfRoleCardFetch {
        public static final int EWerwolfRoleCardFetchNo = 1;
        public static final int EWerwolfRoleCardFetchSpecial = 2;
        public static final int EWerwolfRoleCardFetchCommon = 3;
    }

}
