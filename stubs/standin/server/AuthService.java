// Stand-in for the login (AP) server and the UDB sign-in server behind it: decodes the login
// module's requests (module 0) that carry the UDB auth request (the JSON that
// com.yy.udbauth.AuthRequest.*.toBytes built from the user's input), checks them against the
// account store and answers as the AP does: a login result packet (command 40, result code 4 =
// "UDB data follows") whose data is the UDB reply that com.yy.udbauth.AuthSDK.parseEvent decodes;
// on a successful login also the user's own info (command 11) and the svc channel coming up.
// One device per account: when the account signs in on another device (SignalServer.signInElsewhere),
// this client's session of it gets the kick-off notice (command 19) and ends.
package standin.server;

import com.bratevik.base.Marshallable;

import org.json.JSONObject;

import java.nio.charset.Charset;

final class AuthService {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** Login result packet (LoginEvent.LoginResNGEvent) and its code for "UDB data follows". */
    static final int CMD_LOGIN_RESULT = 40;
    static final int RES_AUTH_DATA = 4;
    /** Logout request of the login module (LoginRequest.LoginReqLogout, OpCodes.CMD_2). */
    static final int REQ_LOGOUT = 2;
    /** The logged-in user's own info (LoginEvent.ETMyInfo); key 1 holds the uid. */
    static final int CMD_MY_INFO = 11;

    /** UDB op codes (com.yy.udbauth.AuthRequest.OpCmd). */
    static final int OP_PASSWORD_LOGIN = 1;
    static final int OP_CREDIT_LOGIN = 2;
    static final int OP_SEND_SMS = 4;
    static final int OP_SMS_REG_LOGIN = 5;
    static final int OP_CHECK_REGISTER = 17;

    /** UDB uiAction values (see AuthEvent): done / failed. */
    static final int UI_DONE = 0;
    static final int UI_FAILED = 1;

    /** Error codes of the replies. */
    static final int ERR_PASSWORD = 1000001;
    static final int ERR_CREDIT = 1000002;
    static final int ERR_SMS_CODE = 1000003;
    static final int ERR_USER_EXISTS = 1000004;
    static final int ERR_NO_USER = 1000005;
    static final int ERR_UNKNOWN_OP = 1000099;

    private final SignalServer server;

    AuthService(SignalServer server) {
        this.server = server;
    }

    int onLoginModuleRequest(int requestType, byte[] data) {
        if (requestType == REQ_LOGOUT) {
            // The session ends; later svc data of this client is refused until the next login.
            server.endSession();
            return SignalServer.SEND_OK;
        }
        JSONObject req = findAuthRequest(data);
        if (req == null) {
            return takesWithoutAnswer(requestType) ? SignalServer.SEND_OK : SignalServer.SEND_UNKNOWN;
        }
        int op = req.optInt("op_cmd", -1);
        JSONObject reply;
        switch (op) {
            case OP_PASSWORD_LOGIN:
                reply = passwordLogin(req.optJSONObject("pwd_login"));
                break;
            case OP_CREDIT_LOGIN:
                reply = creditLogin(req.optJSONObject("credit_login"));
                break;
            case OP_SEND_SMS:
                reply = sendSms(req.optJSONObject("send_sms"));
                break;
            case OP_SMS_REG_LOGIN:
                reply = smsRegLogin(req.optJSONObject("sms_reglogin"));
                break;
            case OP_CHECK_REGISTER:
                reply = checkRegister(req.optJSONObject("check_reg"));
                break;
            default:
                reply = event("TimeoutEvent", firstContext(req), UI_FAILED, ERR_UNKNOWN_OP, "unknown op " + op);
                break;
        }
        sendAuthReply(reply);
        if (reply.optInt("uiAction") == UI_DONE && "LoginEvent".equals(reply.optString("event"))) {
            onLoggedIn(Long.parseLong(reply.optString("uid")));
        }
        return SignalServer.SEND_OK;
    }

    /**
     * Requests of the login module (OutletProtocol2 types) that the AP takes without answering:
     * the client's system info at init (7, LoginImp.systemInit), its device id (30), the debug
     * access point config (102), heartbeats (104) and cached props (105).
     */
    private static boolean takesWithoutAnswer(int requestType) {
        switch (requestType) {
            case 7:
            case 30:
            case 102:
            case 104:
            case 105:
                return true;
            default:
                return false;
        }
    }

    private JSONObject passwordLogin(JSONObject p) {
        String ctx = p == null ? null : p.optString("context", null);
        String user = p == null ? "" : p.optString("user", "");
        String password = p == null ? "" : p.optString("password", "");
        if (user.isEmpty() || password.isEmpty()) {
            return event("LoginEvent", ctx, UI_FAILED, ERR_PASSWORD, "account and password needed");
        }
        Accounts.Account a = server.accounts.find(user);
        if (a == null) {
            // Accounts are opened by SMS sign-up only.
            return event("LoginEvent", ctx, UI_FAILED, ERR_NO_USER, "no such account");
        }
        if (!password.equals(a.passwordHash)) {
            return event("LoginEvent", ctx, UI_FAILED, ERR_PASSWORD, "wrong password");
        }
        return loginSuccess(a, ctx, false);
    }

    private JSONObject creditLogin(JSONObject p) {
        String ctx = p == null ? null : p.optString("context", null);
        Accounts.Account a = null;
        try {
            a = p == null ? null : server.accounts.find(Long.parseLong(p.optString("uid", "")));
        } catch (NumberFormatException ignored) {
        }
        if (a == null || !server.accounts.checkCredit(a, p.optString("credit", ""))) {
            // uiAction 3: the saved credit is no longer valid.
            return event("LoginEvent", ctx, 3, ERR_CREDIT, "credit invalid");
        }
        return loginSuccess(a, ctx, false);
    }

    private JSONObject sendSms(JSONObject p) {
        String ctx = p == null ? null : p.optString("context", null);
        String mobile = p == null ? "" : p.optString("user", p.optString("sec_mobile", ""));
        if (mobile.isEmpty()) {
            return event("SendSmsEvent", ctx, UI_FAILED, ERR_NO_USER, "mobile needed");
        }
        server.accounts.newSmsCode(mobile);
        JSONObject e = event("SendSmsEvent", ctx, UI_DONE, 0, "");
        put(e, "isUserExist", server.accounts.find(mobile) != null);
        return e;
    }

    /** type 0: log in by SMS code (opens the account if new); type 1: register with a password. */
    private JSONObject smsRegLogin(JSONObject p) {
        String ctx = p == null ? null : p.optString("context", null);
        String mobile = p == null ? "" : p.optString("mobile", "");
        int type = p == null ? 0 : p.optInt("type", 0);
        String name = type == 1 ? "RegisterEvent" : "LoginEvent";
        if (!server.accounts.useSmsCode(mobile, p == null ? null : p.optString("sms_code", ""))) {
            return event(name, ctx, UI_FAILED, ERR_SMS_CODE, "wrong sms code");
        }
        Accounts.Account a = server.accounts.find(mobile);
        if (type == 1) {
            if (a != null) {
                JSONObject e = event(name, ctx, UI_FAILED, ERR_USER_EXISTS, "user exists");
                put(e, "isUserExist", true);
                return e;
            }
            server.accounts.create(mobile, p.optString("password", ""));
            JSONObject e = event(name, ctx, UI_DONE, 0, "");
            put(e, "user", mobile);
            return e;
        }
        boolean created = a == null;
        if (created) {
            a = server.accounts.create(mobile, null);
        }
        return loginSuccess(a, ctx, created);
    }

    private JSONObject checkRegister(JSONObject p) {
        String ctx = p == null ? null : p.optString("context", null);
        JSONObject e = event("CheckRegisterEvent", ctx, UI_DONE, 0, "");
        put(e, "isUserExist", p != null && server.accounts.find(p.optString("user", "")) != null);
        return e;
    }

    private JSONObject loginSuccess(Accounts.Account a, String ctx, boolean created) {
        JSONObject e = event("LoginEvent", ctx, UI_DONE, 0, "");
        put(e, "user", a.name);
        put(e, "uid", String.valueOf(a.uid));
        put(e, "yyid", String.valueOf(a.uid));
        put(e, "passport", a.name);
        // The account the user signs in with: the app keeps it from this field as the account it offers next
        // time (LoginApi.handleLoginSuccess, LoginModel's account info).
        put(e, "password", a.name);
        put(e, "isNewUser", created);
        put(e, "credit", server.accounts.renewCredit(a));
        // The token that the svc and channel logins carry ("linkd" is the AP's app id).
        put(e, "appid", "linkd");
        put(e, "token", Long.toHexString(a.uid) + ":" + a.credit);
        // The web token the web servers take as the user's ticket (AuthSDK.getWebTokenString; the
        // BS2 upload's "ticket"): made like the AP token, for the web ("w").
        put(e, "web_token", "w" + Long.toHexString(a.uid) + ":" + a.credit);
        return e;
    }

    /** The kick-off notice (LoginEvent.ETLoginKickoff): reason text, reason code. */
    static final int CMD_KICKOFF = 19;
    static final int KICK_SIGNED_IN_ELSEWHERE = 1;

    /**
     * The account signed in on another device (one device per account): it gets a new credit, and this
     * client's session of it, if any, is kicked off and ends.
     */
    void signedInElsewhere(long uid) {
        Accounts.Account a = server.accounts.find(uid);
        if (a == null) {
            return;
        }
        server.accounts.renewCredit(a);
        if (server.sessionUid() != uid) {
            return;
        }
        server.endSession();
        Marshallable p = new Marshallable();
        p.pushString16("");
        p.pushBytes(("account " + a.name + " signed in on another device").getBytes(UTF8));
        p.pushInt(KICK_SIGNED_IN_ELSEWHERE);
        server.emit(0, CMD_KICKOFF, p.marshall());
    }

    private void onLoggedIn(long uid) {
        server.startSession(uid);
        Marshallable info = new Marshallable();
        info.pushString16("");
        info.pushInt(1);
        info.pushInt(1);
        info.pushInt(uid);
        info.pushInt(0);
        server.emit(0, CMD_MY_INFO, info.marshall());
        server.svc.channelState(SvcService.STATE_CONNECTED);
    }

    private void sendAuthReply(JSONObject reply) {
        Marshallable p = new Marshallable();
        p.pushString16("");
        p.pushInt(RES_AUTH_DATA);
        p.pushInt(0);
        p.pushBytes32(reply.toString().getBytes(UTF8));
        p.pushInt(0);
        server.emit(0, CMD_LOGIN_RESULT, p.marshall());
    }

    private static JSONObject event(String name, String ctx, int uiAction, int errCode, String description) {
        JSONObject e = new JSONObject();
        put(e, "event", name);
        put(e, "context", ctx);
        put(e, "uiAction", uiAction);
        put(e, "errCode", errCode);
        put(e, "description", description);
        return e;
    }

    private static String firstContext(JSONObject req) {
        for (java.util.Iterator<String> it = req.keys(); it.hasNext(); ) {
            JSONObject inner = req.optJSONObject(it.next());
            if (inner != null && inner.has("context")) {
                return inner.optString("context");
            }
        }
        return null;
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The UDB request inside a login module request: a length-prefixed (16- or 32-bit, little
     * endian, as MarshalStream writes byte arrays) JSON object with an "op_cmd". Where in the
     * request the blob stands is up to the request class, so each prefix is tried.
     */
    static JSONObject findAuthRequest(byte[] data) {
        if (data == null) {
            return null;
        }
        for (int i = 2; i < data.length; i++) {
            if (data[i] != '{') {
                continue;
            }
            int len16 = (data[i - 2] & 0xff) | (data[i - 1] & 0xff) << 8;
            JSONObject j = parse(data, i, len16);
            if (j == null && i >= 4) {
                int len32 = (data[i - 4] & 0xff) | (data[i - 3] & 0xff) << 8 | (data[i - 2] & 0xff) << 16 | (data[i - 1] & 0xff) << 24;
                j = parse(data, i, len32);
            }
            if (j != null) {
                return j;
            }
        }
        return null;
    }

    private static JSONObject parse(byte[] data, int from, int len) {
        if (len < 2 || from + len > data.length || data[from + len - 1] != '}') {
            return null;
        }
        try {
            JSONObject j = new JSONObject(new String(data, from, len, UTF8));
            return j.has("op_cmd") ? j : null;
        } catch (Exception e) {
            return null;
        }
    }
}
