/*
 * Describes one account as a row of the ORMLite table Auth_AccountInfo, keyed by userId. The
 * string constants name the columns used in the annotations, so queries can refer to the same
 * names. The no-argument constructor fills defaults through reset(), and the copy constructor
 * duplicates every field. The subclass LastLoginAccountInfo builds on both and extends reset().
 * thirdPartyType has no @DatabaseField, so ORMLite does not persist it; it lives only in memory or
 * in serialized copies.
 */
package com.garvato.core.auth;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.yy.mobile.bizmodel.login.LoginType;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.garvato.core.user.UserInfo;

import java.io.Serializable;

@DatabaseTable(tableName = "Auth_AccountInfo")
public class AccountInfo implements Serializable {

    /**
     * 三方token
     */
    public static final String THIRD_PARTY_TOKEN = "third_party_token";
    /**
     * 三方登录类型
     */
    public static final String THIRD_PARTY_TYPE = "third_party_type";
    /**
     * These strings are the actual column names in the annotations below, so changing one changes
     * the table schema.
     */
    public static final String USER_ID_FIELD = "userId";
    public static final String NAME_FIELD = "name";
    public static final String PASSWORD_FIELD = "encryptedPassword";
    public static final String PASSPORT_FIELD = "passport";
    public static final String LOGIN_TYPE_FIELD = "loginType";
    public static final String LOGIN_TIME_FIELD = "loginTime";
    public static final String ONLINE_STATE_FIELD = "onlineState";
    /**
     * 图像的URL地址.
     */
    public static final String USER_ICON_URL = "iconUrl";

    /**
     * id = true makes userId the primary key, so the table holds at most one row per user id.
     */
    @DatabaseField(columnName = USER_ID_FIELD, id = true)
    public long userId;

    @DatabaseField(columnName = NAME_FIELD)
    public String name;

    @DatabaseField(columnName = PASSWORD_FIELD)
    public String encryptedPassword;

    /**
     * 通行证
     */
    @DatabaseField(columnName = PASSPORT_FIELD)
    public String passport;

    @DatabaseField(columnName = LOGIN_TYPE_FIELD)
    public LoginType loginType;

    @DatabaseField(columnName = LOGIN_TIME_FIELD)
    public long loginTime;

    @DatabaseField(columnName = ONLINE_STATE_FIELD)
    public UserInfo.OnlineState onlineState;

    /**
     * Without a columnName, ORMLite uses the field name itself as the column name.
     */
    @DatabaseField
    public String reserve1;

    @DatabaseField
    public String reserve2;

    /**
     * 图像的URL地址.
     */
    @DatabaseField(columnName = USER_ICON_URL)
    public String iconUrl;

    /**
     * 三方token
     */
    @DatabaseField
    public String thirdPartyToken;

    /**
     * 三方登录类型
     */
    public ThirdType thirdPartyType = ThirdType.None;

    /**
     * Going through reset() gives a new instance the same defaults as a reset one. The call is
     * virtual, so a subclass override such as LastLoginAccountInfo.reset() also runs here.
     */
    public AccountInfo() {
        reset();
    }

    /**
     * Copies all twelve fields by reference, and copy must not be null. A field added to the class
     * must also be added here and in reset().
     */
    public AccountInfo(AccountInfo copy) {
        userId = copy.userId;
        name = copy.name;
        encryptedPassword = copy.encryptedPassword;
        passport = copy.passport;
        loginType = copy.loginType;
        loginTime = copy.loginTime;
        onlineState = copy.onlineState;
        reserve1 = copy.reserve1;
        reserve2 = copy.reserve2;
        iconUrl = copy.iconUrl;
        thirdPartyToken = copy.thirdPartyToken;
        thirdPartyType = copy.thirdPartyType;
    }

    /**
     * Defaults: userId 0, loginTime 0, loginType None, thirdPartyType None, onlineState Online,
     * and every other reference null.
     */
    public void reset() {
        userId = 0;
        name = null;
        encryptedPassword = null;
        passport = null;
        loginType = LoginType.None;
        loginTime = 0;
        onlineState = UserInfo.OnlineState.Online;
        reserve1 = null;
        reserve2 = null;
        iconUrl = null;
        thirdPartyToken = null;
        thirdPartyType = ThirdType.None;
    }
}
