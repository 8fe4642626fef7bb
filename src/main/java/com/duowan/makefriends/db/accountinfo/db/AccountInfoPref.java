/*
 * Declares typed getters over the AccountInfo preference group. The migration obtains them through
 * SharedPreferenceHelper.getPref, and each getter names its key with @Get and takes a default
 * argument.
 */
package com.duowan.makefriends.db.accountinfo.db;

import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;

public interface AccountInfoPref {

    @Get("loginTime")
    @Name("AccountInfo")
    long getLoginTime(long defValue);

    @Get("auto_login")
    @Name("AccountInfo")
    boolean getAutoLogin(boolean defValue);

    @Get("userId")
    @Name("AccountInfo")
    long getUserId(long defValue);

    @Get("name")
    @Name("AccountInfo")
    String getName(String defValue);

    /**
     * Reads the same loginType key as getLoginType below; the migration calls getLoginType.
     */
    @Get("loginType")
    @Name("AccountInfo")
    String getloginType(String defValue);

    @Get("loginType")
    @Name("AccountInfo")
    String getLoginType(String defValue);

    @Get("passport")
    @Name("AccountInfo")
    String getPassport(String defValue);

    @Get("encryptedPassword")
    @Name("AccountInfo")
    String getEncryptedPassword(String defValue);

    @Get("third_party_type")
    @Name("AccountInfo")
    String getThirdPartyType(String defValue);

    @Get("third_party_token")
    @Name("AccountInfo")
    String getThirdPartyToken(String defValue);

    @Get("onlineState")
    @Name("AccountInfo")
    String getOnlineState(String defValue);
}
