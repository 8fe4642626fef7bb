/*
 * Reads and writes one string under HIIDO_URL in the MakeFriends_Lab store. Unlike the other
 * accessors here, the getter takes no default argument.
 */
package com.duowan.makefriends.settings.config;

import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

public interface LabPref {

    @Name("MakeFriends_Lab")
    @Get("HIIDO_URL")
    String getHiidoUrl();

    @Name("MakeFriends_Lab")
    @Put("HIIDO_URL")
    void setHiidoUrl(String url);
}
