/*
 * Builds the JSON request bodies for a set of authentication operations and turns them into bytes.
 * Each nested request class holds public fields. Its toBytes packs them into a child JSON object
 * and stores it under one operation-specific key of the shared base object. Some classes then
 * record a request log entry. Each toBytes ends by calling AuthBaseReq.toBytes, which adds op_cmd
 * from getOpCode and json_ver from getVersion and serializes the whole object. Every value is sent
 * as a string, numbers included; OpCmd supplies the operation codes and STRATEGY the values
 * written into the strategy field.
 */
package com.yy.udbauth;

import com.yy.udbauth.log.LogManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthRequest {
	
	/**
	 * Operation codes returned by getOpCode and sent as the decimal string op_cmd. The values are
	 * distinct, but SmsRegloginReq and RegisterReq both use OP_SMS_REG_LOGIN and are told apart
	 * only by their type field.
	 */
	public interface OpCmd {
		public static final int OP_CREDIT_LOGIN = 2;
		public static final int OP_ANONYMOUS_LOGIN = 19;
		public static final int OP_QUERY = 8;
		public static final int OP_PASSWORD_LOGIN = 1;
		public static final int OP_SEND_SMS = 4;
		public static final int OP_SMS_REG_LOGIN = 5;
		public static final int OP_SMS_MOD_PWD = 6;
		public static final int OP_QUICK_MOD_PWD = 9;
		public static final int OP_LOG_REPORT = 10;
		public static final int OP_CHECK_SMS_UP = 11;
		public static final int OP_VERIFY_SMSCODE = 12;
		public static final int OP_THIRD_LOGIN = 13;
		public static final int OP_QRCODE_LOGIN = 14;
		public static final int OP_QRCODE_CHECK = 20;
		public static final int OP_QRCODE_CANCEL = 22;
		public static final int OP_QRCODE_CONFIRM = 21;
		public static final int OP_REFRESH_PIC = 7;
		public static final int OP_TICKET_LOGIN = 3;
		public static final int OP_CANCEL = 15;
		public static final int OP_CHECK_MOD_PWD = 16;
		public static final int OP_CHECK_REGISTER = 17;
		public static final int OP_CHECK_USER_EXIST = 18;
		/**
		 * AuthBaseReq.getOpCode returns this value, so a request class that does not override it
		 * sends op_cmd "-1".
		 */
		public static final int OP_INVALID_REQ = -1;
		public static final int OP_OPEN_APP_CHECK = 100;
		public static final int OP_OPEN_PWD_LOGIN = 101;
		public static final int OP_OPEN_CREDIT_LOGIN = 102;
	}

    /**
     * Values for the strategy field, sent as a decimal string. Each non-zero value is a distinct
     * power of two (1, 2, 4, 8, 16, 32), so each occupies its own bit. NONE matches the strategy =
     * 0 default of the request classes.
     */
    public interface STRATEGY {
        public static final int NONE     = 0;
        public static final int PICCODE  = 1;
        public static final int MOBTOKEN = 2;
        public static final int HWTOKEN  = 4;
        public static final int SMSCODE  = 8;
        public static final int SLIDE    = 1<<4;
        public static final int SMS_UP   = 1<<5;
    }

    /**
     * With org.json, putting a null value removes the key instead of storing it, so unset optional
     * fields are left out of the body entirely. A JSONException, for example from a null field
     * name, is printed and swallowed, so the caller carries on with that field missing.
     */
    protected static void putStringField(JSONObject json, String fieldName, String fieldValue) {
        try {
            json.put(fieldName, fieldValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as putStringField, but for a nested object. Each request uses it to hang its
     * child object under its operation key in the base object.
     */
    protected static void putJsonField(JSONObject json, String fieldName, JSONObject object) {
        try {
            json.put(fieldName, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Base of every request. Holds the top-level JSON object that subclasses fill through getJson.
     * Only jsonString takes part in Java serialization, because json is transient.
     */
    public static class AuthBaseReq implements Serializable {
        /**序列号ID*/
        private static final long serialVersionUID = -2155227490328940982L;
        /**
         * Last text produced by toBytes; it stays "{}" until toBytes has run once.
         */
        protected String jsonString = "{}";
        /**
         * One object per instance, so repeated toBytes calls overwrite the same keys instead of
         * adding new ones.
         */
        private transient JSONObject json = new JSONObject();

        /**
         * Returns the field itself, so whatever a subclass puts into it becomes part of the
         * serialized body.
         */
        protected JSONObject getJson() {
            return json;
        }

        /**
         * Final step of every subclass toBytes. It adds op_cmd and json_ver as decimal strings, so
         * a LoginReq gets op_cmd "1" and json_ver "0". It then keeps the text in jsonString and
         * returns its bytes in the platform default charset. It must run after the subclass has
         * attached its child object, or that object would be missing from the returned bytes.
         */
        public byte[] toBytes() {
            putStringField(json, "op_cmd", Integer.toString(getOpCode()));
            putStringField(json, "json_ver", Integer.toString(getVersion()));

            jsonString = json.toString();
            return jsonString.getBytes();
        }

        protected int getOpCode() {
            return OpCmd.OP_INVALID_REQ;
        }

        /**
         * No class in this file overrides this, so every request here sends json_ver "0".
         */
        protected int getVersion() {
            return 0;
        }
    };

    /**
     * Sends piccode and context under anonymous_login with op code 19. There is no constructor, so
     * callers assign the fields directly, and any left null are omitted.
     */
    public static class AnonymousReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = -780986970448978975L;

        public String piccode;
        public String context;

        @Override
        public byte[] toBytes() {
            // A fresh child object on each call, so the body always reflects the current field
            // values.
            JSONObject json = new JSONObject();
            putStringField(json, "piccode", piccode);
            putStringField(json, "context", context);

            putJsonField(getJson(), "anonymous_login", json);
            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_ANONYMOUS_LOGIN;
        }
    }

    /**
     * Password login under pwd_login with op code 1. The constructor sets all five fields in one
     * step.
     */
    public static class LoginReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = -4229409087135379087L;

        public String user;
        public String password;
        public int strategy = 0;
        public String straToken;
        public String context;

        public LoginReq(String u, String pwd, int stra, String token, String ctx) {
            user = u;
            password = pwd;
            strategy = stra;
            straToken = token;
            context = ctx;
        }

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "user", user);
            putStringField(json, "password", password);
            // The int strategy becomes its decimal text, so a strategy of 8 (STRATEGY.SMSCODE) is
            // sent as "8".
            putStringField(json, "strategy", Integer.toString(strategy));
            putStringField(json, "stra_token", straToken);
            putStringField(json, "context", context);
            
            putJsonField(getJson(), "pwd_login", json);
            // Records a req_log entry carrying the user, op code "1" and strategy before
            // serializing. It runs on every toBytes call, so calling toBytes twice logs twice.
            LogManager.getInstance().recordLog("req_log", 1, AuthConfig.getAppId(), user, "0", Integer.toString(OpCmd.OP_PASSWORD_LOGIN), Integer.toString(strategy), context, "0", null);
            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_PASSWORD_LOGIN;
        }
    }

    /**
     * Password login that also carries appid, appsign and device_id, nested under pwd_login_auth
     * with op code 101. There is no constructor, so every field is assigned directly.
     */
    public static class OpenPwdLoginReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = -345124578579279087L;

        public String user;
        public String password;
        public int strategy = 0;
        public String straToken;
        public String context;
        public String appid;
        public String appsign;
        public String deviceId;

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "user", user);
            putStringField(json, "password", password);
            putStringField(json, "strategy", Integer.toString(strategy));
            putStringField(json, "stra_token", straToken);
            putStringField(json, "appid", appid);
            putStringField(json, "appsign", appsign);
            putStringField(json, "device_id", deviceId);
            putStringField(json, "context", context);

            putJsonField(getJson(), "pwd_login_auth", json);
            // Same log call shape as LoginReq, with op code 101 in place of 1.
            LogManager.getInstance().recordLog("req_log", 1, AuthConfig.getAppId(), user, "0", Integer.toString(OpCmd.OP_OPEN_PWD_LOGIN), Integer.toString(strategy), context, "0", null);
            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_OPEN_PWD_LOGIN;
        }
    }

    /**
     * Credit-based counterpart of OpenPwdLoginReq: uid and credit, plus the app fields, under
     * credit_login_auth with op code 102.
     */
    public static class OpenCreditLoginReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = -3798767449279087L;

        public String uid;
        public String credit;
        public int strategy = 0;
        public String straToken;
        public String context;
        public String appid;
        public String appsign;
        public String deviceId;

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "uid", uid);
            putStringField(json, "credit", credit);
            putStringField(json, "strategy", Integer.toString(strategy));
            putStringField(json, "stra_token", straToken);
            putStringField(json, "appid", appid);
            putStringField(json, "appsign", appsign);
            putStringField(json, "device_id", deviceId);
            putStringField(json, "context", context);

            putJsonField(getJson(), "credit_login_auth", json);
            // Passes uid in the slot where the password logins pass the user name. CreditLoginReq
            // instead passes "" there and puts uid in the following slot.
            LogManager.getInstance().recordLog("req_log", 1, AuthConfig.getAppId(), uid, "0", Integer.toString(OpCmd.OP_OPEN_CREDIT_LOGIN), Integer.toString(strategy), context, "0", null);

            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_OPEN_CREDIT_LOGIN;
        }
    }

    /**
     * App check request under app_check_req with op code 100. No request log is recorded for it.
     */
    public static class OpenCheckAppReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = 5494653124928456L;

        public String appid;
        public String appsign;
        public String deviceId;
        public String uid;
        public String context;

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "appid", appid);
            putStringField(json, "appsign", appsign);
            putStringField(json, "device_id", deviceId);
            putStringField(json, "uid", uid);
            putStringField(json, "context", context);

            putJsonField(getJson(), "app_check_req", json);
            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_OPEN_APP_CHECK;
        }
    }

    /**
     * Sends login_data with strategy and stra_token under qrcode_login with op code 14.
     */
    public static class QRCodeLoginReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = 693451564546136L;

        public String loginData;
        public int strategy = 0;
        public String straToken;
        public String context;

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "login_data", loginData);
            putStringField(json, "strategy", Integer.toString(strategy));
            putStringField(json, "stra_token", straToken);
            putStringField(json, "context", context);
            
            putJsonField(getJson(), "qrcode_login", json);
            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_QRCODE_LOGIN;
        }
    }

    /**
     * QRCodeCheckReq, QRCodeConfirmReq and QRCodeCancelReq carry the same three fields. They
     * differ only in key and op code: qrcode_check 20, qrcode_confirm 21, qrcode_cancel 22.
     */
    public static class QRCodeCheckReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = 694602094009928456L;

        public String qrid;
        public String mobContext;
        public String context;

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "qrid", qrid);
            putStringField(json, "mob_context", mobContext);
            putStringField(json, "context", context);

            putJsonField(getJson(), "qrcode_check", json);
            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_QRCODE_CHECK;
        }
    }

    /**
     * Confirm step of the QR code flow: same body shape as QRCodeCheckReq, keyed qrcode_confirm
     * with op code 21.
     */
    public static class QRCodeConfirmReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = 69345120099296736L;

        public String qrid;
        public String mobContext;
        public String context;

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "qrid", qrid);
            putStringField(json, "mob_context", mobContext);
            putStringField(json, "context", context);

            putJsonField(getJson(), "qrcode_confirm", json);
            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_QRCODE_CONFIRM;
        }
    }

    /**
     * Cancel step of the QR code flow: same body shape, keyed qrcode_cancel with op code 22.
     */
    public static class QRCodeCancelReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = 69345154326532964L;

        public String qrid;
        public String mobContext;
        public String context;

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "qrid", qrid);
            putStringField(json, "mob_context", mobContext);
            putStringField(json, "context", context);

            putJsonField(getJson(), "qrcode_cancel", json);
            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_QRCODE_CANCEL;
        }
    }

    /**
     * Query request under query with op code 8. An unset type is sent as "0", the int default.
     */
    public static class QueryReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = -1688327466240443212L;

        public int type;
        public String uid;
        public String appid;
        public String productId;
        public String context;

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "type", Integer.toString(type));
            putStringField(json, "uid", uid);
            putStringField(json, "appid", appid);
            putStringField(json, "product_id", productId);
            putStringField(json, "context", context);

            putJsonField(getJson(), "query", json);
            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_QUERY;
        }
    }

    /**
     * Login by uid and stored credit under credit_login with op code 2.
     */
    public static class CreditLoginReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = 7733784382956730164L;

        public String uid;
        public String credit;
        public int strategy = 0;
        public String straToken;
        public String context;

        public CreditLoginReq(String userId, String credentials, int stra, String token, String ctx) {
        	uid = userId;
        	credit = credentials;
            strategy = stra;
            straToken = token;
            context = ctx;
        }

        /**
         * Fetches the credit through AuthSDK.getCredit when the object is built. The value is then
         * fixed in the credit field and is not looked up again in toBytes.
         */
        public CreditLoginReq(String userId, int stra, String token, String ctx) {
            this(userId, AuthSDK.getCredit(userId), stra, token, ctx);
        }

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "uid", uid);
            putStringField(json, "credit", credit);
            putStringField(json, "strategy", Integer.toString(strategy));
            putStringField(json, "stra_token", straToken);
            putStringField(json, "context", context);
            
            putJsonField(getJson(), "credit_login", json);
            // Unlike the password logins, the user slot is "" and uid goes in the slot after it.
            LogManager.getInstance().recordLog("req_log", 1, AuthConfig.getAppId(), "", uid, Integer.toString(OpCmd.OP_CREDIT_LOGIN), Integer.toString(strategy), context, "0", null);
            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_CREDIT_LOGIN;
        }
    }

    /**
     * Ticket login under ticket_login with op code 3. Its log entry passes null for strategy,
     * since this request has no strategy field.
     */
    public static class TicketLoginReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = -523781001157606608L;

        public String uid;
        public String ticket;
        public String appid;
        public String context;

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "uid", uid);
            putStringField(json, "ticket", ticket);
            putStringField(json, "appid", appid);
            putStringField(json, "context", context);

            putJsonField(getJson(), "ticket_login", json);
            LogManager.getInstance().recordLog("req_log", 1, AuthConfig.getAppId(), "", uid, Integer.toString(OpCmd.OP_TICKET_LOGIN), null, context, "0", null);
            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_TICKET_LOGIN;
        }
    }

    /**
     * SMS send request under send_sms with op code 4. The three public constructors pick different
     * combinations of userType, smsType and secMobile.
     */
    public static class SendSmsReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = 2263399049883589649L;

        /**
         * Text sent as user_type: "1" when userType is true, "0" otherwise.
         */
        private final String falseValue = "0";
        private final String trueValue = "1";
        public String user;
        public String secMobile;
        public boolean userType;
        /**
         * Every constructor overwrites this default through the protected constructor.
         */
        public int smsType = 1;
        public int strategy = 0;
        public String straToken;
        public String context;

        /**
         * Full constructor; each public overload delegates here with fixed values for the fields
         * it does not take.
         */
        protected SendSmsReq(String u, String secu, boolean b, int t, int stra, String token, String ctx) {
            user = u;
            secMobile = secu;
            userType = b;
            smsType = t;
            strategy = stra;
            straToken = token;
            context = ctx;
        }

        /**
         * User-only form: userType true, smsType 2 and no secMobile, so sec_mobile is omitted.
         */
        public SendSmsReq(String user, int stra, String token, String ctx) {
            this(user, null, true, 2, stra, token, ctx);
        }

        /**
         * Form with an explicit SMS type t. It sets userType false and no secMobile.
         */
        public SendSmsReq(String user, int t, int stra, String token, String ctx) {
            this(user, null, false, t, stra, token, ctx);
        }

        /**
         * Form with a secure mobile: userType false and smsType 2. A literal null second argument
         * resolves to this overload, since an int cannot be null.
         */
        public SendSmsReq(String user, String secMobile, int stra, String token, String ctx) {
            this(user, secMobile, false, 2, stra, token, ctx);
        }

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "user", user);
            putStringField(json, "sec_mobile", secMobile);
            putStringField(json, "user_type", userType ? trueValue : falseValue);
            putStringField(json, "type", Integer.toString(smsType));
            putStringField(json, "strategy", Integer.toString(strategy));
            putStringField(json, "stra_token", straToken);
            putStringField(json, "context", context);

            putJsonField(getJson(), "send_sms", json);
            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_SEND_SMS;
        }
    }

    /**
     * SMS login or registration under sms_reglogin with op code 5. The same key and code are used
     * by RegisterReq, and type "0" marks this one as login.
     */
    public static class SmsRegloginReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = -5185074958697095217L;

        public String mobile;
        public String smsCode;
        public String password = null;
        public String context;

        /**
         * Leaves password null, so the password key is omitted from the body.
         */
        public SmsRegloginReq(String mobile, String smsCode, String context) {
            this.mobile = mobile;
            this.smsCode = smsCode;
            this.password = null;
            this.context = context;
        }

        public SmsRegloginReq(String mobile, String smsCode, String password, String context) {
            this.mobile = mobile;
            this.smsCode = smsCode;
            this.password = password;
            this.context = context;
        }

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "mobile", mobile);
            putStringField(json, "sms_code", smsCode);
            putStringField(json, "password", password);
            putStringField(json, "type", Integer.toString(0));
            putStringField(json, "context", context);

            putJsonField(getJson(), "sms_reglogin", json);
            // Logs the mobile as the user, with op code 5 and no strategy.
            LogManager.getInstance().recordLog("req_log", 1, AuthConfig.getAppId(), mobile, "0", Integer.toString(OpCmd.OP_SMS_REG_LOGIN), null, context, "0", null);
            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_SMS_REG_LOGIN;
        }

        /**
         * Parses the text as a whole request and checks sms_reglogin.type. For example,
         * {"sms_reglogin":{"type":"0"}} returns true, because org.json getInt converts the string
         * "0". Malformed text, or a missing key, raises JSONException, which is caught and gives
         * false.
         */
        public static boolean isLoginType(String json) {
            try {
                if(new JSONObject(json).getJSONObject("sms_reglogin").getInt("type") == 0) {
                    return true;
                }
            } catch (JSONException e) {

            }

            return false;
        }
    }

    /**
     * Registration variant of SmsRegloginReq, with the same key and op code. It always sends type
     * "1" and takes a password.
     */
    public static class RegisterReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = -1754640489764223067L;

        public String mobile;
        public String smsCode;
        public String password = null;
        public String context;

        public RegisterReq(String mobile, String smsCode, String password, String context) {
            this.mobile = mobile;
            this.smsCode = smsCode;
            this.password = password;
            this.context = context;
        }

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "mobile", mobile);
            putStringField(json, "sms_code", smsCode);
            putStringField(json, "password", password);
            putStringField(json, "type", Integer.toString(1));
            putStringField(json, "context", context);

            putJsonField(getJson(), "sms_reglogin", json);
            LogManager.getInstance().recordLog("req_log", 1, AuthConfig.getAppId(), mobile, "0", Integer.toString(OpCmd.OP_SMS_REG_LOGIN), null, context, "0", null);
            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_SMS_REG_LOGIN;
        }

        /**
         * Mirror of SmsRegloginReq.isLoginType. It returns true only when sms_reglogin.type reads
         * as 1, and returns false on any JSONException.
         */
        public static boolean isRegisterType(String json) {
            try {
                if(new JSONObject(json).getJSONObject("sms_reglogin").getInt("type") == 1) {
                    return true;
                }
            } catch (JSONException e) {

            }

            return false;
        }
    }

    /**
     * Password change by SMS code under sms_modpawd (key spelled as in the code) with op code 6.
     * There is no constructor.
     */
    public static class SmsModPwdReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = 5177176641334949964L;

        public String mobile;
        public String user;
        public String altMobile;
        public String smsCode;
        public String pwd;
        public String context;

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            // When user is null, the mobile field is sent. Otherwise altMobile is sent and mobile
            // is ignored. For example, user "u1" with altMobile "m2" sends mobile "m2".
            putStringField(json, "mobile", user == null ? mobile : altMobile);
            putStringField(json, "user", user);
            putStringField(json, "sms_code", smsCode);
            putStringField(json, "pwd", pwd);
            putStringField(json, "context", context);

            putJsonField(getJson(), "sms_modpawd", json);
            // The logged identity follows the same choice: mobile when user is null, otherwise
            // user.
            LogManager.getInstance().recordLog("req_log", 1, AuthConfig.getAppId(), user == null ? mobile : user, "0", Integer.toString(OpCmd.OP_SMS_MOD_PWD), null, context, "0", null);
            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_SMS_MOD_PWD;
        }
    }

    /**
     * Sends only the user and new password under quick_modpwd with op code 9.
     */
    public static class QuickModPwdReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = 4136757518833473988L;

        public String user;
        public String pwd;
        public String context;

        public QuickModPwdReq(String u, String newPwd, String ctx) {
            user = u;
            pwd = newPwd;
            context = ctx;
        }

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "user", user);
            putStringField(json, "pwd", pwd);
            putStringField(json, "context", context);

            putJsonField(getJson(), "quick_modpwd", json);
            LogManager.getInstance().recordLog("req_log", 1, AuthConfig.getAppId(), user, "0", Integer.toString(OpCmd.OP_QUICK_MOD_PWD), null, context, "0", null);
            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_QUICK_MOD_PWD;
        }
    }

    /**
     * Client log report under client_log with op code 10. The class is protected, and no req_log
     * entry is recorded for it.
     */
    protected static class ClientLogReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = -2565519774640032425L;

        public String user;
        public int level;
        public String localTime;
        public String detail;
        public String context;

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "user", user);
            putStringField(json, "level", Integer.toString(level));
            putStringField(json, "local_time", localTime);
            putStringField(json, "detail", detail);
            putStringField(json, "context", context);

            putJsonField(getJson(), "client_log", json);

            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_LOG_REPORT;
        }
    }

    /**
     * SMS uplink check under check_smsup with op code 11.
     */
    public static class CheckSmsUpReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = 5900893581401115351L;

        public String user;
        /**
         * The constructor always replaces this "" default with its pwd argument.
         */
        public String password = "";
        /**
         * Not set by the constructor, so it stays 0 unless assigned directly.
         */
        public long retryTime;
        public String context;

        public CheckSmsUpReq(String u, String pwd, String ctx) {
            user = u;
            password = pwd;
            context = ctx;
        }

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "user", user);
            putStringField(json, "password", password);
            // A positive retryTime is sent as its decimal text, so 3 becomes "3". Zero or a
            // negative value passes null, which drops retry_time from the body.
            putStringField(json, "retry_time", retryTime > 0 ? "" + retryTime : null);
            putStringField(json, "context", context);

            putJsonField(getJson(), "check_smsup", json);
            LogManager.getInstance().recordLog("req_log", 1, AuthConfig.getAppId(), user, "0", Integer.toString(OpCmd.OP_CHECK_SMS_UP), null, context, "0", null);
            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_CHECK_SMS_UP;
        }
    }

    /**
     * SMS code check under verify_smscode with op code 12. The code is sent under the key smscode,
     * without the underscore used by sms_code in other requests.
     */
    public static class VerifySmsCodeReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = -5620158068709905833L;

        public String user;
        public String smsCode = "";
        public String context;

        public VerifySmsCodeReq(String u, String smsCode, String ctx) {
            user = u;
            this.smsCode = smsCode;
            context = ctx;
        }

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "user", user);
            putStringField(json, "smscode", smsCode);
            putStringField(json, "context", context);

            putJsonField(getJson(), "verify_smscode", json);

            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_VERIFY_SMSCODE;
        }
    }

    /**
     * Picture code refresh for a user under refresh_pic with op code 7.
     */
    public static class RefreshPicReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = 6946020940099296736L;

        public String user;
        public String context;

        public RefreshPicReq(String u, String ctx) {
            user = u;
            context = ctx;
        }

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "user", user);
            putStringField(json, "context", context);
            
            putJsonField(getJson(), "refresh_pic", json);
            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_REFRESH_PIC;
        }
    }

    /**
     * Third-party token login under 3rdtoken_login with op code 13. Here strategy is a String and
     * is sent as given, while the other requests hold it as an int.
     */
    public static class ThirdPartyLoginReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = -8544219987024705511L;

        public String source;
        public String thirdSubSys;
        public String requestType;
        public String tokenId;
        public String appKey;
        public String partnerUid;
        public String tokenSecret;
        public String oauthUrl;
        public String channel;
        public String oauthType;
        public String reserve1;
        public String reserve2;
        public String reserve3;
        public String context;
        public String flowId;
        public String thirdLoginType;//登录方式码
        public String strategy;
        public String straToken;

        /**
         * For callers that set every field directly, including those the five-argument constructor
         * does not take.
         */
        public ThirdPartyLoginReq() {
        }

        public ThirdPartyLoginReq(String source, String thirdSubSys, String requestType, String tokenId, String context) {
            this.source = source;
            this.thirdSubSys = thirdSubSys;
            this.requestType = requestType;
            this.tokenId = tokenId;
            this.context = context;
        }

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "source", source);
            putStringField(json, "third_sub_sys", thirdSubSys);
            putStringField(json, "request_type", requestType);
            putStringField(json, "tokenid", tokenId);
            putStringField(json, "third_appkey", appKey);
            putStringField(json, "partner_uid", partnerUid);
            putStringField(json, "token_secret", tokenSecret);
            putStringField(json, "oauth_url", oauthUrl);
            putStringField(json, "channel", channel);
            putStringField(json, "oauth_type", oauthType);
            putStringField(json, "flowid", flowId);
            putStringField(json, "reserve1", reserve1);
            putStringField(json, "reserve2", reserve2);
            putStringField(json, "reserve3", reserve3);
            putStringField(json, "context", context);
            putStringField(json, "third_login_type", thirdLoginType);
            putStringField(json, "stra_token", straToken);
            putStringField(json, "strategy", strategy);

            putJsonField(getJson(), "3rdtoken_login", json);

            // Uses insertLog rather than recordLog, with the identity source + "_" + partnerUid.
            // For example, source "s" with partnerUid unset gives "s_null".
            LogManager.getInstance().insertLog("req_log", 1, AuthConfig.getAppId(), source+"_"+partnerUid, 10, "", Integer.toString(OpCmd.OP_THIRD_LOGIN), null, context, "0", null);
            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_THIRD_LOGIN;
        }
    }

    /**
     * Carries only context, under cancel_req with op code 15.
     */
    public static class CancelReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = -7809869704419138693L;

        public String context;

        public CancelReq(String ctx) {
            context = ctx;
        }

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "context", context);

            putJsonField(getJson(), "cancel_req", json);
            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_CANCEL;
        }
    }

    /**
     * Sends user and context under check_modpwd with op code 16.
     */
    public static class CheckModPwdReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = -1732455313478844972L;

        public String user;
        public String context;

        public CheckModPwdReq(String u, String ctx) {
            user = u;
            context = ctx;
        }

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "user", user);
            putStringField(json, "context", context);

            putJsonField(getJson(), "check_modpwd", json);
            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_CHECK_MOD_PWD;
        }
    }

    /**
     * Sends user and context under check_reg with op code 17.
     */
    public static class CheckRegisterReq extends AuthBaseReq {
        /**序列号ID*/
        private static final long serialVersionUID = -1732455313478789789L;

        public String user;
        public String context;

        public CheckRegisterReq(String u, String ctx) {
            user = u;
            context = ctx;
        }

        @Override
        public byte[] toBytes() {
            JSONObject json = new JSONObject();
            putStringField(json, "user", user);
            putStringField(json, "context", context);

            putJsonField(getJson(), "check_reg", json);
            return super.toBytes();
        }

        @Override
        public int getOpCode() {
            return OpCmd.OP_CHECK_REGISTER;
        }
    }
}
