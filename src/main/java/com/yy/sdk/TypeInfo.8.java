package com.yy.sdk;

/**
 * Holder for int-coded enums. Each enum keeps its int code in a field, returns it from getValue(),
 * and maps it back with a static valueOf(int) switch. That switch never throws and never returns
 * null. A code with no case gets a fixed fallback constant, and the fallback differs from enum to
 * enum.
 */
public class TypeInfo {

    /**
     * Ordinals do not match codes. ChannelAppTypeUnknown comes first, so ChannelAppTypeNormal has
     * ordinal 1 but code 0, and ChannelAppChatText has ordinal 30 but code 31. Only getValue()
     * round-trips through valueOf(int).
     */
    public enum ChannelAppType {
        /**
         * 0xFFFFFFFF is an int literal with all 32 bits set, so getValue() returns -1, not
         * 4294967295. It lies outside the 0..31 range the other codes use.
         */
        ChannelAppTypeUnknown(0xFFFFFFFF),
        ChannelAppTypeNormal(0),
        ChannelAppTypeFlower(1),
        ChannelAppTypeCard(2),
        ChannelAppTypeCombo(3),
        ChannelAppTypeEducation(4),
        ChannelAppTypeJob(5),
        ChannelAppTypeVideo(6),
        ChannelAppTypeComboMini(7),
        ChannelAppTypeGame(8),
        ChannelAppTypeCustomService(9),

        ChannelApp1(10),
        ChannelApp2(11),
        ChannelApp3(12),
        ChannelApp4(13),
        ChannelApp5(14),
        ChannelApp6(15),
        ChannelApp7(16),
        ChannelApp8(17),
        ChannelApp9(18),
        ChannelApp10(19),
        ChannelApp11(20),
        ChannelApp12(21),
        ChannelApp13(22),
        ChannelApp14(23),
        ChannelApp15(24),
        ChannelApp16(25),
        ChannelApp17(26),
        ChannelApp18(27),
        ChannelApp19(28),

        /**
         * Code 31 follows 28 directly in declaration order. Codes 29 and 30 have no constant and
         * decode as ChannelAppTypeUnknown.
         */
        ChannelAppChatText(31);

        private int value = 0;

        private ChannelAppType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * This is the reverse of getValue(). Any int without a case gets ChannelAppTypeUnknown,
         * including the unused codes 29 and 30. So does -1, the code of ChannelAppTypeUnknown
         * itself, so valueOf(c.getValue()) returns c for every constant. A new constant needs its
         * own case here, or it will decode as Unknown. This overload takes an int. The built-in
         * valueOf(String) matches constant names instead and throws IllegalArgumentException on a
         * name it does not know.
         */
        public static ChannelAppType valueOf(int value) {
            ChannelAppType ret = ChannelAppTypeUnknown;
            switch (value) {
                case 0:
                    ret = ChannelAppTypeNormal;
                    break;
                case 1:
                    ret = ChannelAppTypeFlower;
                    break;
                case 2:
                    ret = ChannelAppTypeCard;
                    break;
                case 3:
                    ret = ChannelAppTypeCombo;
                    break;
                case 4:
                    ret = ChannelAppTypeEducation;
                    break;
                case 5:
                    ret = ChannelAppTypeJob;
                    break;
                case 6:
                    ret = ChannelAppTypeVideo;
                    break;
                case 7:
                    ret = ChannelAppTypeComboMini;
                    break;
                case 8:
                    ret = ChannelAppTypeGame;
                    break;
                case 9:
                    ret = ChannelAppTypeCustomService;
                    break;
                case 10:
                    ret = ChannelApp1;
                    break;
                case 11:
                    ret = ChannelApp2;
                    break;
                case 12:
                    ret = ChannelApp3;
                    break;
                case 13:
                    ret = ChannelApp4;
                    break;
                case 14:
                    ret = ChannelApp5;
                    break;
                case 15:
                    ret = ChannelApp6;
                    break;
                case 16:
                    ret = ChannelApp7;
                    break;
                case 17:
                    ret = ChannelApp8;
                    break;
                case 18:
                    ret = ChannelApp9;
                    break;
                case 19:
                    ret = ChannelApp10;
                    break;
                case 20:
                    ret = ChannelApp11;
                    break;
                case 21:
                    ret = ChannelApp12;
                    break;
                case 22:
                    ret = ChannelApp13;
                    break;
                case 23:
                    ret = ChannelApp14;
                    break;
                case 24:
                    ret = ChannelApp15;
                    break;
                case 25:
                    ret = ChannelApp16;
                    break;
                case 26:
                    ret = ChannelApp17;
                    break;
                case 27:
                    ret = ChannelApp18;
                    break;
                case 28:
                    ret = ChannelApp19;
                    break;
                case 31:
                    ret = ChannelAppChatText;
                    break;
            }
            return ret;
        }
    }

    public enum ChannelType {
        /**
         * 0xFFFFFFFF is the int -1, the same code ChannelAppTypeUnknown uses.
         */
        ChannelTypeUnknown(0xFFFFFFFF),
        ChannelTypeNormal(0),
        ChannelTypeBasketball(1),
        ChannelTypeBasketballFunsClub(2),
        ChannelTypeTemporaryLive(3);
        private int value = 0;

        private ChannelType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0..3 decode as ChannelTypeUnknown, and so does -1. So
         * valueOf(t.getValue()) returns t for every constant.
         */
        public static ChannelType valueOf(int value) {
            ChannelType ret = ChannelTypeUnknown;
            switch (value) {
                case 0:
                    ret = ChannelTypeNormal;
                    break;
                case 1:
                    ret = ChannelTypeBasketball;
                    break;
                case 2:
                    ret = ChannelTypeBasketballFunsClub;
                    break;
                case 3:
                    ret = ChannelTypeTemporaryLive;
                    break;
            }
            return ret;
        }
    }

    /**
     * Codes ascend in declaration order, from -1 up to 1000. Enum.compareTo works on ordinals, so
     * comparing two roles gives the same order as comparing their getValue() results. A new role
     * must be declared at its numeric position to keep that true. The ordinals run 0..14 and do
     * not equal the codes.
     */
    public enum ChannelRole {
        /**
         * As in the other enums, 0xFFFFFFFF reads back as -1 from getValue().
         */
        ChannelRoleUnknown(0xFFFFFFFF), // Unknown role
        ChannelRoleNulRole(0), // nulrole
        ChannelRoleVisitor(20),
        ChannelRoleNormal(25),
        ChannelRoleDeleted(50),
        ChannelRoleTmpVip(66),
        ChannelRoleVip(88),
        ChannelRoleMember(100),
        ChannelRoleCManager(150),
        ChannelRolePManager(175),
        ChannelRoleManager(200),
        ChannelRoleViceOwner(230),
        ChannelRoleOWner(255),
        ChannelRoleKefu(300),
        ChannelRoleSA(1000);
        private int value = 0;

        ChannelRole(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The explicit default repeats the initial value. Every code not listed, -1 included,
         * returns ChannelRoleUnknown. The codes are sparse: 21..24 all map to Unknown, so adding
         * to a code, as in 20 + 1, does not reach the next role.
         */
        public static ChannelRole valueOf(int value) {
            ChannelRole ret = ChannelRoleUnknown;
            switch (value) {
                case 0:
                    ret = ChannelRoleNulRole;
                    break;
                case 20:
                    ret = ChannelRoleVisitor;
                    break;
                case 25:
                    ret = ChannelRoleNormal;
                    break;
                case 50:
                    ret = ChannelRoleDeleted;
                    break;
                case 66:
                    ret = ChannelRoleTmpVip;
                    break;
                case 88:
                    ret = ChannelRoleVip;
                    break;
                case 100:
                    ret = ChannelRoleMember;
                    break;
                case 150:
                    ret = ChannelRoleCManager;
                    break;
                case 175:
                    ret = ChannelRolePManager;
                    break;
                case 200:
                    ret = ChannelRoleManager;
                    break;
                case 230:
                    ret = ChannelRoleViceOwner;
                    break;
                case 255:
                    ret = ChannelRoleOWner;
                    break;
                case 300:
                    ret = ChannelRoleKefu;
                    break;
                case 1000:
                    ret = ChannelRoleSA;
                    break;
                default:
                    ret = ChannelRoleUnknown;

            }
            return ret;
        }
    };

    public enum SendFlowerResult {
        SendFlowerResultOk(0),
        SendFlowerResultNotJoinChannel(1),
        SendFlowerResultNotAllowd(2),
        SendFlowerResultNotEnoughFlower(3),
        SendFlowerResultNoMicQueue(4),
        SendFlowerResultToYourSelf(5);

        private int value = 0;

        private SendFlowerResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any code outside 0..5 returns SendFlowerResultOk, the same as 0.
         */
        public static SendFlowerResult valueOf(int value) {
            SendFlowerResult ret = SendFlowerResultOk;
            switch (value) {
                case 0:
                    ret = SendFlowerResultOk;
                    break;
                case 1:
                    ret = SendFlowerResultNotJoinChannel;
                    break;
                case 2:
                    ret = SendFlowerResultNotAllowd;
                    break;
                case 3:
                    ret = SendFlowerResultNotEnoughFlower;
                    break;
                case 4:
                    ret = SendFlowerResultNoMicQueue;
                    break;
                case 5:
                    ret = SendFlowerResultToYourSelf;
                    break;

            }
            return ret;
        }
    }

    public enum SendTextResult {
        SendTextResultOk(0),
        SendTextResultNotInChannel(1),
        SendTextResultChannelErr(2),
        SendTextResultTimeLimit(3),
        SendTextResultDisableAll(4),
        SendTextResultDisbaleGuest(5),
        SendTextResultForbiddenByAdmin(6),
        SendTextResultWaitTime(7),
        SendTextResultMaxLengthErr(8);

        private int value = 0;

        private SendTextResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any code outside 0..8 returns SendTextResultOk, the same as 0.
         */
        public static SendTextResult valueOf(int value) {
            SendTextResult ret = SendTextResultOk;
            switch (value) {
                case 0:
                    ret = SendTextResultOk;
                    break;
                case 1:
                    ret = SendTextResultNotInChannel;
                    break;
                case 2:
                    ret = SendTextResultChannelErr;
                    break;
                case 3:
                    ret = SendTextResultTimeLimit;
                    break;
                case 4:
                    ret = SendTextResultDisableAll;
                    break;
                case 5:
                    ret = SendTextResultDisbaleGuest;
                    break;
                case 6:
                    ret = SendTextResultForbiddenByAdmin;
                    break;
                case 7:
                    ret = SendTextResultWaitTime;
                    break;
                case 8:
                    ret = SendTextResultMaxLengthErr;
                    break;
            }
            return ret;
        }
    }

    /**
     * Ordinals equal codes for all seventeen constants, 0..16. Decoding still goes through the
     * switch in valueOf(int), which must gain a case for any new event.
     */
    public enum MicqueueEventType {
        MicqueueUnknow(0),
        MicqueueAck(1),
        MicqueueNotify(2),
        MicqueueMove(3),
        MicqueueDrag(4),
        MicqueueJoin(5),
        MicqueueLeave(6),
        MicqueueKick(7),
        MicqueueKickAll(8),
        MicqueueTurn(9),
        MicqueueTop(10),
        MicqueueTimeout(11),
        MicqueueDoubleTime(12),
        MicqueueMute(13),
        MicqueueDisable(14),
        MicqueueTimerStart(15),
        MicqueueTimerStop(16);
        ;

        private int value = 0;

        private MicqueueEventType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0..16 return MicqueueUnknow, which is also what 0 decodes to.
         */
        public static MicqueueEventType valueOf(int value) {
            MicqueueEventType ret = MicqueueUnknow;
            switch (value) {
                case 0:
                    ret = MicqueueUnknow;
                    break;
                case 1:
                    ret = MicqueueAck;
                    break;
                case 2:
                    ret = MicqueueNotify;
                    break;
                case 3:
                    ret = MicqueueMove;
                    break;
                case 4:
                    ret = MicqueueDrag;
                    break;
                case 5:
                    ret = MicqueueJoin;
                    break;
                case 6:
                    ret = MicqueueLeave;
                    break;
                case 7:
                    ret = MicqueueKick;
                    break;
                case 8:
                    ret = MicqueueKickAll;
                    break;
                case 9:
                    ret = MicqueueTurn;
                    break;
                case 10:
                    ret = MicqueueTop;
                    break;
                case 11:
                    ret = MicqueueTimeout;
                    break;
                case 12:
                    ret = MicqueueDoubleTime;
                    break;
                case 13:
                    ret = MicqueueMute;
                    break;
                case 14:
                    ret = MicqueueDisable;
                    break;
                case 15:
                    ret = MicqueueTimerStart;
                    break;
                case 16:
                    ret = MicqueueTimerStop;
                    break;
            }
            return ret;
        }
    }


    public enum MicQueueResult {
        MicQueueResultOk(0),
        MicQueueResultNotJoinChannel(1),
        MicQueueResultForbbidenJoin(2),
        MicQueueResultGuestCannotJoin(3),
        MicQueueResultPermissionsErr(4),
        MicQueueResultDisable(5),
        MicQueueResultNotInMicQueueStyle(6),
        MicQueueResultNotInMicQueueList(7),
        MicQueueResultUnknownErr(8);

        private int value = 0;

        private MicQueueResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0..8 return MicQueueResultOk, the same as 0. MicQueueResultUnknownErr
         * comes only from exactly 8.
         */
        public static MicQueueResult valueOf(int value) {
            MicQueueResult ret = MicQueueResultOk;
            switch (value) {
                case 0:
                    ret = MicQueueResultOk;
                    break;
                case 1:
                    ret = MicQueueResultNotJoinChannel;
                    break;
                case 2:
                    ret = MicQueueResultForbbidenJoin;
                    break;
                case 3:
                    ret = MicQueueResultGuestCannotJoin;
                    break;
                case 4:
                    ret = MicQueueResultPermissionsErr;
                    break;
                case 5:
                    ret = MicQueueResultDisable;
                    break;
                case 6:
                    ret = MicQueueResultNotInMicQueueStyle;
                    break;
                case 7:
                    ret = MicQueueResultNotInMicQueueList;
                    break;
                case 8:
                    ret = MicQueueResultUnknownErr;
                    break;
            }
            return ret;
        }
    }

    /**
     * Ordinals equal codes only up to JoinChannelChargeLimit (21). From
     * JoinChannelResultProxyAInvalidReq on, ordinal 22 holds code 100.
     */
    public enum JoinChannelResult {
        JoinChannelResultSuccess(0),
        JoinChannelResultFail(1),
        JoinChannelResultFrozen(2),
        JoinChannelResultLocked(3),
        JoinChannelResultMoved(4),
        JoinChannelResultServerBusy(5),
        JoinChannelResultBannedId(6),
        JoinChannelResultBannedIp(7),
        JoinChannelResultBannedPc(8),
        JoinChannelResultJoinedTooOften(9),
        JoinChannelResultFull(10),
        JoinChannelResultBadTicket(11),
        JoinChannelResultNonexistent(12), // non-existent channel
        JoinChannelResultKickOff(13), // it's been kick off currently
        JoinChannelUserNeedPasswd(14), // channel requires a password
        JoinChannelASidRecycled(15),
        JoinChannelUserTopSidLimit(16),
        JoinChannelSubSidFull(17),
        JoinChannelSubSidLimit(18),
        JoinChannelGuestAccessLimit(19),
        JoinChannelVipLimit(20),
        JoinChannelChargeLimit(21),

        /**
         * The codes from 100 upward form a second block, leaving 22..99 unassigned. A new code in
         * either block needs a matching case in valueOf(int).
         */
        JoinChannelResultProxyAInvalidReq(100), // invalid request
        JoinChannelResultProxyANonExistent(101), // Channel with ProxyA
        // nil
        JoinChannelResultProxyASessionRemoved(102), // ProxyA session not
        // create/removed
        JoinChannelResultProxyANeedKickOtherClient(103),
        JoinChannelResultTimeout(104), // join channel timeout

        /**
         * 1024 stands apart from both blocks. Its ordinal is 27, so ordinal() and getValue()
         * disagree for it as for the proxy codes.
         */
        JoinChannelResultUnkown(1024);

        private int value = 0;

        private JoinChannelResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any code without a case falls back to JoinChannelResultSuccess, for example 22..99 or
         * 105..1023. JoinChannelResultUnkown is returned only for exactly 1024. After decoding, an
         * unlisted code looks the same as 0.
         */
        public static JoinChannelResult valueOf(int value) {
            JoinChannelResult ret = JoinChannelResultSuccess;
            switch (value) {
                case 0:
                    ret = JoinChannelResultSuccess;
                    break;
                case 1:
                    ret = JoinChannelResultFail;
                    break;
                case 2:
                    ret = JoinChannelResultFrozen;
                    break;
                case 3:
                    ret = JoinChannelResultLocked;
                    break;
                case 4:
                    ret = JoinChannelResultMoved;
                    break;
                case 5:
                    ret = JoinChannelResultServerBusy;
                    break;
                case 6:
                    ret = JoinChannelResultBannedId;
                    break;
                case 7:
                    ret = JoinChannelResultBannedIp;
                    break;
                case 8:
                    ret = JoinChannelResultBannedPc;
                    break;
                case 9:
                    ret = JoinChannelResultJoinedTooOften;
                    break;
                case 10:
                    ret = JoinChannelResultFull;
                    break;
                case 11:
                    ret = JoinChannelResultBadTicket;
                    break;
                case 12:
                    ret = JoinChannelResultNonexistent;
                    break;
                case 13:
                    ret = JoinChannelResultKickOff;
                    break;
                case 14:
                    ret = JoinChannelUserNeedPasswd;
                    break;
                case 15:
                    ret = JoinChannelASidRecycled;
                    break;
                case 16:
                    ret = JoinChannelUserTopSidLimit;
                    break;
                case 17:
                    ret = JoinChannelSubSidFull;
                    break;
                case 18:
                    ret = JoinChannelSubSidLimit;
                    break;
                case 19:
                    ret = JoinChannelGuestAccessLimit;
                    break;
                case 20:
                    ret = JoinChannelVipLimit;
                    break;
                case 21:
                    ret = JoinChannelChargeLimit;
                    break;
                case 100:
                    ret = JoinChannelResultProxyAInvalidReq;
                    break;
                case 101:
                    ret = JoinChannelResultProxyANonExistent;
                    break;
                case 102:
                    ret = JoinChannelResultProxyASessionRemoved;
                    break;
                case 103:
                    ret = JoinChannelResultProxyANeedKickOtherClient;
                    break;
                case 104:
                    ret = JoinChannelResultTimeout;
                    break;
                case 1024:
                    ret = JoinChannelResultUnkown;
                    break;
            }
            return ret;
        }
    }

    public enum VerificationStatus {
        VerificationStatusProcessing(0),
        VerificationStatusPass(0x1),
        VerificationStatusFail(0x2);

        private int value;

        private VerificationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0..2 return VerificationStatusProcessing, the same as 0. The codes are
         * written in hex but are single values. 3 decodes to Processing, not to Pass or Fail.
         */
        public static VerificationStatus valueOf(int value) {
            VerificationStatus ret = VerificationStatusProcessing;
            switch (value) {
                case 0:
                    ret = VerificationStatusProcessing;
                    break;
                case 1:
                    ret = VerificationStatusPass;
                    break;
                case 2:
                    ret = VerificationStatusFail;
                    break;
            }
            return ret;
        }
    }


    public enum BuddyVerifyType {
        BuddyVerifyTypeCheckNothing(0),
        BuddyVerifyTypeCheckByBuddy(1),
        BuddyVerifyTypeRejectAll(2),
        BuddyVerifyTypeCheckExp(3),
        BuddyVerifyTypeCheckQuestion(4);

        private int value;

        private BuddyVerifyType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0..4 return BuddyVerifyTypeCheckNothing, the same as 0.
         */
        public static BuddyVerifyType valueOf(int value) {
            BuddyVerifyType ret = BuddyVerifyTypeCheckNothing;
            switch (value) {
                case 0:
                    ret = BuddyVerifyTypeCheckNothing;
                    break;
                case 1:
                    ret = BuddyVerifyTypeCheckByBuddy;
                    break;
                case 2:
                    ret = BuddyVerifyTypeRejectAll;
                    break;
                case 3:
                    ret = BuddyVerifyTypeCheckExp;
                    break;
                case 4:
                    ret = BuddyVerifyTypeCheckQuestion;
                    break;
            }
            return ret;
        }
    }

    /**
     * Unlike most enums here, ordinals equal codes for all five constants, but valueOf(int) still
     * decodes by code through its switch.
     */
    public enum GroupAuthMode {
        GROUP_NO_AUTH(0),
        GROUP_NEED_AUTH(1),
        GROUP_NO_ADDING(2),
        GROUP_BY_SESSION(3),
        GROUP_UNKNOWN_MODE(4);

        private int value;

        GroupAuthMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * There is no case 0. Both 0 and every value outside 1..4 keep the initial GROUP_NO_AUTH.
         * So 4 decodes to GROUP_UNKNOWN_MODE, while 7 or -1 decode to GROUP_NO_AUTH.
         */
        public static GroupAuthMode valueOf(int value) {
            GroupAuthMode auth = GROUP_NO_AUTH;
            switch (value) {
                case 1: {
                    auth = GROUP_NEED_AUTH;
                    break;
                }
                case 2: {
                    auth = GROUP_NO_ADDING;
                    break;
                }
                case 3: {
                    auth = GROUP_BY_SESSION;
                    break;
                }
                case 4: {
                    auth = GROUP_UNKNOWN_MODE;
                    break;
                }
            }
            return auth;
        }
    }

    /**
     * Declared in code order, so ordinal() equals getValue() for 0..2. Inserting a constant out of
     * order would break that.
     */
    public enum GroupMsgDisplayMode {
        NoDisplay(0),
        RecvAndRemind(1),
        NumberOnly(2);

        private int mValue;

        private GroupMsgDisplayMode(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }

        /**
         * The default branch repeats the initial value. Every code outside 0..2, negatives
         * included, gives NoDisplay.
         */
        public static GroupMsgDisplayMode valueOf(int value) {
            GroupMsgDisplayMode retValue = NoDisplay;
            switch (value) {
                case 0:
                    retValue = NoDisplay;
                    break;
                case 1:
                    retValue = RecvAndRemind;
                    break;
                case 2:
                    retValue = NumberOnly;
                    break;
                default:
                    retValue = NoDisplay;
                    break;
            }
            return retValue;
        }
    }


    public enum RecentContactItemType {
        ContactTypeBuddy(0),
        ContactTypeFolder(1),
        ContactTypeGroup(2), ;

        private int value;

        RecentContactItemType(int val) {
            this.value = val;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0..2 return ContactTypeBuddy, the same as 0.
         */
        public static RecentContactItemType valueOf(int val) {
            RecentContactItemType ret = ContactTypeBuddy;
            switch (val) {
                case 0:
                    ret = ContactTypeBuddy;
                    break;
                case 1:
                    ret = ContactTypeFolder;
                    break;
                case 2:
                    ret = ContactTypeGroup;
                    break;
            }
            return ret;
        }
    }


    public enum KickOffReason {
        LoginEventNotifyNoError(0),
        LoginEventNotifyUnknownError(1),
        LoginEventNotifyServerBroken(2),
        LoginEventNotifyGlobalBankick(3),
        LoginEventNotifyKickOut(4),
        LoginEventNotifyFreezeKick(5),;

        private int value = 0;

        private KickOffReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0..5 return LoginEventNotifyNoError, the same as 0.
         */
        public static KickOffReason valueOf(int value) {
            KickOffReason ret = LoginEventNotifyNoError;
            switch (value) {
                case 0:
                    ret = LoginEventNotifyNoError;
                    break;
                case 1:
                    ret = LoginEventNotifyUnknownError;
                    break;
                case 2:
                    ret = LoginEventNotifyServerBroken;
                    break;
                case 3:
                    ret = LoginEventNotifyGlobalBankick;
                    break;
                case 4:
                    ret = LoginEventNotifyKickOut;
                    break;
                case 5:
                    ret = LoginEventNotifyFreezeKick;
                    break;
            }
            return ret;
        }
    }
}
