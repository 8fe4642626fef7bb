/*
 * Mic action enum whose int codes 1 and 2 are mapped both ways for protocol values.
 */
package com.duowan.makefriends.voiceroom.cproom.dispatcher.data

enum class EMicAction {
    //申请上麦
    EMicActionApply,
    //取消申请上麦/房主操作下麦
    EMicActionCancel;

    fun getValue(): Int = when (this) {
        EMicActionApply -> 1
        EMicActionCancel -> 2
    }

    companion object {
        /**
         * Unknown codes fall back to EMicActionCancel, so fromValue(7) returns EMicActionCancel.
         */
        fun fromValue(value: Int): EMicAction = when (value) {
            1 -> EMicActionApply
            2 -> EMicActionCancel
            else -> EMicActionCancel
        }
    }
}
