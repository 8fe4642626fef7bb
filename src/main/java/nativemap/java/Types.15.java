package nativemap.java;

/**
 * Nested enums, each with an integer value, a getValue accessor and a static valueOf(int)
 * lookup that falls back to a default constant.
 */
public class Types {

    public enum TImMsgState
    {
        /**
         * The declaration order fixes ordinal(), which is not the stored code. For example,
         * EImMsgStateIncomingUnread has ordinal 1 but value 100, so code that stores or passes
         * these should use getValue(), not ordinal().
         */
        EImMsgStateUnknonwn(0),
        EImMsgStateIncomingUnread(100),
        EImMsgStateIncomingLocalDisplayed(101),
        EImMsgStateIncomingRead(102),
        EImMsgStateOutgoingNotSend(200),
        EImMsgStateOutgoingReachedServer(201),
        EImMsgStateOutgoingArrived(202),
        EImMsgStateOutgoingReadByPeer(203),
        EImMsgStateOutgoingFailed(204);

        private int value;
        public int getValue() {
            return value;
        }
        private TImMsgState(int i) {
            value = i;
        }

        /**
         * This overloads the compiler-generated valueOf(String), and a call with an int argument
         * picks this one. Every constant needs a matching case here, or its own code falls through
         * to the default below.
         */
        public static TImMsgState valueOf(int i) {
            switch (i) {
                case 0:
                    return EImMsgStateUnknonwn;
                case 100:
                    return EImMsgStateIncomingUnread;
                case 101:
                    return EImMsgStateIncomingLocalDisplayed;
                case 102:
                    return EImMsgStateIncomingRead;
                case 200:
                    return EImMsgStateOutgoingNotSend;
                case 201:
                    return EImMsgStateOutgoingReachedServer;
                case 202:
                    return EImMsgStateOutgoingArrived;
                case 203:
                    return EImMsgStateOutgoingReadByPeer;
                case 204:
                    return EImMsgStateOutgoingFailed;
            }
            // Any unlisted code, such as 103 or 205, reads as EImMsgStateUnknonwn, the same as 0.
            return EImMsgStateUnknonwn;
        }
    }

    public enum THolingMode
    {
        EHolingModeAuto(0),
        EHolingModeManual(1),
        EHolingModeUnknow(2);

        private int value;
        public int getValue() {
            return value;
        }
        private THolingMode(int i) {
            value = i;
        }

        public static THolingMode valueOf(int i) {
            switch (i) {
                case 0:
                    return EHolingModeAuto;
                case 1:
                    return EHolingModeManual;
                case 2:
                    return EHolingModeUnknow;
            }
            // Unlisted codes map to EHolingModeAuto, not EHolingModeUnknow. Only an exact 2 yields
            // EHolingModeUnknow, so 3 and -1 both read the same as 0.
            return EHolingModeAuto;
        }
    }

    public enum TGroupMsgType
    {
        EGroupMsgTypeText(1),
        EGroupMsgTypePic(2),
        EGroupMsgTypeAudio(3),
        EGroupMsgTypeVideo(4),
        EGroupMsgTypeJson(5);

        private int value;
        public int getValue() {
            return value;
        }
        private TGroupMsgType(int i) {
            value = i;
        }

        public static TGroupMsgType valueOf(int i) {
            switch (i) {
                case 1:
                    return EGroupMsgTypeText;
                case 2:
                    return EGroupMsgTypePic;
                case 3:
                    return EGroupMsgTypeAudio;
                case 4:
                    return EGroupMsgTypeVideo;
                case 5:
                    return EGroupMsgTypeJson;
            }
            // No constant has code 0, so 0 and any value outside 1..5 read as EGroupMsgTypeText.
            return EGroupMsgTypeText;
        }
    }

    public enum TGuestLeaveReason
    {
        EGuestLeaveBySelf(0),
        EGuestBingKicked(1),
        EGuestHeartbeatTimeout(2);

        private int value;
        public int getValue() {
            return value;
        }
        private TGuestLeaveReason(int i) {
            value = i;
        }

        public static TGuestLeaveReason valueOf(int i) {
            switch (i) {
                case 0:
                    return EGuestLeaveBySelf;
                case 1:
                    return EGuestBingKicked;
                case 2:
                    return EGuestHeartbeatTimeout;
            }
            // Unlisted codes read as EGuestLeaveBySelf, the same as code 0.
            return EGuestLeaveBySelf;
        }
    }

    public enum TLoginResult
    {
        /**
         * The codes are not contiguous: -1, 0, then 10000003 and 10000004.
         */
        ELoginResultFailed(-1),
        ELoginResultSucceeded(0),
        ELoginUserFrozen(10000003),
        ELoginUdbServerBanned(10000004);

        private int value;
        public int getValue() {
            return value;
        }
        private TLoginResult(int i) {
            value = i;
        }

        public static TLoginResult valueOf(int i) {
            switch (i) {
                case -1:
                    return ELoginResultFailed;
                case 0:
                    return ELoginResultSucceeded;
                case 10000003:
                    return ELoginUserFrozen;
                case 10000004:
                    return ELoginUdbServerBanned;
            }
            // Any code not listed, including 1 or 10000005, reads as ELoginResultFailed. Only an
            // exact 0 maps to ELoginResultSucceeded.
            return ELoginResultFailed;
        }
    }

    /**
     * Each code is a distinct power of two, from 1 << 0 through 1 << 20, so several fields fit
     * OR-ed into one int. For example, Height | Motto = 1 | 4 = 5, and a field is present when
     * (mask & f.getValue()) != 0.
     */
    public enum TPersonField
    {
        EPersonFieldHeight(1),
        EPersonFieldWeight(2),
        EPersonFieldMotto(4),
        EPersonFieldDatingIntent(8),
        EPersonFieldTags(16),
        EPersonFieldPhoto(32),
        EPersonFieldGoodAt(64),
        EPersonFieldInterest(128),
        EPersonFieldSexualOrient(256),
        EPersonFieldPortrait(512),
        EPersonFieldNickname(1024),
        EPersonFieldSex(2048),
        EPersonFieldBirthday(4096),
        EPersonFieldCountry(8192),
        EPersonFieldProvince(16384),
        EPersonFieldCity(32768),
        EPersonFieldProvinceCity(65536),
        EPersonFieldFakeName(131072),
        EPersonFieldFakePortrait(262144),
        EPersonFieldDouBan(524288),
        EPersonFieldModifiedSexType(1048576);

        private int value;
        public int getValue() {
            return value;
        }
        private TPersonField(int i) {
            value = i;
        }

        /**
         * This matches single bits only. A combined mask such as 5, or an empty mask 0, is not
         * listed and returns EPersonFieldHeight, so a mask has to be decoded by testing each
         * constant's bit.
         */
        public static TPersonField valueOf(int i) {
            switch (i) {
                case 1:
                    return EPersonFieldHeight;
                case 2:
                    return EPersonFieldWeight;
                case 4:
                    return EPersonFieldMotto;
                case 8:
                    return EPersonFieldDatingIntent;
                case 16:
                    return EPersonFieldTags;
                case 32:
                    return EPersonFieldPhoto;
                case 64:
                    return EPersonFieldGoodAt;
                case 128:
                    return EPersonFieldInterest;
                case 256:
                    return EPersonFieldSexualOrient;
                case 512:
                    return EPersonFieldPortrait;
                case 1024:
                    return EPersonFieldNickname;
                case 2048:
                    return EPersonFieldSex;
                case 4096:
                    return EPersonFieldBirthday;
                case 8192:
                    return EPersonFieldCountry;
                case 16384:
                    return EPersonFieldProvince;
                case 32768:
                    return EPersonFieldCity;
                case 65536:
                    return EPersonFieldProvinceCity;
                case 131072:
                    return EPersonFieldFakeName;
                case 262144:
                    return EPersonFieldFakePortrait;
                case 524288:
                    return EPersonFieldDouBan;
                case 1048576:
                    return EPersonFieldModifiedSexType;
            }
            return EPersonFieldHeight;
        }
    }

    public enum TModifySexType
    {
        kDefault(0),
        kLogedAndModifing(1),
        kLogedAndModified(2);

        private int value;
        public int getValue() {
            return value;
        }
        private TModifySexType(int i) {
            value = i;
        }

        public static TModifySexType valueOf(int i) {
            switch (i) {
                case 0:
                    return kDefault;
                case 1:
                    return kLogedAndModifing;
                case 2:
                    return kLogedAndModified;
            }
            // Unlisted codes read as kDefault, the same as 0.
            return kDefault;
        }
    }

    public enum TJoinChannelResult
    {
        EJoinChannelResultSuccess(0),
        EJoinChannelResultFail(1),
        EJoinChannelResultFrozen(2),
        EJoinChannelResultLocked(3),
        EJoinChannelResultMoved(4),
        EJoinChannelResultServerBusy(5),
        EJoinChannelResultBannedId(6),
        EJoinChannelResultBannedIp(7),
        EJoinChannelResultBannedPc(8),
        EJoinChannelResultJoinedTooOften(9),
        EJoinChannelResultFull(10),
        EJoinChannelResultBadTicket(11),
        EJoinChannelResultNonexistent(12),
        EJoinChannelResultKickOff(13),
        EJoinChannelUserNeedPasswd(14),
        EJoinChannelASidRecycled(15),
        EJoinChannelSubSidFull(16),
        EJoinChannelSubSidLimit(17),
        EJoinChannelGuestAccessLimit(18),
        EJoinChannelVipLimit(19),
        EJoinChannelChargeLimit(20),
        EJoinChannelResultProxyAInvalidReq(100),
        EJoinChannelResultProxyANonExistent(101),
        EJoinChannelResultProxyASessionRemoved(102),
        EJoinChannelResultProxyANeedKickOtherClient(103),
        EJoinChannelResultTimeout(104),
        /**
         * The codes run 0..20, then 100..104, then 1024.
         */
        EJoinChannelResultUnkown(1024);

        private int value;
        public int getValue() {
            return value;
        }
        private TJoinChannelResult(int i) {
            value = i;
        }

        /**
         * EJoinChannelResultUnkown is returned only for an exact 1024. Any other unlisted code,
         * such as 21 or 105, reads as EJoinChannelResultSuccess, the same as 0.
         */
        public static TJoinChannelResult valueOf(int i) {
            switch (i) {
                case 0:
                    return EJoinChannelResultSuccess;
                case 1:
                    return EJoinChannelResultFail;
                case 2:
                    return EJoinChannelResultFrozen;
                case 3:
                    return EJoinChannelResultLocked;
                case 4:
                    return EJoinChannelResultMoved;
                case 5:
                    return EJoinChannelResultServerBusy;
                case 6:
                    return EJoinChannelResultBannedId;
                case 7:
                    return EJoinChannelResultBannedIp;
                case 8:
                    return EJoinChannelResultBannedPc;
                case 9:
                    return EJoinChannelResultJoinedTooOften;
                case 10:
                    return EJoinChannelResultFull;
                case 11:
                    return EJoinChannelResultBadTicket;
                case 12:
                    return EJoinChannelResultNonexistent;
                case 13:
                    return EJoinChannelResultKickOff;
                case 14:
                    return EJoinChannelUserNeedPasswd;
                case 15:
                    return EJoinChannelASidRecycled;
                case 16:
                    return EJoinChannelSubSidFull;
                case 17:
                    return EJoinChannelSubSidLimit;
                case 18:
                    return EJoinChannelGuestAccessLimit;
                case 19:
                    return EJoinChannelVipLimit;
                case 20:
                    return EJoinChannelChargeLimit;
                case 100:
                    return EJoinChannelResultProxyAInvalidReq;
                case 101:
                    return EJoinChannelResultProxyANonExistent;
                case 102:
                    return EJoinChannelResultProxyASessionRemoved;
                case 103:
                    return EJoinChannelResultProxyANeedKickOtherClient;
                case 104:
                    return EJoinChannelResultTimeout;
                case 1024:
                    return EJoinChannelResultUnkown;
            }
            return EJoinChannelResultSuccess;
        }
    }

    public enum TKickOffReason
    {
        EKickOffReasonNoError(0),
        EKickOffReasonUnknownError(1),
        EKickOffReasonServerBroken(2),
        EKickOffReasonGlobalBankick(3),
        EKickOffReasonKickOut(4),
        EKickOffReasonFreezeKick(5);

        private int value;
        public int getValue() {
            return value;
        }
        private TKickOffReason(int i) {
            value = i;
        }

        public static TKickOffReason valueOf(int i) {
            switch (i) {
                case 0:
                    return EKickOffReasonNoError;
                case 1:
                    return EKickOffReasonUnknownError;
                case 2:
                    return EKickOffReasonServerBroken;
                case 3:
                    return EKickOffReasonGlobalBankick;
                case 4:
                    return EKickOffReasonKickOut;
                case 5:
                    return EKickOffReasonFreezeKick;
            }
            // Unlisted codes read as EKickOffReasonNoError, the same as 0.
            return EKickOffReasonNoError;
        }
    }

    public enum TGiftType
    {
        /**
         * The codes form three blocks of five: 70001..70005, 71001..71005 and 72001..72005. The
         * last digit names the same item in each block, so 70003, 71003 and 72003 all end in
         * Champagne.
         */
        EGiftTypeFlower(70001),
        EGiftTypeEgg(70002),
        EGiftTypeChampagne(70003),
        EGiftTypeRedbull(70004),
        EGiftTypeMilk(70005),
        EIapGiftTypeFlower(71001),
        EIapGiftTypeEgg(71002),
        EIapGiftTypeChampagne(71003),
        EIapGiftTypeRedbull(71004),
        EIapGiftTypeMilk(71005),
        EYCoinGiftTypeFlower(72001),
        EYCoinGiftTypeEgg(72002),
        EYCoinGiftTypeChampagne(72003),
        EYCoinGiftTypeRedbull(72004),
        EYCoinGiftTypeMilk(72005);

        private int value;
        public int getValue() {
            return value;
        }
        private TGiftType(int i) {
            value = i;
        }

        public static TGiftType valueOf(int i) {
            switch (i) {
                case 70001:
                    return EGiftTypeFlower;
                case 70002:
                    return EGiftTypeEgg;
                case 70003:
                    return EGiftTypeChampagne;
                case 70004:
                    return EGiftTypeRedbull;
                case 70005:
                    return EGiftTypeMilk;
                case 71001:
                    return EIapGiftTypeFlower;
                case 71002:
                    return EIapGiftTypeEgg;
                case 71003:
                    return EIapGiftTypeChampagne;
                case 71004:
                    return EIapGiftTypeRedbull;
                case 71005:
                    return EIapGiftTypeMilk;
                case 72001:
                    return EYCoinGiftTypeFlower;
                case 72002:
                    return EYCoinGiftTypeEgg;
                case 72003:
                    return EYCoinGiftTypeChampagne;
                case 72004:
                    return EYCoinGiftTypeRedbull;
                case 72005:
                    return EYCoinGiftTypeMilk;
            }
            // Any unlisted code, 0 included, reads as EGiftTypeFlower (70001).
            return EGiftTypeFlower;
        }
    }

    public enum TFriendStatus
    {
        kFriendStatusStangers(0),
        kFriendStatusFriends(1),
        kFriendStatusInHisBlacklist(2),
        kFriendStatusInMyBlacklist(3),
        kFriendStatusInBothBlacklist(4);

        private int value;
        public int getValue() {
            return value;
        }
        private TFriendStatus(int i) {
            value = i;
        }

        public static TFriendStatus valueOf(int i) {
            switch (i) {
                case 0:
                    return kFriendStatusStangers;
                case 1:
                    return kFriendStatusFriends;
                case 2:
                    return kFriendStatusInHisBlacklist;
                case 3:
                    return kFriendStatusInMyBlacklist;
                case 4:
                    return kFriendStatusInBothBlacklist;
            }
            // Unlisted codes read as kFriendStatusStangers, the same as 0.
            return kFriendStatusStangers;
        }
    }

    public enum TFriendMessageStatus
    {
        EMessageVerifyOk(0),
        EMessageVerifyRejected(1),
        EMessagePending(2),
        EMessageIgnore(3),
        EMessageDelete(4);

        private int value;
        public int getValue() {
            return value;
        }
        private TFriendMessageStatus(int i) {
            value = i;
        }

        public static TFriendMessageStatus valueOf(int i) {
            switch (i) {
                case 0:
                    return EMessageVerifyOk;
                case 1:
                    return EMessageVerifyRejected;
                case 2:
                    return EMessagePending;
                case 3:
                    return EMessageIgnore;
                case 4:
                    return EMessageDelete;
            }
            // Unlisted codes read as EMessageVerifyOk, the same as 0.
            return EMessageVerifyOk;
        }
    }

    public enum TPaymentType
    {
        EPaymentTypeNone(0),
        EPaymentTypeZhiFuBao(1),
        EPaymentTypeUnionPay(2),
        EPaymentTypeAppstore(3),
        EPaymentTypeWechat(4),
        EPaymentTypeYCoin(5);

        private int value;
        public int getValue() {
            return value;
        }
        private TPaymentType(int i) {
            value = i;
        }

        public static TPaymentType valueOf(int i) {
            switch (i) {
                case 0:
                    return EPaymentTypeNone;
                case 1:
                    return EPaymentTypeZhiFuBao;
                case 2:
                    return EPaymentTypeUnionPay;
                case 3:
                    return EPaymentTypeAppstore;
                case 4:
                    return EPaymentTypeWechat;
                case 5:
                    return EPaymentTypeYCoin;
            }
            // Unlisted codes read as EPaymentTypeNone, the same as 0.
            return EPaymentTypeNone;
        }
    }

    public enum TFirstChargeStatus
    {
        /**
         * The codes start at 1. Both 0 and any value other than 2 or 3 read as EFirstChargeNone.
         */
        EFirstChargeNone(1),
        EFirstChargeHasPackage(2),
        EFirstChargeFinished(3);

        private int value;
        public int getValue() {
            return value;
        }
        private TFirstChargeStatus(int i) {
            value = i;
        }

        public static TFirstChargeStatus valueOf(int i) {
            switch (i) {
                case 1:
                    return EFirstChargeNone;
                case 2:
                    return EFirstChargeHasPackage;
                case 3:
                    return EFirstChargeFinished;
            }
            return EFirstChargeNone;
        }
    }

    public enum TMsgType
    {
        EMsgTypeUnkown(0),
        EMsgTypeUser(1),
        EMsgTypeSystem(2),
        EMsgTypeXunhuanAssist(3),
        EMsgTypeFeedNotice(4),
        EMsgTypeTrueWords(5),
        EMsgTypeFriendFeedNotice(6),
        /**
         * Codes 7, 8, 9 and 11 have no constant.
         */
        EMsgTypeCallFans(10),
        EMsgTypeNotify(12),
        EMsgTypeOnlyShowToast(13);

        private int value;
        public int getValue() {
            return value;
        }
        private TMsgType(int i) {
            value = i;
        }

        public static TMsgType valueOf(int i) {
            switch (i) {
                case 0:
                    return EMsgTypeUnkown;
                case 1:
                    return EMsgTypeUser;
                case 2:
                    return EMsgTypeSystem;
                case 3:
                    return EMsgTypeXunhuanAssist;
                case 4:
                    return EMsgTypeFeedNotice;
                case 5:
                    return EMsgTypeTrueWords;
                case 6:
                    return EMsgTypeFriendFeedNotice;
                case 10:
                    return EMsgTypeCallFans;
                case 12:
                    return EMsgTypeNotify;
                case 13:
                    return EMsgTypeOnlyShowToast;
            }
            // Codes with no constant, such as 7 or 11, read as EMsgTypeUnkown, the same as 0.
            return EMsgTypeUnkown;
        }
    }

    public enum TMissionType
    {
        EMissionTypeDay(1),
        EMissionTypeWeek(2),
        EMissionTypeMonth(3),
        EMissionTypeOnce(4);

        private int value;
        public int getValue() {
            return value;
        }
        private TMissionType(int i) {
            value = i;
        }

        public static TMissionType valueOf(int i) {
            switch (i) {
                case 1:
                    return EMissionTypeDay;
                case 2:
                    return EMissionTypeWeek;
                case 3:
                    return EMissionTypeMonth;
                case 4:
                    return EMissionTypeOnce;
            }
            // No constant has code 0, so 0 and any value outside 1..4 read as EMissionTypeDay.
            return EMissionTypeDay;
        }
    }

    public enum TNightTeaseMsgType
    {
        ENightTeaseMsgTypeText(1),
        ENightTeaseMsgTypeAudio(2);

        private int value;
        public int getValue() {
            return value;
        }
        private TNightTeaseMsgType(int i) {
            value = i;
        }

        public static TNightTeaseMsgType valueOf(int i) {
            switch (i) {
                case 1:
                    return ENightTeaseMsgTypeText;
                case 2:
                    return ENightTeaseMsgTypeAudio;
            }
            // No constant has code 0, so 0 and any value other than 2 read as
            // ENightTeaseMsgTypeText.
            return ENightTeaseMsgTypeText;
        }
    }

    public enum TPaymentMobileChannel
    {
        /**
         * The codes are 7 and 8, not 0 and 1.
         */
        EPaymentAndroidChannel(7),
        EPaymentIOSChannel(8);

        private int value;
        public int getValue() {
            return value;
        }
        private TPaymentMobileChannel(int i) {
            value = i;
        }

        public static TPaymentMobileChannel valueOf(int i) {
            switch (i) {
                case 7:
                    return EPaymentAndroidChannel;
                case 8:
                    return EPaymentIOSChannel;
            }
            // Any value other than 8, 0 included, reads as EPaymentAndroidChannel.
            return EPaymentAndroidChannel;
        }
    }

    public enum TP_CONFIG_TYPE
    {
        TC_NOTHING(0),
        TC_RAW_ASC(1),
        TC_RAW_SMC(2),
        TC_RAW_SDC(3);

        private int value;
        public int getValue() {
            return value;
        }
        private TP_CONFIG_TYPE(int i) {
            value = i;
        }

        public static TP_CONFIG_TYPE valueOf(int i) {
            switch (i) {
                case 0:
                    return TC_NOTHING;
                case 1:
                    return TC_RAW_ASC;
                case 2:
                    return TC_RAW_SMC;
                case 3:
                    return TC_RAW_SDC;
            }
            // Unlisted codes read as TC_NOTHING, the same as 0.
            return TC_NOTHING;
        }
    }

}
