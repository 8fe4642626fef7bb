package com.duowan.makefriends.voiceroom.common

/**
 * Each nested callback is a fun interface, so callers can pass a lambda.
 */
interface VrCommonCallbacks {
    fun interface GiftPanel {
        fun showGiftPanel(show: Boolean, targetUid: Long)
    }

    fun interface Template {
        fun onTemplate(template: Int)
    }

    fun interface TitleBackPressLeaveRoom {
        fun onTitleBack()
    }

    fun interface BackPressLeaveRoom {
        fun onPress()
    }

    fun interface ChatIme {
        fun onChatImeShow(showed: Boolean)
    }
}
