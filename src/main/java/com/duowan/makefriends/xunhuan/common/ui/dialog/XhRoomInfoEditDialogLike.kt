/*
 * Hosts the room info edit view, fills it with the current room's info and turns each reported
 * edit into a room update through the view model. onCreateView gets the view model, and
 * onViewCreated loads the room info and attaches the change listener. The listener filters out
 * unchanged info, fills in an empty title and refuses a template switch while the current
 * template's activity is running. Visibility changes are broadcast so other parts can react when
 * the dialog shows or hides.
 */
package com.duowan.makefriends.xunhuan.common.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.xunhuan.api.IRoomTemplateData
import com.duowan.makefriends.common.provider.xunhuan.api.IXhPkTemplateApi
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhRoomCallback
import com.duowan.makefriends.common.provider.xunhuan.data.RoomActionStatus
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.XhRoomFragment
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.dialog.BaseRoomDialogLike
import com.duowan.makefriends.xunhuan.common.ui.fragment.viewmodel.XhRoomInfoEditViewModel
import com.duowan.makefriends.xunhuan.view.RoomInfoEditView
import kotlinx.android.synthetic.main.xh_dialog_room_info_edit.*

/**
 * 房间信息编辑弹框
 */
class XhRoomInfoEditDialogLike : BaseRoomDialogLike() {
    // Obtained in onCreateView, before the view and its change listener are set up.
    private var viewModel:XhRoomInfoEditViewModel? = null
    override fun getLayoutId(): Int {
        return  R.layout.xh_dialog_room_info_edit
    }
    companion object {
        fun show(baseSupportFragment: BaseSupportFragment) {
            val parentFragment = baseSupportFragment.findFragment(XhRoomFragment::class.java)
            // A new dialog is shown only if no fragment tagged with this class name exists under
            // XhRoomFragment, or if the found one is detached.
            val dialogFragment = parentFragment?.childFragmentManager?.findFragmentByTag(XhRoomInfoEditDialogLike::class.java.name)
            if (dialogFragment == null || dialogFragment.isDetached) {
                XhRoomInfoEditDialogLike().showOn(baseSupportFragment)
            }
        }
    }
    private val logger = SLoggerFactory.getLogger("XhRoomInfoEditDialogLike")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Fetched before super.onCreateView so it is ready once the view exists.
        viewModel = ModelProvider.getModel(this, XhRoomInfoEditViewModel::class.java)
        setBackgroundColor(0)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun initData() {
        super.initData()
        setupListeners()
    }
    // Every path through onChanged ends with setBlockClickArg, including the filtered and refused
    // ones.
    private val roomInfoChangeListener = object : RoomInfoEditView.RoomShowInfoChangeListener {
        override fun onChanged(oldInfo: RoomInfoEditView.RoomShowInfo?, newInfo: RoomInfoEditView.RoomShowInfo) {
            logger.debug("Edit room info: oldInfo = $oldInfo, newInfo = $newInfo")
            // Equal old and new info means nothing changed, so no request is sent.
            if (oldInfo == newInfo) {
                logger.debug("Edit room info filter")
                setBlockClickArg()
                return
            }
            var titleNew = newInfo.title
            logger.debug("check Room name filter! name = $titleNew")
            if (TextUtils.isEmpty(titleNew)) {
                logger.debug(getString(R.string.xh_room_edit_error_room_name_empty))
                // An empty title is replaced by the user's nickname followed by 的房间.
                titleNew =  Transfer.getImpl(IPersonal::class.java).getMyUserInfo()?.getValue()?.nickname + "的房间"
            }
            // The template guards apply only when the template id changes or there was no earlier
            // info.
            if (oldInfo == null || oldInfo.templateId != newInfo.templateId) {
                val template = Transfer.getImpl(IXhRoomCommonLogic::class.java).getCurRoomTemplate()
                if (XhRoomTemplate.DATE == template) {
                    val curRoomActionInfo = Transfer.getImpl(IRoomTemplateData::class.java).getCurrentRoomActionInfo()
                    // The elvis binds before !=, so a missing action info compares null with
                    // ActionStatusNotStartOrEnd and also blocks the switch; only that status lets
                    // the switch through.
                    if (curRoomActionInfo?.actionStatus ?: null != RoomActionStatus.ActionStatusNotStartOrEnd) {
                        ToastUtil.showCenteredResToast(R.string.xh_room_cannot_switch_template)
                        setBlockClickArg()
                        return
                    }
                } else if ((XhRoomTemplate.PK == template)) {
                    // Any PK game stage other than 0 blocks the switch.
                    if (Transfer.getImpl(IXhPkTemplateApi::class.java).getCurGameStage() != 0) {
                        ToastUtil.showCenteredResToast(R.string.xh_room_cannot_switch_template)
                        setBlockClickArg()
                        return
                    }
                }
            }
            // Sends the possibly substituted title together with the new game ids and template id.
            viewModel?.updateRoomName(titleNew, newInfo.gangUpGameIds, newInfo.templateId)
            setBlockClickArg()
        }
    }

    private fun setupListeners() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val roomInfo = Transfer.getImpl(IXhRoomApi::class.java).getMyXhRoomInfo()
        // Without room info the view is left unfilled, but the listener is still attached.
        if (roomInfo != null) {
            val template = roomInfo.template
            roomInfo_edit.setRoomInfo(roomInfo, template)
        }
        if (roomInfoChangeListener != null) {
            roomInfo_edit.setRoomShowInfoChangeListener(roomInfoChangeListener)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Paired with onSupportInvisible, which sends false, so receivers can track whether the
        // dialog is showing.
        Transfer.getDispatcher(IXhRoomCallback.IShowXhRoomInfoEditDialog::class.java).onShow(true)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        Transfer.getDispatcher(IXhRoomCallback.IShowXhRoomInfoEditDialog::class.java).onShow(false)
    }

}
