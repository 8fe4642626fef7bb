/*
 * Lets the user change the current room's title. The edit field is prefilled with the current
 * title and its cursor is placed at the end. The clear button empties the field. Confirm sends the
 * typed text, the current room id and the current room type to the room creation service, then
 * calls setBlockClickArg. The keyboard opens when the dialog becomes visible and is hidden before
 * its view is destroyed.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.dialog

import android.os.Bundle
import android.view.View
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.ImeUtil
import com.duowan.makefriends.framework.util.StringUtils
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.voiceroom.common.api.IRoomCreate
import com.duowan.makefriends.voiceroom.common.ui.dialog.BaseRoomDialogLike
import com.yy.duowan.voiceroom.R
import kotlinx.android.synthetic.main.vr_dialog_update_room_info.*

class UpdateRoomInfoDialog : BaseRoomDialogLike() {
    private val logger: SLogger = SLoggerFactory.create("UpdateRoomInfoDialog")

    override fun initViews(rootView: View?) {

    }

    private fun getInputTitle(): String {
        return vr_update_room_edit.text.toString()
    }

    private fun updateRoomInfo(title: String) {
        // An empty title only shows a toast saying the title cannot be empty and sends no update.
        if (StringUtils.isEmpty(title)) {
            ToastUtil.show6("标题不能为空")
            return
        }
        val roomId = Transfer.get(IRoomLogic::class.java).getCurrentRoomId()
        logger.info("updateRoomInfo:title:$title,roomId:$roomId")
        val roomInfo = Transfer.get(IRoomLogic::class.java).currRoomInfo()
        // With no current room info there is no room type to send, so the update is skipped after
        // the log line.
        if (roomInfo != null) {
              Transfer.get(IRoomCreate::class.java).updateRoomInfo(roomId, title, roomInfo.roomType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vr_update_room_confirm.setOnClickListener {
            updateRoomInfo(getInputTitle())
            // This runs even when the title was rejected, so every confirm click ends with
            // setBlockClickArg.
            setBlockClickArg()
        }
        val roomInfo = Transfer.get(IRoomLogic::class.java).currRoomInfo()
        if (roomInfo != null) {
            vr_update_room_edit.setText(roomInfo.title)
        }
        vr_update_room_clear.setOnClickListener { v ->
            vr_update_room_edit.setText("")
        }

        // Read after the prefill, so the length is a valid cursor index: a 6-character title gives
        // selection 6, and an empty field gives 0.
        vr_update_room_edit.text?.length?.let {
            vr_update_room_edit.setSelection(it)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        ImeUtil.showIme(vr_update_room_edit)
    }

    override fun onDestroyView() {
        // The keyboard is hidden before super tears the view down, while the edit field still
        // exists.
        ImeUtil.hideIme(vr_update_room_edit)
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.vr_dialog_update_room_info

    companion object {
        fun create() = UpdateRoomInfoDialog()
    }
}
