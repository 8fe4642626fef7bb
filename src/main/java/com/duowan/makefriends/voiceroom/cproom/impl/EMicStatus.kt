/*
 * Three mic states with codes 1 to 3; status isn't kept as a property.
 */
package com.duowan.makefriends.voiceroom.cproom.impl

enum class EMicStatus(status: Int) {
    MicNone(1),
    MicApply(2),
    MicOn(3)
}
