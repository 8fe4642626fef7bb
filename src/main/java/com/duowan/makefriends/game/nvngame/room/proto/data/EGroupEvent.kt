/*
 * Maps integer group event codes from the protocol to enum constants through a lookup map keyed by
 * each constant's value.
 */
package com.duowan.makefriends.game.nvngame.room.proto.data

enum class EGroupEvent(val value: Int) {
    EEventNone(-1),
    EEventCreate(0),
    EEventDestroy(1),
    EEventNormal(2),
    EEventMatching(3),
    EEventGameIng(4);

    companion object {
        private val valueMap = EGroupEvent.values().associateBy(EGroupEvent::value)

        /**
         * Unknown codes fall back to EEventCreate, not EEventNone: fromCode(7) returns
         * EEventCreate, while fromCode(-1) returns EEventNone.
         */
        fun fromCode(value: Int): EGroupEvent = valueMap[value] ?: EEventCreate
    }
}
