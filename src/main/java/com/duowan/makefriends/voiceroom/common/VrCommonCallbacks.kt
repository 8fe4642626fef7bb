/*
 * Nests five single-method callback interfaces that room UI pieces implement to report gift-panel,
 * template, back-press and chat-input events.
 */
package com.duowan.makefriends.voiceroom.common

interface VrCommonCallbacks {
    interface GiftPanel {
        fun showGiftPanel(show: Boolean, targetUid: Long)
    }

    interface Template {
        fun onTemplate(template: Int)
    }

    interface TitleBackPressLeaveRoom {
        fun onTitleBack()
    }

    interface BackPressLeaveRoom {
        fun onPress()
    }

    interface ChatIme {
        fun onChatImeShow(showed: Boolean)
    }
}
