/*
 * Shows a notice that the user lacks beans, and reports its display and each button press with the
 * owner flag and owner uid. OK opens the happy beans page, exits the room and calls
 * setBlockClickArg, while close only reports and calls setBlockClickArg.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.dialog

import android.view.View

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.pistachio.api.ITaskPage
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.voiceroom.common.ui.dialog.BaseRoomDialogLike
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import com.yy.duowan.voiceroom.R

class RoomHappyBeanNotEnoughDialog : BaseRoomDialogLike() {
    override fun getLayoutId(): Int = R.layout.vr_room_bean_enough


    override fun initViews(view: View?) {
        val roomLogic = Transfer.getImpl(IRoomLogic::class.java)
        GameRoomStatics.getInstance().reportPopupWithShower(roomLogic.isRoomOwner(), roomLogic.roomOwnerUid(), "cost_lack_show")
        // Both lookups are null-safe, so a null view or a missing id leaves the dialog without
        // that handler.
        view?.findViewById<View>(R.id.bnt_ok)?.setOnClickListener {
            GameRoomStatics.getInstance().reportPopupWithShower(roomLogic.isRoomOwner(), roomLogic.roomOwnerUid(), "cost_task_click")
            // Requires the host activity to implement IFragmentSupport; the cast happens before
            // exitRoom runs.
            Transfer.getImpl(ITaskPage::class.java).startHappyBeansPage(activity as IFragmentSupport, true)
            roomLogic.exitRoom()
            setBlockClickArg()
        }
        view?.findViewById<View>(R.id.close)?.setOnClickListener {
            GameRoomStatics.getInstance().reportPopupWithShower(roomLogic.isRoomOwner(), roomLogic.roomOwnerUid(), "cost_close_click")
            setBlockClickArg()
        }
    }

    companion object {
        fun newInstance(): RoomHappyBeanNotEnoughDialog {
            return RoomHappyBeanNotEnoughDialog()
        }
    }
}
