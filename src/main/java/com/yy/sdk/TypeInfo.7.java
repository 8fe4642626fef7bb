package com.yy.sdk;

/**
 * Nested enums that map integer status and type codes to named constants, each with a
 * lookup from its integer value.
 */
public class TypeInfo {

    // Login
    // //////////////////////////////////////////////////////////
    /**
     * Current login connect state.
     */
    public enum LoginState {
        /**
         * The app has logged out
         */
        LoginStateOffLine(0),
        /**
         * The app is logging in.
         */
        LoginStateConnecting(1),
        /**
         * The app has logged in.
         */
        LoginStateOk(2);

        /**
         * The stored value is the integer code exchanged with callers; here it happens to equal
         * the ordinal, but reordering the members would not change it.
         */
        LoginState(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Overloads the compiler-generated valueOf(String), which looks members up by name, so
         * valueOf("2") throws IllegalArgumentException while valueOf(2) returns LoginStateOk. Each
         * nested enum here follows the same pattern, and valueOf(x.getValue()) returns x for every
         * member.
         */
        public static LoginState valueOf(int _v) {
            switch (_v) {
            case 0:
                return LoginStateOffLine;
            case 1:
                return LoginStateConnecting;
            case 2:
                return LoginStateOk;
            }
            // Any code other than 0, 1 or 2, negative ones included, is reported as
            // LoginStateOffLine rather than rejected.
            return LoginStateOffLine;
        }

        private int value;
    }

    // IM
    // //////////////////////////////////////////////////////////

    /**
     * Buddy verify result.
     */
    public enum BuddyVerifyResult {
        BuddyVerifySuccess(0),
        BuddyVerifyUnknownError(1),
        BuddyVerifyInvalidReq(2),
        BuddyVerifyServerFailure(3),
        BuddyVerifyInBlackList(4),
        BuddyVerifyTryTooMuchToday(5),
        BuddyVerifyTooManyFriendFroMe(6),
        BuddyVerifyTooManyFriendForBuddy(7),
        BuddyVerifyEQuota(8);

        BuddyVerifyResult(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Every member from 0 to 8 is matched explicitly, so a new member needs both a constant
         * and a case here or it will decode to the default.
         */
        public static BuddyVerifyResult valueOf(int _v) {
            switch (_v) {
            case 0:
                return BuddyVerifySuccess;
            case 1:
                return BuddyVerifyUnknownError;
            case 2:
                return BuddyVerifyInvalidReq;
            case 3:
                return BuddyVerifyServerFailure;
            case 4:
                return BuddyVerifyInBlackList;
            case 5:
                return BuddyVerifyTryTooMuchToday;
            case 6:
                return BuddyVerifyTooManyFriendFroMe;
            case 7:
                return BuddyVerifyTooManyFriendForBuddy;
            case 8:
                return BuddyVerifyEQuota;
            }
            // Codes outside 0 to 8 fall back to BuddyVerifySuccess, so an unmapped result code
            // reads the same as a success.
            return BuddyVerifySuccess;
        }

        private int value;
    }

    /**
     * IM request result.
     */
    public enum ImRequestResult {
        ImRequestSuccess(0),
        ImRequestUnknownError(1),
        ImRequestInvalieReq(2),
        ImRequestServerFailure(3);

        ImRequestResult(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps the codes 0 to 3 back to their members.
         */
        public static ImRequestResult valueOf(int _v) {
            switch (_v) {
            case 0:
                return ImRequestSuccess;
            case 1:
                return ImRequestUnknownError;
            case 2:
                return ImRequestInvalieReq;
            case 3:
                return ImRequestServerFailure;
            }
            // Codes outside 0 to 3 fall back to ImRequestSuccess.
            return ImRequestSuccess;
        }

        private int value;
    }

    // User
    // //////////////////////////////////////////////////////////

    /**
     * Search user result.
     */
    public enum SearchUserResult {
        SearchUserSuccess(0),
        SearchUserUnknownError(1),
        SearchUserInvalidReq(2),
        SearchUserNonExist(3),
        SearchUserTooOften(4),
        SearchUserIsSelf(5);

        SearchUserResult(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps the codes 0 to 5 back to their members.
         */
        public static SearchUserResult valueOf(int _v) {
            switch (_v) {
            case 0:
                return SearchUserSuccess;
            case 1:
                return SearchUserUnknownError;
            case 2:
                return SearchUserInvalidReq;
            case 3:
                return SearchUserNonExist;
            case 4:
                return SearchUserTooOften;
            case 5:
                return SearchUserIsSelf;
            }
            // Codes outside 0 to 5 fall back to SearchUserSuccess.
            return SearchUserSuccess;
        }

        private int value;
    }

    // Channel
    // /////////////////////////////////////////////////////////

    /**
     * Channel kick off reason
     */
    public enum ChannelKickOffReason {
        /**
         * Unkown Error
         */
        ChannelEventUnkownError(1),
        /**
         * Kicked out
         */
        ChannelEventKickOut(2),
        /**
         * User account banned
         */
        ChannelEventBanId(3),
        /**
         * IP banned
         */
        ChannelEventBanIp(4),
        ChannelEventKickUp(5),
        /**
         * PC banned
         */
        ChannelEventBanPc(6),
        /**
         * Kicked out by multi client sign in
         */
        ChannelEventKickMultiClient(7);

        ChannelKickOffReason(int _v) {
            this.value = _v;
        }

        /**
         * Codes start at 1, so the value is always one above the ordinal: ChannelEventKickOut has
         * ordinal 1 and value 2.
         */
        public int getValue() {
            return value;
        }

        /**
         * Unlike the other lookups this one assigns to a local and breaks, but it gives the same
         * result as a return per case.
         */
        public static ChannelKickOffReason valueOf(int _v) {
            // Starting with ChannelEventUnkownError makes it the answer both for code 1 and for
            // any unmatched code, including 0.
            ChannelKickOffReason res = ChannelEventUnkownError;
            switch (_v) {
            case 1:
                res = ChannelEventUnkownError;
                break;
            case 2:
                res = ChannelEventKickOut;
                break;
            case 3:
                res = ChannelEventBanId;
                break;
            case 4:
                res = ChannelEventBanIp;
                break;
            case 5:
                res = ChannelEventKickUp;
                break;
            case 6:
                res = ChannelEventBanPc;
                break;
            case 7:
                res = ChannelEventKickMultiClient;
                break;
            }
            // Codes outside 1 to 7 arrive here still holding ChannelEventUnkownError.
            return res;
        }

        private int value;
    }

    /**
     * Channel join state.
     */
    public enum ChannelState {
        /**
         * User has not joined this channel
         */
        ChannelStateNotJoin(0),
        /**
         * User is joining this channel
         */
        ChannelStateJoining(1),
        /**
         * User has joined this channel.
         */
        ChannelStateJoined(2);

        ChannelState(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps the codes 0 to 2 back to their members.
         */
        public static ChannelState valueOf(int _v) {
            switch (_v) {
            case 0:
                return ChannelStateNotJoin;
            case 1:
                return ChannelStateJoining;
            case 2:
                return ChannelStateJoined;
            }
            // Codes outside 0 to 2 are treated as ChannelStateNotJoin.
            return ChannelStateNotJoin;
        }

        private int value;
    }

    /**
     * ChangeMyInfoType
     */
    public enum ChangeMyInfoType {

        /**
         * The codes are sparse and not in step with the ordinals: CHANGE_MYINFO_SIGNATURE has
         * ordinal 6 but value 54, so always send getValue(), never ordinal().
         */
        CHANGE_MYINFO_NICKNAME(2),

        CHANGE_MYINFO_BIRTHDAY(3),

        CHANGE_MYINFO_GENDER(5),

        CHANGE_MYINFO_AREA(8),

        CHANGE_MYINFO_PROVINCE(9),
        CHANGE_MYINFO_CITY(10),
        CHANGE_MYINFO_SIGNATURE(54),
        CHANGE_MYINFO_INTRODUCTION(56);

        ChangeMyInfoType(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Only the eight listed codes are matched; gaps such as 4, 6, 7 or 11 to 53 are not
         * members.
         */
        public static ChangeMyInfoType valueOf(int _v) {

            switch (_v) {
            case 2:
                return CHANGE_MYINFO_NICKNAME;
            case 3:
                return CHANGE_MYINFO_BIRTHDAY;
            case 5:
                return CHANGE_MYINFO_GENDER;
            case 8:
                return CHANGE_MYINFO_AREA;
            case 9:
                return CHANGE_MYINFO_PROVINCE;
            case 10:
                return CHANGE_MYINFO_CITY;
            case 54:
                return CHANGE_MYINFO_SIGNATURE;
            case 56:
                return CHANGE_MYINFO_INTRODUCTION;

            }
            // Any unmatched code, including the gaps, decodes as CHANGE_MYINFO_NICKNAME.
            return CHANGE_MYINFO_NICKNAME;
        }

        private int value;
    }

    /**
     * Type of a transmitted message.
     */
    public enum TransmitType {
        TransmitSoc(1),

        TransmitXman(2),

        ImXman(3),

        TransmitKuainan(4),

        /**
         * Job transmit message
         */
        TransmitJob(5),

        /**
         * Session service message
         */
        SessionService(6),

        /**
         * IM App service message
         */
        ImApp(7),

        /**
         * IM online privilege message
         */
        OnlinePriv(8),

        /**
         * IM Vip service message
         */
        ImVip(9),
        /**
         * Common message
         */
        ImCommonMsg(10);

        /**
         * Codes start at 1, so each value is one above its ordinal: ImCommonMsg has ordinal 9 and
         * value 10.
         */
        private TransmitType(int v) {
            mValue = v;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Maps the codes 1 to 10 back to their members.
         */
        public static TransmitType valueOf(int v) {
            switch (v) {
            case 1:
                return TransmitSoc;
            case 2:
                return TransmitXman;
            case 3:
                return ImXman;
            case 4:
                return TransmitKuainan;
            case 5:
                return TransmitJob;
            case 6:
                return SessionService;
            case 7:
                return ImApp;
            case 8:
                return OnlinePriv;
            case 9:
                return ImVip;
            case 10:
                return ImCommonMsg;

            }
            // Codes outside 1 to 10, including 0, decode as TransmitSoc.
            return TransmitSoc;
        }

        private int mValue;

    }

    /**
     * Channel text limit status.
     */
    public enum ChannelTextStatus {
        /**
         * Channel text status unknown
         */
        ChannelTextUnknown(0),
        /**
         * Channel text status is normal. everybody can send text message
         */
        ChannelTextEnableAll(1),
        /**
         * Channel text status is everybody can't send text message.
         */
        ChannelTextDisableAll(2),
        /**
         * Channel text status is all visitor can't send text message
         */
        ChannelTextDisableVisitor(3);

        ChannelTextStatus(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps the codes 0 to 3 back to their members.
         */
        public static ChannelTextStatus valueOf(int _v) {
            switch (_v) {
            case 0:
                return ChannelTextUnknown;
            case 1:
                return ChannelTextEnableAll;
            case 2:
                return ChannelTextDisableAll;
            case 3:
                return ChannelTextDisableVisitor;
            }
            // Codes outside 0 to 3 fall back to ChannelTextUnknown.
            return ChannelTextUnknown;
        }

        private int value;
    }

    /**
     * Channel join error code.
     */
    public enum SubChannelChangedResult {
        /**
         * join success
         */
        SubChannelChangedResultSuccess(0),
        /**
         * Unknow error
         */
        SubChannelChangedResultUnknownError(1),
        /**
         * Invalid request
         */
        SubChannelChangedResultInvalidReq(2),
        /**
         * Server Error
         */
        SubChannelChangedResultServerFailure(3),
        /**
         * Channel is full
         */
        SubChannelChangedResultSubFull(4),
        /**
         * Access deny
         */
        SubChannelChangedResultAccessDenied(5),
        /**
         * Password incorrect
         */
        SubChannelChangedResultPasswordError(6),
        /**
         * Channel change required
         */
        SubChannelChangedResultChangeRequired(7),
        /**
         * guest access denied in sub channel
         */
        SubChannelChangedResultForbiddenGuestInSub(8),
        /**
         * guest access denied in top channel
         */
        SubChannelChangedResultForbiddenGuestInTop(9);

        SubChannelChangedResult(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps the codes 0 to 9 back to their members.
         */
        public static SubChannelChangedResult valueOf(int _v) {
            switch (_v) {
            case 0:
                return SubChannelChangedResultSuccess;
            case 1:
                return SubChannelChangedResultUnknownError;
            case 2:
                return SubChannelChangedResultInvalidReq;
            case 3:
                return SubChannelChangedResultServerFailure;
            case 4:
                return SubChannelChangedResultSubFull;
            case 5:
                return SubChannelChangedResultAccessDenied;
            case 6:
                return SubChannelChangedResultPasswordError;
            case 7:
                return SubChannelChangedResultChangeRequired;
            case 8:
                return SubChannelChangedResultForbiddenGuestInSub;
            case 9:
                return SubChannelChangedResultForbiddenGuestInTop;
            }
            // Codes outside 0 to 9 fall back to SubChannelChangedResultSuccess, so an unmapped
            // join result reads as a successful join.
            return SubChannelChangedResultSuccess;
        }

        private int value;
    }

    /**
     * Channel subchannel join permission.
     */
    public enum SubChannelPermission {
        /**
         * Can join sub channel
         */
        SubChannelPermissionOk(0),
        /**
         * Join channel failed
         */
        SubChannelPermissionFailed(1),
        /**
         * do not need join to other channel
         */
        SubChannelPermissionSameSub(2),
        /**
         * This channel needs password.
         */
        SubChannelPermissionNeedPassword(3),
        /**
         * Guest can not join sub channel. visitor does not have sub channel
         * permission.
         */
        SubChannelPermissionForbiddenGuestInSub(4),
        /**
         * Guest do not have join top channel permission.
         */
        SubChannelPermissionForbiddenGuestInTop(5),
        /**
         * This channel only allows VIP or VP users to join
         */
        SubChannelPermissionOnlyVipOrVp(6);

        SubChannelPermission(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps the codes 0 to 6 back to their members.
         */
        public static SubChannelPermission valueOf(int _v) {
            switch (_v) {
            case 0:
                return SubChannelPermissionOk;
            case 1:
                return SubChannelPermissionFailed;
            case 2:
                return SubChannelPermissionSameSub;
            case 3:
                return SubChannelPermissionNeedPassword;
            case 4:
                return SubChannelPermissionForbiddenGuestInSub;
            case 5:
                return SubChannelPermissionForbiddenGuestInTop;
            case 6:
                return SubChannelPermissionOnlyVipOrVp;
            }
            // Codes outside 0 to 6 fall back to SubChannelPermissionOk.
            return SubChannelPermissionOk;
        }

        private int value;
    }

    /**
     * Channel link state.
     */
    public enum LinkState {
        /**
         * Not connect to channel services.
         */
        LinkStateNotConnected(0),
        /**
         * Connecting to channel services.
         */
        LinkStateConnecting(1),
        /**
         * Connected to channel services.
         */
        LinkStateConnected(2);

        LinkState(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps the codes 0 to 2 back to their members.
         */
        public static LinkState valueOf(int _v) {
            switch (_v) {
            case 0:
                return LinkStateNotConnected;
            case 1:
                return LinkStateConnecting;
            case 2:
                return LinkStateConnected;
            }
            // Codes outside 0 to 2 are treated as LinkStateNotConnected.
            return LinkStateNotConnected;
        }

        private int value;
    }

    /**
     * In channel user capability.
     */
    public enum SessionUserCapability {
        /**
         * Enable and disable pairs sit on adjacent codes, text on 0 and 1, voice on 2 and 3.
         */
        SessionUserEnableText(0),
        SessionUserDisableText(1),
        SessionUserEnableVoice(2),
        SessionUserDisableVoice(3),
        SessionUserUnknow(4);

        SessionUserCapability(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps the codes 0 to 4 back to their members.
         */
        public static SessionUserCapability valueOf(int _v) {
            switch (_v) {
            case 0:
                return SessionUserEnableText;
            case 1:
                return SessionUserDisableText;
            case 2:
                return SessionUserEnableVoice;
            case 3:
                return SessionUserDisableVoice;
            case 4:
                return SessionUserUnknow;
            }
            // Codes outside 0 to 4 fall back to SessionUserEnableText, not to SessionUserUnknow.
            return SessionUserEnableText;
        }

        private int value;
    }

    /**
     * Channel user codec rate.
     */
    public enum ChannelCodecRate {
        /**
         * Can not send voice.
         */
        ChannelCodecRateCodecNone(-1),
        /**
         * Send speex mid bandwidth voice.
         */
        ChannelCodecRateSpeexMid(0),
        /**
         * Send AacPlus mid bandwidth voice.
         */
        ChannelCodecRateAacplusMid(1),
        /**
         * Send higher bandwidth voice.
         */
        ChannelCodecRateVoiceHigher(2),
        /**
         * Send high bandwidth voice.
         */
        ChannelCodecRateVoiceHigh(3),
        /**
         * Send higher bandwidth voice with jitter.
         */
        ChannelCodecRateVoiceHigherJitter(4),
        /**
         * Send AacPlus mid bandwidth voice with jitter.
         */
        ChannelCodecRateAcplusMidJitter(5),
        /**
         * Base value of the assembled codec types.
         */
        ChannelCodecRateAssembleCodecTypeBase(6),
        /**
         * Send speex and aacplus mid bandwidth voice.
         */
        ChannelCodecRateSpeexMidAndAacplusMid(7),
        /**
         * Send high bandwidth and aacplus mid bandwidth voice.
         */
        ChannelCodecRateVoiceHighAndAacplusMid(8),
        /**
         * Send higher bandwidth and aacplus mid bandwidth voice.
         */
        ChannelCodecRateVoiceHigherAndAacplusMid(9);

        /**
         * Codes start at -1, so each value is one below its ordinal: ChannelCodecRateSpeexMid has
         * ordinal 1 and value 0.
         */
        ChannelCodecRate(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps the codes -1 to 9 back to their members, the negative code included.
         */
        public static ChannelCodecRate valueOf(int _v) {
            switch (_v) {
            case -1:
                return ChannelCodecRateCodecNone;
            case 0:
                return ChannelCodecRateSpeexMid;
            case 1:
                return ChannelCodecRateAacplusMid;
            case 2:
                return ChannelCodecRateVoiceHigher;
            case 3:
                return ChannelCodecRateVoiceHigh;
            case 4:
                return ChannelCodecRateVoiceHigherJitter;
            case 5:
                return ChannelCodecRateAcplusMidJitter;
            case 6:
                return ChannelCodecRateAssembleCodecTypeBase;
            case 7:
                return ChannelCodecRateSpeexMidAndAacplusMid;
            case 8:
                return ChannelCodecRateVoiceHighAndAacplusMid;
            case 9:
                return ChannelCodecRateVoiceHigherAndAacplusMid;
            }
            // Codes outside -1 to 9 decode as ChannelCodecRateCodecNone, the member for not
            // sending voice.
            return ChannelCodecRateCodecNone;
        }

        private int value;
    }

    /**
     * Channel set text chat mode
     */
    public enum ChannelTextChat {
        /**
         * Unknown chat mode
         */
        ChannelTextChatUnknown(-1),
        /**
         * Text chat via media server
         */
        ChannelTextChatViaMedia(0),
        /**
         * Text chat via media and proxy server
         */
        ChannelTextChatViaMediaAndProxy(1),
        /**
         * Huge text chat via proxy server
         */
        ChannelTextChatViaProxyHuge(2),
        /**
         * Huge text chat via media server
         */
        ChannelTextChatViaMediaHuge(3);

        /**
         * As with the codec rate, values start at -1 and run one below the ordinals.
         */
        ChannelTextChat(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps the codes -1 to 3 back to their members.
         */
        public static ChannelTextChat valueOf(int _v) {
            switch (_v) {
            case -1:
                return ChannelTextChatUnknown;
            case 0:
                return ChannelTextChatViaMedia;
            case 1:
                return ChannelTextChatViaMediaAndProxy;
            case 2:
                return ChannelTextChatViaProxyHuge;
            case 3:
                return ChannelTextChatViaMediaHuge;
            }
            // Codes outside -1 to 3 fall back to ChannelTextChatUnknown.
            return ChannelTextChatUnknown;
        }

        private int value;
    }

    /**
     * Channel chorus list change type
     */
    public enum ChannelChorusListChangeType {
        /**
         * Refresh chorus list
         */
        ChannelChorusRefresh(1),
        /**
         * Add to chorus list
         */
        ChannelChorusAdd(2),
        /**
         * Remove from chorus list
         */
        ChannelChorusRemove(3);

        ChannelChorusListChangeType(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps the codes 1 to 3 back to their members; 0 is not a member.
         */
        public static ChannelChorusListChangeType valueOf(int _v) {
            switch (_v) {
            case 1:
                return ChannelChorusRefresh;
            case 2:
                return ChannelChorusAdd;
            case 3:
                return ChannelChorusRemove;
            }
            // Codes outside 1 to 3, including 0, are treated as ChannelChorusRefresh.
            return ChannelChorusRefresh;
        }

        private int value;
    }

    /**
     * Channel speak type
     */
    public enum ChannelSpeakStyle {
        /**
         * Unknown channel speak style
         */
        ChannelSpeakStyleUnknown(-1),
        /**
         * Free channel speak mode.
         */
        ChannelSpeakStyleFree(0),
        /**
         * Chairman channel speak mode.
         */
        ChannelSpeakStyleChairman(1),
        /**
         * Channel speak mode with mic queue.
         */
        ChannelSpeakStyleMicqueue(2);

        /**
         * Values start at -1, so ChannelSpeakStyleFree has ordinal 1 but value 0.
         */
        ChannelSpeakStyle(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps the codes -1 to 2 back to their members.
         */
        public static ChannelSpeakStyle valueOf(int _v) {
            switch (_v) {
            case -1:
                return ChannelSpeakStyleUnknown;
            case 0:
                return ChannelSpeakStyleFree;
            case 1:
                return ChannelSpeakStyleChairman;
            case 2:
                return ChannelSpeakStyleMicqueue;
            }
            // Codes outside -1 to 2 fall back to ChannelSpeakStyleUnknown.
            return ChannelSpeakStyleUnknown;
        }

        private int value;
    }

    /**
     * Channel whisper auth result
     */
    public enum ChannelWhisperAuth {
        /**
         * verify ok
         */
        ChannelWhisperAuthOk(0),
        /**
         * verify failed
         */
        ChannelWhisperAuthFailed(1),
        ChannelWhisperAuthULeft(2),
        /**
         * visit forbid
         */
        ChannelWhisperAuthVisForbit(3);
        private int value;

        ChannelWhisperAuth(int val) {
            this.value = val;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps the codes 0 to 3 back to their members.
         */
        public static ChannelWhisperAuth valueOf(int val) {
            switch (val) {
            case 0:
                return ChannelWhisperAuthOk;
            case 1:
                return ChannelWhisperAuthFailed;
            case 2:
                return ChannelWhisperAuthULeft;
            case 3:
                return ChannelWhisperAuthVisForbit;
            }
            // Codes outside 0 to 3 fall back to ChannelWhisperAuthOk, the same member as a passed
            // verification.
            return ChannelWhisperAuthOk;
        }
    }

}
