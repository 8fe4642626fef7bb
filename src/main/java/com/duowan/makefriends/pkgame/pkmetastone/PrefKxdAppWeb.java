/*
 * Declares a preference store for game key/value strings; all three methods share one @Name and
 * the AppWebKey key parameter, and callers obtain the implementation through
 * SharedPreferenceHelper.getPref.
 */
package com.duowan.makefriends.pkgame.pkmetastone;

import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

public interface  PrefKxdAppWeb {

    @Name("kxdAppweb_game")
    String getKV(@Get("AppWebKey") String key);
    @Name("kxdAppweb_game")
    String getKVWithDefault(@Get("AppWebKey") String key, String value);
    @Name("kxdAppweb_game")
    void putKV(@Put("AppWebKey") String key, String value);

}
