/*
 * Holds the integer codes exchanged for friend relations as three enums: a user's relation state,
 * the state of a friend request message, and the result of a relation request. Each constant
 * stores its wire code, getValue reads it back, and the static valueOf(int) turns a received code
 * into a constant. Any code valueOf does not list falls back to the enum's first constant.
 */
package com.duowan.makefriends.common.provider.friend;

public class Constants {

    /**
     * Codes 2 to 4 tell which side has blacklisted the other; code 4 means both sides have.
     */
    public enum TFriendStatus {
        kFriendStatusStangers(0),
        kFriendStatusFriends(1),
        /** 在他的黑名单中*/
        kFriendStatusInHisBlacklist(2),
        /** 在我的黑名单中*/
        kFriendStatusInMyBlacklist(3),
        /** 双方拉黑 */
        kFriendStatusInBothBlacklist(4)
        ;

        /**
         * Set once by the constructor, so the initial 0 is replaced for every constant.
         */
        private int value = 0;

        TFriendStatus(int value) {
            this.value = value;
        }

        /**
         * Get enum by int value.
         *
         * @param ordinal enum value
         * @return enumeration by ordinal
         */
        public static TFriendStatus valueOf(int ordinal) {
            // The cases repeat the constructor codes by hand, so a changed or added code must be
            // changed here too; an unknown code such as 9 or -1 comes back as
            // kFriendStatusStangers, the same as a real 0.
            switch (ordinal) {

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
                default:
                    return kFriendStatusStangers;
            }
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * Status codes of a friend request message; FriendMsg copies three of them into int constants.
     */
    public enum TFriendMessageStatus {
        EMessageVerifyOk(0),//同意
        EMessageVerifyRejected(1),//拒绝
        EMessagePending(2),//待验证
        EMessageIgnore(3),//已忽略
        EMessageDelete(4);//已删除

        private int value = 0;

        TFriendMessageStatus(int value) {
            this.value = value;
        }

        /**
         * Get enum by int value.
         *
         * @param ordinal enum value
         * @return enumeration by ordinal
         */
        public static TFriendMessageStatus valueOf(int ordinal) {
            // An unmatched code returns EMessageVerifyOk, so an out-of-range status reads as
            // accepted.
            switch (ordinal) {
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
                default:
                    return EMessageVerifyOk;
            }
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * Results of relation requests; the result callbacks in IFriendCallBack receive one of these.
     */
    public enum TRelationResponseCode {
        kRelationRespOk(0),
        kRelationRespBusy(1),
        kRelationRespSystemErr(2),
        kRelationRespAreadyFriend(3),
        kRelationRespParameterErr(4),
        kRelationRespInHisBlacklist(5),
        kRelationRespInMyBlacklist(6),
        kRelationRespAddFriendLimited(7);//添加好友频率超过了限制


        private int value = 0;

        private TRelationResponseCode(int value) {
            this.value = value;
        }

        public static TRelationResponseCode valueOf(int ordinal) {
            // Codes 0 to 7 map one to one; anything else leaves the switch and comes back as
            // kRelationRespOk, the same as a real 0.
            switch (ordinal) {

                case 0:
                    return kRelationRespOk;
                case 1:
                    return kRelationRespBusy;
                case 2:
                    return kRelationRespSystemErr;
                case 3:
                    return kRelationRespAreadyFriend;
                case 4:
                    return kRelationRespParameterErr;
                case 5:
                    return kRelationRespInHisBlacklist;
                case 6:
                    return kRelationRespInMyBlacklist;
                case 7:
                    return kRelationRespAddFriendLimited;
            }
            return kRelationRespOk;
        }

        public int getValue() {
            return this.value;
        }

    }


}
