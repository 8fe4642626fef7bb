package com.duowan.makefriends.core.protocol.nano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public interface NanoMessages {

    final class CompositeMessage
            extends MessageNano {
        /**
         * A fresh instance is built on every call, so no field values carry over from an earlier
         * parse. Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a
         * partial message.
         */
        public static CompositeMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CompositeMessage(), data);
        }

        /**
         * Reads from the reader's current position and advances it, so a caller sharing one reader
         * must not reuse it expecting the old position.
         */
        public static CompositeMessage parseFrom(CodedInputByteBufferNano inputReader) throws IOException {
            return new CompositeMessage().mergeFrom(inputReader);
        }
    }

    public interface SpeakType {
        public static final int GurdSpeakTypeDiscuss = 1;
    }

    public interface JoinType {
        public static final int GuardJoinTypePlayer = 1;
        public static final int GuardJoinTypeWatcher = 2;
        public static final int GuardJoinTypePlayerOrWatcher = 3;
    }

    public interface FromType {
        public static final int GuardFromTypeRandomMatch = 1;
        public static final int GuardFromTypeSearch = 2;
        public static final int GuardFromTypeInvite = 3;
        public static final int GuardFromTypeNearby = 4;
        public static final int GuardFromTypeFriend = 5;
    }

    public interface MissionResult {
        public static final int GuardMissionResultGoodWin = 1;
        public static final int GuardMissionResultWolfWin = 2;
    }

    /**
     * Compare these by equality, not as bit masks: Voice is 6, which has the bits of PublicScreen
     * (2) and PrivateScreen (4) set.
     */
    public interface NotifyType {
        public static final int GuardNotifyTypeToast = 1;
        public static final int GuardNotifyTypePublicScreen = 2;
        public static final int GuardNotifyTypePrivateScreen = 4;
        public static final int GuardNotifyTypeVoice = 6;
    }

    public interface MissionStatus {
        public static final int GuardMissionStatusInProgress = 1;
        public static final int GuardMissionStatusSucc = 2;
        public static final int GuardMissionStatusFail = 3;
    }

    /**
     * These numbers are identifiers exchanged in the protocol. Renumbering or reusing one breaks
     * agreement with the other side.
     */
    public interface StageType {
        public static final int GuardStageReady = 1;
        public static final int GuardStagePreStart = 2;
        public static final int GuardStageInitRole = 3;
        public static final int GuardStageStart = 4;
        public static final int GuardStageInitCaptain = 5;
        public static final int GuardStageCaptainInitialMembers = 6;
        public static final int GuardStagePubInitialMembers = 7;
        public static final int GuardStageSpeak = 8;
        public static final int GuardStageCaptainEditMembers = 9;
        public static final int GuardStagePubFinalMemberAndVote = 10;
        public static final int GuardStageMemberVoteResult = 11;
        public static final int GuardStageSwithCaptain = 12;
        public static final int GuardStageStartMissionVote = 13;
        public static final int GuardStageMissionResult = 14;
        public static final int GuardStageGoddessArrive = 15;
        public static final int GuardStageFinish = 16;
        public static final int GuardStageBeforeStart = 17;
        public static final int GuardStageWolvesGroup = 18;
    }

    /**
     * Zero is the default an unset nano int field reads as, so a missing role arrives as
     * GuardRoleNone.
     */
    public interface RoleType {
        public static final int GuardRoleNone = 0;
        public static final int GuardRoleWolf = 1;
        public static final int GuardRoleVillager = 2;
    }

    public interface ToastIconType {
        public static final int GuardToastTypeIconCommon = 1;
        public static final int GuardToastTypeIconInfo = 2;
        public static final int GuardToastTypeIconOk = 3;
        public static final int GuardToastTypeIconError = 4;
        public static final int GuardToastTypeIconWarning = 5;
    }

    /**
     * As with roles, an unset vote reads as 0, GuardVoteNone.
     */
    public interface VoteType {
        public static final int GuardVoteNone = 0;
        public static final int GuardVoteAgree = 1;
        public static final int GuardVoteDisagree = 2;
    }

    public interface PlayerStatusChangeKind {
        public static final int GuardPlayerStatusChangeOnOffline = 1;
    }

    /**
     * The value 3 is not assigned; Normal is 4.
     */
    public interface PlayerStatus {
        public static final int GuardPlayerStatusNoPlayer = 0;
        public static final int GuardPlayerStatusNotReady = 1;
        public static final int GuardPlayerStatusReady = 2;
        public static final int GuardPlayerStatusNormal = 4;
    }
}
