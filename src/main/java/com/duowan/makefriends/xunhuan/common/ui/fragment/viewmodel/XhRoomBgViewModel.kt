/*
 * Supplies a room-background screen with the theme list from the IXhRoomCommonLogic module and
 * sends theme-change requests through that same interface, which is resolved via Transfer. When a
 * change succeeds, a task waits three seconds and then asks for the room themes again; a failure
 * is only logged.
 */
package com.duowan.makefriends.xunhuan.common.ui.fragment.viewmodel

import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.view.viewholder.XhRoomBgItemBean
import com.silencedut.taskscheduler.TaskScheduler

/**
 * 房间背景viewmodel
 */
class XhRoomBgViewModel : BaseAdapterViewModel() {

    private val roomLogicLazy = lazy {
        Transfer.getTransferWeakSafety(IXhRoomCommonLogic::class.java)
    }
    private val roomLogic: IXhRoomCommonLogic
        get() = roomLogicLazy.value

    private val logger: SLogger = SLoggerFactory.getLogger("XhRoomBgViewModel")

    fun getRoomThemeList(): ArrayList<XhRoomBgItemBean> {
        return roomLogic.getXhRoomThemeList()
    }

    /**
     * 设置房间背景主题
     */
    fun sendSetRoomTheme(
        themeId: Int,
        templateType: Int,
        themeType: Int
    ) {
        // -1 marks that no theme is selected, so nothing is sent.
        if (themeId == -1) {
            return
        }
        val xhCommonLogicWeakSafety = Transfer.getTransferWeakSafety(IXhRoomCommonLogic::class.java)
        // The arguments go in the order themeType, themeId, templateType, which differs from this
        // method's own parameter order.
        xhCommonLogicWeakSafety.sendSetRoomThemeReq(themeType, themeId, templateType, {
            logger.info("背景切换成功")
            TaskScheduler.a(Runnable {
                // 等待3秒后重新拉取房间主题
                Thread.sleep( 3000 )
                roomLogic?.sendPGetRoomThemeReq({},{})
            })
        }, {
            logger.info("背景切换失败")
        })
    }

    override fun onCreate() {
    }
}
