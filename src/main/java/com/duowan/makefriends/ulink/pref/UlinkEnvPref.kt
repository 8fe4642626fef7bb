package com.duowan.makefriends.ulink.pref

import com.duowan.makefriends.framework.portalpref.annotation.Get
import com.duowan.makefriends.framework.portalpref.annotation.Name
import com.duowan.makefriends.framework.portalpref.annotation.Put

/**
 * Stores the Ulink test environment type as an integer, read and written under the same name and
 * key.
 */
interface UlinkEnvPref {
    @get:Name("Ulink_Env")
    @get:Get("test_type")
    @set:Name("Ulink_Env")
    @set:Put("test_type")
    var ulinkTestType : Int
}
