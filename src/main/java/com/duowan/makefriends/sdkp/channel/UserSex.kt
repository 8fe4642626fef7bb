/*
 * Maps integer sex codes to named values; fromValue returns EUnknown, not ENoDefine, for any code
 * outside -1 to 2.
 */
package com.duowan.makefriends.sdkp.channel

import kotlin.jvm.JvmStatic

enum class UserSex(val value: Int) {
    ENoDefine(-1),
    EFemale(0),
    EMale(1),
    EUnknown(2);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): UserSex {
            for (sex in UserSex.values()) {
                if (sex.value == value) {
                    return sex
                }
            }
            return EUnknown
        }
    }
}
