/*
 * Declares a DevPref-named preference store through annotations alone: @Name picks the store, and
 * @Get, @Put, @Contains, @Remove and @Clear pick the key and the operation. The same lastViewTime
 * key is read as a boxed Long, as a primitive long and with a caller default. The uid variants
 * name their store through UidBuilder, and the var-key methods take the key as an argument.
 */
package com.duowan.makefriends.settings.viewmodel.labfragmentviewmodel;

import com.duowan.makefriends.common.preference.UidBuilder;
import com.duowan.makefriends.framework.portalpref.annotation.Clear;
import com.duowan.makefriends.framework.portalpref.annotation.Contains;
import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;
import com.duowan.makefriends.framework.portalpref.annotation.Remove;

import java.util.HashSet;
import java.util.Set;

public interface DevPref {
    @Name("DevPref")
    @Put("lastViewTime")
     void setLastViewTime(long lastViewTime);

    @Get("lastViewTime")
    @Name("DevPref")
    Long getLastViewTime();

    @Get("lastViewTime")
    @Name("DevPref")
    long getLastViewTimePrimitive();

    @Get("lastViewTime")
    @Name("DevPref")
    long getLastViewTimeWithDefault(long defaultValue);

    @Contains("lastViewTime")
    @Name("DevPref")
    boolean containsLastViewTime();
    @Get("sampleStringSet")
    @Name("DevPref")
    Set<String> getSampleStringSet();

    @Name("DevPref")
    @Put("sampleStringSet")
    void setSampleStringSet(Set<String> set);

    @Get("sampleStringSet")
    @Name("DevPref")
    HashSet<String> getSampleStringHashSet();

    @Remove("lastViewTime")
    @Name("DevPref")
    void removeLastViewTime();

    @Name("DevPref")
    @Clear
    void clearDevPref();

    /**
     * An empty value together with a builder means the store name comes from UidBuilder, so this
     * lastViewTime is kept apart from the one in DevPref.
     */
    @Get("lastViewTime")
    @Name(builder = UidBuilder.class, value = "")
    long getLastViewTimePrimitiveByUid();

    @Put("lastViewTime")
    @Name(builder = UidBuilder.class, value = "")
     void setLastViewTimeByUid(long lastViewTime);

    @Name("DevPref")
    void putVarKey(@Put("") String key, long value);

    @Name("DevPref")
    long getVarKey(@Get("") String key);

    @Name("DevPref")
    long getVarKeyWithDefault(@Get("") String defaultKey, long value);
}
