package com.yy.udbauth;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Replies of the sign-in service, decoded by AuthSDK.parseEvent. Every reply carries the context
 * of the request it answers, what the UI should do next (uiAction: 0 done, 1 failed, 2 another
 * verification is needed, 3 the saved credit is no longer valid, 4 failed with other
 * verifications offered, 5 retry later), the server's error code and a readable description.
 */
public class AuthEvent {

    public static class AuthBaseEvent implements Serializable {
        private static final long serialVersionUID = 1L;
        public String context;
        public int uiAction;
        public int errCode;
        public String description;

        /** The account the request was made for, where the reply names one. */
        public String getUser() {
            return null;
        }

        public String getUid() {
            return null;
        }

        public String getContext() {
            return context;
        }
    }

    /** One way to verify the user further (SMS code, picture code, hardware token, ...). */
    public static class NextVerify implements Serializable {
        private static final long serialVersionUID = 1L;
        public int strategy;
        public int verifyType;
        public int dataType;
        public String title;
        public String subtitle;
        public String titleDetail;
        public String hint;
        public String selectTitle;
        public String promptTitle;
        public String promptContent;
        /** Data of the verification, such as the picture code image (base64). */
        public String data;
    }

    /** Profile of a user who signed in through another platform. */
    public static class ThirdPartyInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public String nickname;
        public int gender;
        public String imageUrl;
        public String openId;
        public String accessToken;
        public String refreshToken;
        public String unionId;
    }

    public static class LoginEvent extends AuthBaseEvent {
        public String user;
        public String uid;
        public String yyid;
        public String passport;
        public boolean isNewUser;
        public ArrayList<NextVerify> nextVerifies;
        public ThirdPartyInfo thirdPartyInfo;
        /** The saved credit of a successful login, and the password it was made with. */
        public String credit;
        public String password;
        public boolean isBound;

        @Override
        public String getUser() {
            return user;
        }

        @Override
        public String getUid() {
            return uid;
        }
    }

    public static class TimeoutEvent extends AuthBaseEvent {
    }

    public static class AnonymousEvent extends AuthBaseEvent {
        public String uid;

        @Override
        public String getUid() {
            return uid;
        }
    }

    public static class CreditRenewEvent extends AuthBaseEvent {
        public String uid;
        public String yyid;
        public String passport;

        @Override
        public String getUid() {
            return uid;
        }
    }

    public static class SendSmsEvent extends AuthBaseEvent {
        public boolean isUserExist;
        public ArrayList<NextVerify> nextVerifies;
    }

    public static class VerifySmsCodeEvent extends AuthBaseEvent {
        public boolean isUserExist;
        public ArrayList<NextVerify> nextVerifies;
    }

    public static class CheckRegisterEvent extends AuthBaseEvent {
        public boolean isUserExist;
        public ArrayList<NextVerify> nextVerifies;
    }

    public static class RegisterEvent extends AuthBaseEvent {
        public String user;
        public boolean isUserExist;

        @Override
        public String getUser() {
            return user;
        }
    }

    public static class RefreshPicEvent extends AuthBaseEvent {
        public String pic;
    }

    public static class CheckModPwdEvent extends AuthBaseEvent {
        public boolean userIsMobile;
        public String mobileMask;
        public String url;
    }

    public static class SmsModPwdEvent extends AuthBaseEvent {
        public String user;

        @Override
        public String getUser() {
            return user;
        }
    }

    public static class OpenCheckAppEvent extends AuthBaseEvent {
        public boolean hasAuth;
    }

    public static class OpenLoginEvent extends AuthBaseEvent {
        public int appType;
        public String uid;
        public String thirdPartyCredit;
        public String openid;
        public String accessCode;

        @Override
        public String getUid() {
            return uid;
        }
    }
}
