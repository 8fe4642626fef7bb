package com.yy.sdk;

// Nested enums that map numeric codes to login results, client and platform types,
// online status, gift results, buddy responses, and network, protocol and HTTP settings.
public class TypeInfo {
    /**
     * Each constant carries an explicit code, and the codes are sparse (0-13, 50-71, 100, 200-206,
     * 300-303). Because of the gaps, ordinal() matches getValue() only up to
     * LoginResultImReconnecting, so code that stores or sends a result should use getValue().
     */
    public enum LoginResult {
        LoginResultSucceeded(0),
        LoginResultUnknownError(1),
        LoginResultInvalidReq(2),
        LoginResultPasswdError(3),
        LoginResultUserNonexist(4),
        LoginResultUserKick(5),
        LoginResultUserGlobalban(6),
        LoginResultUserFreeze(7),
        LoginResultUdbNotenable(8),
        LoginResultServerUnreachable(9),
        LoginResultProxyOutOfDate(10),
        LoginResultRetryVerify(11),
        LoginResultRetryFreeze(12),
        LoginResultImReconnecting(13),
        LoginUdbNeedPiccodeVerify(50),
        LoginUdbNeedNextVerify(51),
        LoginUdbTicketError(52),
        LoginUdbLocket(53),
        LoginUdbFrozen(54),
        LoginUdbReject(55),
        LoginUdbModTokenErr(56),
        LoginUdbHWTokenErr(57),
        LoginUdbSecQuestionErr(58),
        LoginUdbSmsCodeErr(59),
        LoginUdbYidLoginLimit(60),
        LoginUdbNoLoginAuth(61),
        LoginUdbAccinfoErr(62),
        LoginUdbOtpErr(63),
        LoginUdbSmsVerifyLimit(64),
        LoginUdbServerBanned(65),
        LoginUdbLserNoWebLoginAuth(66),
        LoginUdbRetry(67),
        LoginUdbParamErr(68),
        LoginUdbAnonymRequestTooMuch(69),
        LoginUdbAnonymLoginTooMuch(70),
        LoginUdbAnonymBanIp(71),
        LoginResultAccountNotAvailable(100),
        LoginResultTimeout(200),
        LoginResultPending(201),
        LoginResultInvalidLoginInfo(202),
        LoginResultNoNetwork(203),
        LoginResultUserNotInHistory(204),
        LoginResultPicCodeFailed(205),
        LoginResultLoginLinkConnErr(206),
        LoginResultLbsError(300),
        LoginResultServerError(301),
        LoginResultNetBroken(302),
        LoginResultLinkdClosed(303);

        /**
         * The initializer 0 is always overwritten by the constructor argument, so every constant
         * reports the code given in its declaration.
         */
        private int value = 0;
        LoginResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * This takes an int, so it sits beside the enum's built-in valueOf(String) instead of
         * replacing it. That built-in one throws on an unknown name; this one never throws. A
         * constant added above also needs its own case here, or its code decodes to the default
         * below.
         */
        public static LoginResult valueOf(int value) {
            switch (value) {
                case 0:
                    return LoginResultSucceeded;
                case 1:
                    return LoginResultUnknownError;
                case 2:
                    return LoginResultInvalidReq;
                case 3:
                    return LoginResultPasswdError;
                case 4:
                    return LoginResultUserNonexist;
                case 5:
                    return LoginResultUserKick;
                case 6:
                    return LoginResultUserGlobalban;
                case 7:
                    return LoginResultUserFreeze;
                case 8:
                    return LoginResultUdbNotenable;
                case 9:
                    return LoginResultServerUnreachable;
                case 10:
                    return LoginResultProxyOutOfDate;
                case 11:
                    return LoginResultRetryVerify;
                case 12:
                    return LoginResultRetryFreeze;
                case 13:
                    return LoginResultImReconnecting;
                case 50:
                    return LoginUdbNeedPiccodeVerify;
                case 51:
                    return LoginUdbNeedNextVerify;
                case 52:
                    return LoginUdbTicketError;
                case 53:
                    return LoginUdbLocket;
                case 54:
                    return LoginUdbFrozen;
                case 55:
                    return LoginUdbReject;
                case 56:
                    return LoginUdbModTokenErr;
                case 57:
                    return LoginUdbHWTokenErr;
                case 58:
                    return LoginUdbSecQuestionErr;
                case 59:
                    return LoginUdbSmsCodeErr;
                case 60:
                    return LoginUdbYidLoginLimit;
                case 61:
                    return LoginUdbNoLoginAuth;
                case 62:
                    return LoginUdbAccinfoErr;
                case 63:
                    return LoginUdbOtpErr;
                case 64:
                    return LoginUdbSmsVerifyLimit;
                case 65:
                    return LoginUdbServerBanned;
                case 66:
                    return LoginUdbLserNoWebLoginAuth;
                case 67:
                    return LoginUdbRetry;
                case 68:
                    return LoginUdbParamErr;
                case 69:
                    return LoginUdbAnonymRequestTooMuch;
                case 70:
                    return LoginUdbAnonymLoginTooMuch;
                case 71:
                    return LoginUdbAnonymBanIp;
                case 100:
                    return LoginResultAccountNotAvailable;
                case 200:
                    return LoginResultTimeout;
                case 201:
                    return LoginResultPending;
                case 202:
                    return LoginResultInvalidLoginInfo;
                case 203:
                    return LoginResultNoNetwork;
                case 204:
                    return LoginResultUserNotInHistory;
                case 205:
                    return LoginResultPicCodeFailed;
                case 206:
                    return LoginResultLoginLinkConnErr;
                case 300:
                    return LoginResultLbsError;
                case 301:
                    return LoginResultServerError;
                case 302:
                    return LoginResultNetBroken;
                case 303:
                    return LoginResultLinkdClosed;
                // Any unlisted code, such as 14 or 250, returns LoginResultSucceeded, the same
                // constant a real 0 gives, so the returned value alone cannot tell the two apart.
                default:
                    return LoginResultSucceeded;
            }
        }
    }

    public enum ClientType {
        ClientTypePC(0),
        ClientTypePhone(1),
        ClientTypeWeb(2),
        ClientTypePad(3),
        ClientTypeUnknown(4);

        private int value = 0;
        ClientType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ClientType valueOf(int value) {
            switch (value) {
                case 0:
                    return ClientTypePC;
                case 1:
                    return ClientTypePhone;
                case 2:
                    return ClientTypeWeb;
                case 3:
                    return ClientTypePad;
                case 4:
                    return ClientTypeUnknown;
                // Unlisted codes return ClientTypePC, not ClientTypeUnknown, so 9 decodes the same
                // as 0. Only an actual 4 yields ClientTypeUnknown.
                default:
                    return ClientTypePC;
            }
        }
    }

    public enum PlatformType {
        PlatformTypeUnknown(0),
        PlatformTypeWindows(1),
        PlatformTypeAndroid(2),
        PlatformTypeIOS(3),
        PlatformTypeSymbian(4),
        PlatformTypeWindowsPhone(5),
        PlatformTypeMAC(6);

        private int value = 0;
        PlatformType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static PlatformType valueOf(int value) {
            switch (value) {
                case 0:
                    return PlatformTypeUnknown;
                case 1:
                    return PlatformTypeWindows;
                case 2:
                    return PlatformTypeAndroid;
                case 3:
                    return PlatformTypeIOS;
                case 4:
                    return PlatformTypeSymbian;
                case 5:
                    return PlatformTypeWindowsPhone;
                case 6:
                    return PlatformTypeMAC;
                // Unlisted codes such as 7 return PlatformTypeUnknown, which is also what 0
                // decodes to.
                default:
                    return PlatformTypeUnknown;
            }
        }
    }

    public enum LoginConfigKey {
        LoginConfigProxyAServerHostName(0),
        LoginConfigProxyAServerPorts(1),
        LoginConfigProxyAServerIsFallbackEnabled(2),
        LoginConfigProxyAWebDnsServer(3);

        private int value = 0;
        LoginConfigKey(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static LoginConfigKey valueOf(int value) {
            switch (value) {
                case 0:
                    return LoginConfigProxyAServerHostName;
                case 1:
                    return LoginConfigProxyAServerPorts;
                case 2:
                    return LoginConfigProxyAServerIsFallbackEnabled;
                case 3:
                    return LoginConfigProxyAWebDnsServer;
                // An unlisted code such as 4 reads as key 0, LoginConfigProxyAServerHostName.
                default:
                    return LoginConfigProxyAServerHostName;
            }
        }
    }

    /**
     * The first constant is spelled OnlineStatusOnline, while the rest use the OnLineStatus
     * prefix. References must use each spelling exactly as declared.
     */
    public enum OnLineStatus {
        OnlineStatusOnline(0),
        OnLineStatusHide(1),
        OnLineStatusOffline(2),
        OnLineStatusBusy(3),
        OnLineStatusLeave(4),
        OnLineStatusGaming(5);

        private int value = 0;
        OnLineStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static OnLineStatus valueOf(int value) {
            switch (value) {
                case 0:
                    return OnlineStatusOnline;
                case 1:
                    return OnLineStatusHide;
                case 2:
                    return OnLineStatusOffline;
                case 3:
                    return OnLineStatusBusy;
                case 4:
                    return OnLineStatusLeave;
                case 5:
                    return OnLineStatusGaming;
                // Unlisted codes such as 6 return OnlineStatusOnline, the same as 0.
                default:
                    return OnlineStatusOnline;
            }
        }
    }

    public enum ModelCallResult {
        ModelCallResultOk(0),
        ModelCallResultNetworkBroken(1),
        ModelCallResultInProgress(2),
        ModelCallResultError(3),
        ModelCallResultNoPermission(4);

        private int value = 0;
        ModelCallResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ModelCallResult valueOf(int value) {
            switch (value) {
                case 0:
                    return ModelCallResultOk;
                case 1:
                    return ModelCallResultNetworkBroken;
                case 2:
                    return ModelCallResultInProgress;
                case 3:
                    return ModelCallResultError;
                case 4:
                    return ModelCallResultNoPermission;
                // Unlisted codes such as 5 return ModelCallResultOk, the same as 0.
                default:
                    return ModelCallResultOk;
            }
        }
    }

    public enum EntFreeGiftResult {
        EntFreeGiftResult_SUCCESSFUL(0),
        EntFreeGiftResult_NOT_ENOUGH(1),
        EntFreeGiftResult_SENDTOONESELF(2),
        EntFreeGiftResult_NOTONFIRSTMIC(3),
        EntFreeGiftResult_TICKET_NOTASINGER(4),
        EntFreeGiftResult_FAILURE(5),
        EntFreeGiftResult_NO_BINDING(6),
        EntFreeGiftResult_WRONG_SEXUAL_TICKET(7),
        EntFreeGiftResult_SEXUAL_TICKET_INFO(8),
        EntFreeGiftResult_PC_LIMIT(9),
        EntFreeGiftResult_TIME_LIMIT(10),
        EntFreeGiftResult_VOTE_PAUSE(11),
        EntFreeGiftResult_ACT_END(12),
        /**
         * QUERY sits at 100, leaving 13-99 unused. Any of those codes decodes to
         * EntFreeGiftResult_SUCCESSFUL.
         */
        EntFreeGiftResult_QUERY(100);

        private int value = 0;
        EntFreeGiftResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static EntFreeGiftResult valueOf(int value) {
            switch (value) {
                case 0:
                    return EntFreeGiftResult_SUCCESSFUL;
                case 1:
                    return EntFreeGiftResult_NOT_ENOUGH;
                case 2:
                    return EntFreeGiftResult_SENDTOONESELF;
                case 3:
                    return EntFreeGiftResult_NOTONFIRSTMIC;
                case 4:
                    return EntFreeGiftResult_TICKET_NOTASINGER;
                case 5:
                    return EntFreeGiftResult_FAILURE;
                case 6:
                    return EntFreeGiftResult_NO_BINDING;
                case 7:
                    return EntFreeGiftResult_WRONG_SEXUAL_TICKET;
                case 8:
                    return EntFreeGiftResult_SEXUAL_TICKET_INFO;
                case 9:
                    return EntFreeGiftResult_PC_LIMIT;
                case 10:
                    return EntFreeGiftResult_TIME_LIMIT;
                case 11:
                    return EntFreeGiftResult_VOTE_PAUSE;
                case 12:
                    return EntFreeGiftResult_ACT_END;
                case 100:
                    return EntFreeGiftResult_QUERY;
                // Unlisted codes, including anything in the 13-99 gap, return
                // EntFreeGiftResult_SUCCESSFUL, the same as 0.
                default:
                    return EntFreeGiftResult_SUCCESSFUL;
            }
        }
    }

    public enum EntPaidGiftResult {
        EntPaidGiftResult_SUCCESSFUL(0),
        EntPaidGiftResult_NOT_ENOUCH(1),	//not enough to send the gift
        EntPaidGiftResult_SENDTOONESELF(2),
        EntPaidGiftResult_NOTONFIRSTMIC(3),
        EntPaidGiftResult_TICKET_NOTASINGER(4),
        EntPaidGiftResult_FAILURE(5),
        EntPaidGiftResult_UNUSE(6),				//the gift not use
        EntPaidGiftResult_NEEDUPDATE(7),		//client needs update
        EntPaidGiftResult_AUTH_FORWEB(8),			//auth failure web
        EntPaidGiftResult_EXCEED_LIMIT(9),
        EntPaidGiftResult_USER_OP_FREQUENTLY(10),
        EntPaidGiftResult_USER_NOT_IN_MATCH(11),
        EntPaidGiftResult_VOTESRV_ERR(12),              //vote srv system err
        EntPaidGiftResult_VOTE_ALREADY_END(13),         //the vote activity is finished
        EntPaidGiftResult_VOTE_PAUSE( 14 );				//the vote activity is paused

        private int value = 0;
        EntPaidGiftResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static EntPaidGiftResult valueOf(int value) {
            switch (value) {
                case 0:
                    return EntPaidGiftResult_SUCCESSFUL;
                case 1:
                    return EntPaidGiftResult_NOT_ENOUCH;
                case 2:
                    return EntPaidGiftResult_SENDTOONESELF;
                case 3:
                    return EntPaidGiftResult_NOTONFIRSTMIC;
                case 4:
                    return EntPaidGiftResult_TICKET_NOTASINGER;
                case 5:
                    return EntPaidGiftResult_FAILURE;
                case 6:
                    return EntPaidGiftResult_UNUSE;
                case 7:
                    return EntPaidGiftResult_NEEDUPDATE;
                case 8:
                    return EntPaidGiftResult_AUTH_FORWEB;
                case 9:
                    return EntPaidGiftResult_EXCEED_LIMIT;
                case 10:
                    return EntPaidGiftResult_USER_OP_FREQUENTLY;
                case 11:
                    return EntPaidGiftResult_USER_NOT_IN_MATCH;
                case 12:
                    return EntPaidGiftResult_VOTESRV_ERR;
                case 13:
                    return EntPaidGiftResult_VOTE_ALREADY_END;
                case 14:
                    return EntPaidGiftResult_VOTE_PAUSE;
                // Unlisted codes such as 15 return EntPaidGiftResult_SUCCESSFUL, the same as 0.
                default:
                    return EntPaidGiftResult_SUCCESSFUL;
            }
        }
    }

    /**
     * Codes start at 1, and no constant has 0. So valueOf(0), like any other unlisted code,
     * returns AddBuddyResponseAccepted.
     */
    public enum AddBuddyResponse {
        AddBuddyResponseAccepted(1),
        AddBuddyResponseRejected(2),
        AddBuddyResponseCanceled(3),
        AddBuddyResponseExpError(4),
        AddBuddyResponseAnswerError(5),
        AddBuddyResponseAnswerRightWaitCheck(6),
        AddBuddyResponseAlreadyBuddy(7);

        private int value = 0;
        AddBuddyResponse(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static AddBuddyResponse valueOf(int value) {
            switch (value) {
                case 1:
                    return AddBuddyResponseAccepted;
                case 2:
                    return AddBuddyResponseRejected;
                case 3:
                    return AddBuddyResponseCanceled;
                case 4:
                    return AddBuddyResponseExpError;
                case 5:
                    return AddBuddyResponseAnswerError;
                case 6:
                    return AddBuddyResponseAnswerRightWaitCheck;
                case 7:
                    return AddBuddyResponseAlreadyBuddy;
                // This default makes 0 and codes above 7 read as AddBuddyResponseAccepted, the
                // same as a real 1.
                default:
                    return AddBuddyResponseAccepted;
            }
        }
    }

    public enum EntGiftType {
        EntGiftType_Paid(0),
        EntGiftType_Free(1);

        private int value = 0;
        EntGiftType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static EntGiftType valueOf(int value) {
            switch (value) {
                case 0:
                    return EntGiftType_Paid;
                case 1:
                    return EntGiftType_Free;
                // Unlisted codes such as 2 return EntGiftType_Paid, the same as 0.
                default:
                    return EntGiftType_Paid;
            }
        }
    }

    public enum Gender {
        FEMALE(0),
        MALE(1),
        UNKNOWN(2);

        private int value = 0;
        Gender(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static Gender valueOf(int value) {
            switch (value) {
                case 0:
                    return FEMALE;
                case 1:
                    return MALE;
                case 2:
                    return UNKNOWN;
                // Unlisted codes such as 3 return FEMALE, not UNKNOWN. Only an actual 2 yields
                // UNKNOWN.
                default:
                    return FEMALE;
            }
        }
    }

    public enum NetworkType {
        /**
         * Code 3 is skipped. NT_4G has ordinal 3 but code 4, and NT_Wifi has ordinal 4 but code 5,
         * so ordinal() and getValue() disagree for both.
         */
        NT_Unknown(0), NT_2G(1), NT_3G(2), NT_4G(4), NT_Wifi(5);
        private int value = 0;
        NetworkType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static NetworkType valueOf(int value) {
            switch (value) {
                case 0 :
                    return NT_Unknown;
                case 1:
                    return NT_2G;
                case 2:
                    return NT_3G;
                case 4:
                    return NT_4G;
                case 5:
                    return NT_Wifi;
                // Unlisted codes, including the skipped 3, return NT_Unknown, the same as 0.
                default:
                    return NT_Unknown;
            }
        }
    }

    public enum ProtocolType {
        PCProtocol(0),
        ProxyAProtocol(1),
        ProxyBProtocol(2);

        ProtocolType(int v) {
            this.mValue = v;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Unlike the other lookups, the fallback here is not the code-0 constant. An unlisted code
         * such as 3 returns ProxyAProtocol (code 1), not PCProtocol.
         */
        public static ProtocolType valueOf(int v) {
            switch (v) {
                case 0 :
                    return PCProtocol;
                case 1 :
                    return ProxyAProtocol;
                case 2 :
                    return ProxyBProtocol;
                default :
                    return ProxyAProtocol;
            }
        }

        private int mValue;
    }

    public enum HttpAcceptEncoding {
        HttpAcceptEncodingIdentity(0),
        HttpAcceptEncodingGzip(1),
        HttpAcceptEncodingDeflate(2);

        HttpAcceptEncoding(int v) {
            this.mValue = v;
        }

        public int getValue() {
            return mValue;
        }

        public static HttpAcceptEncoding valueOf(int v) {
            switch (v) {
                case 0:
                    return HttpAcceptEncodingIdentity;
                case 1 :
                    return HttpAcceptEncodingGzip;
                case 2 :
                    return HttpAcceptEncodingDeflate;
                // Unlisted codes such as 3 return HttpAcceptEncodingIdentity, the same as 0.
                default :
                    return HttpAcceptEncodingIdentity;
            }
        }

        private int mValue;
    }

    public enum HttpMethod {
        HttpMethodGet(0),
        HttpMethodPost(1);

        HttpMethod(int v) {
            this.mValue = v;
        }

        public int getValue() {
            return mValue;
        }

        public static HttpMethod valueOf(int v) {
            switch (v) {
                case 0 :
                    return HttpMethodGet;
                case 1 :
                    return HttpMethodPost;
                // Unlisted codes such as 2 return HttpMethodGet, the same as 0.
                default :
                    return HttpMethodGet;
            }
        }

        private int mValue;
    }

}
