/*
 * Stores string values in the JsConfig preference store. The key is supplied at call time through
 * the annotated varKey parameter instead of being fixed in the annotation.
 */
package com.duowan.makefriends.settings.config;

import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

public interface JsConfigPref {

    @Name("JsConfig")
    String getConfig(@Get("VarKey") String varKey, String defaultValue);

    @Name("JsConfig")
    void saveConfig(@Put("VarKey") String varKey,String value);
}
