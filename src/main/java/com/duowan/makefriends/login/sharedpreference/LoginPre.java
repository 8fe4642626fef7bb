/*
 * Declares a setter and a getter for one boolean flag; both carry the same name "LoginPre" and the
 * same key "explicitLogout", so they address one stored value.
 */
package com.duowan.makefriends.login.sharedpreference;

import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

/**
 * 是否是用户主动退出
 */
public interface LoginPre {
    @Name("LoginPre")
    @Put("explicitLogout")
    void setExplicitLogout(boolean explicitLogout);

    @Get("explicitLogout")
    @Name("LoginPre")
    boolean isExplicitLogout();
}
