/*
 * Maps cp action codes to enum values; fromValue(3) returns null because only 1 and 2 exist.
 */
package com.duowan.makefriends.common.provider.cp.data

enum class ECpAction(val value: Int) {
    EActionMarry(1),
    EActionDivorce(2);

    companion object {
        private val actionsByValue = ECpAction.values().associateBy { it.value }
        fun fromValue(value: Int) = actionsByValue[value]
    }
}
