/*
 * Shows a room report dialog where the user types a reason, watches a remaining-character counter
 * and submits. onViewCreated wires the counter watcher and the send and cancel buttons, then opens
 * the keyboard. A non-empty reason sent while the network is available goes to sendReport, which
 * builds the request from the current channel and room owner. onDestroyView hides the keyboard and
 * clears inputEdit, after which the watcher falls back to showing "30".
 */
package com.duowan.makefriends.xunhuan.common.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.channel.api.IChannel
import com.duowan.makefriends.common.provider.xunhuan.api.IIlligalReportApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.ImeUtil
import com.duowan.makefriends.framework.util.NetworkUtils
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.dialog.BaseRoomDialogLike

class RoomReportDialogLike: BaseRoomDialogLike() {
    private var inputEdit: EditText? = null
    override fun getLayoutId(): Int {
        return R.layout.xh_room_report_dialog_layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inputEdit = view.findViewById(R.id.et_input_report_text)
        val countView = view.findViewById<TextView>(R.id.tv_count)
        inputEdit?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // Show how many of the 30 characters are left
                if (inputEdit?.text != null) {
                    // With 12 characters typed, 30 - 12 gives a counter of 18.
                    countView?.text = (30 - (inputEdit?.text?.length ?: 0)).toString()
                } else {
                    countView?.text = "30"
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
        view.findViewById<View>(R.id.tv_report)!!.setOnClickListener {
            val text = inputEdit?.text
            // Empty input shows a centered toast and sends nothing.
            if (text != null && text.isNotEmpty()) {
                // With no network the click returns without sending and without any toast.
                if (!NetworkUtils.isNetworkAvailable()) return@setOnClickListener
                sendReport(text.toString())
            } else {
                ToastUtil.showCenteredToast("发送内容不能为空")
            }
        }

        view.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener {
            // Cancel makes the same setBlockClickArg call that the report callback makes after a
            // send.
            setBlockClickArg()
        }

        // The two nested posts run the keyboard request after two passes of the main message
        // queue, behind already queued layout work. Any exception is logged instead of
        // propagating.
        inputEdit?.post {
            inputEdit?.post {
                try{
                    ImeUtil.showIme(inputEdit)
                }catch (e:Exception){
                    SLog.error("RoomReportDialogLike", " show ime error ", e)
                }
            }
        }
    }

    private fun sendReport(content: String) {
        // The channel's sid and ssid identify the current room, and the room owner's uid goes into
        // the request alongside the typed content.
        val channel = Transfer.getImpl(IChannel::class.java)
        val roomOwnerUid = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomOwnerUid()
        Transfer.getImpl(IIlligalReportApi::class.java).sendReportReq(
            0,
            channel.getSid(),
            channel.getSSid(),
            5, 999,
            false, content, null,
            null,
            roomOwnerUid,
            false
        ) { _, msg->
            ToastUtil.showCenteredToast(msg)
            // The callback shows whatever message comes back, whatever the outcome, before calling
            // setBlockClickArg.
            setBlockClickArg()
        }
    }

    companion object {
        /**
         * Creates the dialog with an empty arguments bundle and shows it on the given fragment.
         */
        fun show(support: BaseSupportFragment) {
            val arg = Bundle()
            val like = RoomReportDialogLike()
            like.arguments = arg
            like.showOn(support)
        }
    }



    override fun onDestroyView() {
        // The keyboard is hidden while rootView is still available, before the base class tears
        // the view down.
        ImeUtil.hideIme(rootView)
        inputEdit = null
        super.onDestroyView()
    }

}
