/*
 * Edits a room's name and, when it differs, its template, and reports each result to observers
 * through one of two SafeLiveData holders. updateRoomName sends the name update first and checks
 * the template only in that request's success callback, so a failed name change never sends a
 * template request. Name results go to updateRoomInfo and template results go to
 * updateRoomTemplate. Each holds a DataObject2 whose first value is 1 for success or 2 for failure
 * and whose second value holds a message.
 */
package com.duowan.makefriends.xunhuan.common.ui.fragment.viewmodel

import android.text.TextUtils
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomProtoApi
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.kt.DataObject2
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.toast.MFToast
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.statics.XhStatics

class XhRoomInfoEditViewModel : BaseViewModel() {

    private val logger: SLogger = SLoggerFactory.getLogger("XhRoomInfoEditViewModel")

    private val roomProtoLazy = lazy { Transfer.getTransferWeakSafety(IXhRoomProtoApi::class.java) }
    private val roomProto: IXhRoomProtoApi
        get() = roomProtoLazy.value

    /**
     * Both holders are created lazily, on first access through the delegated properties below.
     */
    private val updateRoomInfoLazy = lazy { SafeLiveData<DataObject2<Int,String>>() }

    private val updateRoomTemplateLazy = lazy { SafeLiveData<DataObject2<Int,String>>() }

    val updateRoomInfo: SafeLiveData<DataObject2<Int,String>> by updateRoomInfoLazy

    val updateRoomTemplate: SafeLiveData<DataObject2<Int,String>> by updateRoomTemplateLazy

    override fun onCreate() {

    }

    fun updateRoomName(roomName: String, gameIds: Set<Long>, templateValue: Int) {

        val roomInfo = Transfer.getTransferWeakSafety(IXhRoomApi::class.java).getRoomInfo()
        // The old name is read before the request is sent, so the success callback can tell
        // whether the name really changed.
        val oldRoomName = roomInfo?.name
        roomProto.sendPUpdateRoomInfo(roomName, {
            logger.debug("change_room_name: success")
            val array = toLongArray(gameIds)

            markSucceededWithToastEmpty()

            // The edit statistic is reported only when the name changed; a null old name counts as
            // changed.
            if (oldRoomName != roomName) {
                XhStatics.instance.reportRoomEdit2()
            }

            val info = Transfer.getTransferWeakSafety(IXhRoomApi::class.java).getRoomInfo()
            // The template is read after the name update has succeeded. If it already matches
            // templateValue, no template request is sent and updateRoomTemplate is left untouched.
            if (info?.template != XhRoomTemplate.of(templateValue)) {
                if (XhRoomTemplate.of(templateValue) == XhRoomTemplate.PK) {
                    // When switching to PK, openOrCloseSeat(7, false, null) is called before the
                    // template request is sent.
                    Transfer.getTransferWeakSafety(IXhRoomCommonLogic::class.java).openOrCloseSeat(7, false, null)
                }

                roomProto.sendPSetRoomTemplate(templateValue, array, { l, longs ->
                    markSucceededEmpty()
                    XhStatics.instance.switchRoomTemplate(l)
                }, {
                    markFailedEmpty()
                })
            }

        }, { resCode, errorMessage ->
            noticeEditFailure(resCode, errorMessage)
        })

    }

    /**
     * Status on updateRoomInfo uses A=1 for success and A=2 for failure. The current object is
     * changed in place, or created when absent, and then set as the value.
     */
    private fun markFailedWithMessage(message: String) {
        val dataObject = updateRoomInfo.value ?: DataObject2(2, message)
        dataObject?.first = 2
        dataObject?.second = message
        updateRoomInfo.value = dataObject
    }

    private fun markFailedEmpty() {
        // Works like markFailedWithMessage, but sets an empty message on updateRoomTemplate.
        val dataObject = updateRoomTemplate.value ?: DataObject2(2, "")
        dataObject?.first = 2
        dataObject?.second = ""
        updateRoomTemplate.value = dataObject
    }

    private fun markSucceededEmpty() {
        val dataObject = updateRoomTemplate.value ?: DataObject2(1, "")
        dataObject?.first = 1
        dataObject?.second = ""
        updateRoomTemplate.value = dataObject
    }

    private fun markSucceededWithToastEmpty() {
        val dataObject = updateRoomInfo.value ?: DataObject2(1, "")
        dataObject?.first = 1
        dataObject?.second = ""
        updateRoomInfo.value = dataObject
        showEditSuccessToast()
    }

    private fun toLongArray(set: Set<Long>): LongArray {
        // An empty set yields a one-element array holding 0, not an empty array; a set {5, 9}
        // gives [5, 9] in the set's iteration order.
        var array = LongArray(1)
        if (set.isNotEmpty()) {
            array = LongArray(set.size)
            var i = 0
            for (l in set) {
                logger.info("toArray:" + l)
                array[i++] = l
            }
        }
        return array
    }

    private fun noticeEditFailure(resCode: Int, errorMessage: String) {
        var message = errorMessage
        // A message from the server is used as given; otherwise resCode picks a string resource,
        // so 66 gives the location-modify-limit text and 40 falls through to the generic failure
        // text.
        if (!TextUtils.isEmpty(message)) {
            logger.debug("noticeEditFailure: $resCode, $message")
        } else {
            message = when (resCode) {
            22 -> AppContext.applicationContext.getString(R.string.xh_room_edit_error_sensitive, "")
            66 -> AppContext.applicationContext.getString(R.string.xh_room_edit_error_location_modify_limit)
            53 -> {
                    AppContext.applicationContext.getString(R.string.xh_room_create_failed_time_limit)
                }
            else -> AppContext.applicationContext.getString(R.string.xh_room_edit_failure)
            }
        }

        // The chosen message is both published on updateRoomInfo and shown as a toast.
        markFailedWithMessage(message)
        showToast(message)
    }

    private fun showEditSuccessToast() {
        MFToast.showResToast(R.string.xh_room_edit_success)
    }

    private fun showToast(message: String) {
        MFToast.showToast(message)
    }



}
