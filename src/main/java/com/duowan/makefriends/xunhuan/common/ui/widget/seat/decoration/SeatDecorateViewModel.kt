/*
 * Resolves a decoration image URL for whoever sits in a seat and publishes it in seatDecorateUrl.
 * joinSeat first asks ITrueWord for an activity seat-background config for the uid and publishes
 * that directly. If there is none, a launch block fetches the user's grown info from
 * IXhPrivilegeApi and publishes the extendContent of privilege 10004. joinedUid records the
 * occupant, so repeated joins by the same uid are skipped and late results for another occupant
 * are dropped. leaveSeat clears both the uid and the URL.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import com.duowan.makefriends.common.provider.im.api.ITrueWord
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.xunhuan.data.ActivityUidConfType
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.ISeatProxy
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.AbBaseViewModel
import net.lannovo.launch

class SeatDecorateViewModel : AbBaseViewModel(), ISeatProxy.ISeatActionBroadCast{
    private val logger = SLoggerFactory.getLogger("SeatDecorateViewModel")

    val seatDecorateUrl by lazy {
        SafeLiveData<String>()
    }
    /**
     * Zero means no occupant; only positive values take part in the duplicate and staleness
     * checks, and only joinSeat and leaveSeat change it.
     */
    var joinedUid = 0L
        private set

    override fun onCreate() {

    }

    override fun onClear() {

    }

    override fun joinSeat(seatIndex: Int, uid: Long) {
        // A second joinSeat for the same positive uid returns at once without new lookups; uid 0
        // never short-circuits, because joinedUid must be above 0.
        if (joinedUid > 0 && joinedUid == uid) {
            return
        }
        joinedUid = uid
        // The config is read synchronously; a non-blank result wins over any privilege decoration.
        var id = Transfer.getImpl(ITrueWord::class.java).getActivityUidConf(uid, ActivityUidConfType.EConfigTypeSeatBg.value.toLong())
        if (id.isNullOrBlank()) {
            // No activity decoration configured: fall back to the user's privilege decoration
            launch {
                var grownInfoList = Transfer.getImpl(IXhPrivilegeApi::class.java).getGrownInfo(listOf(uid))
                if (grownInfoList == null || grownInfoList.isEmpty()) {
                    return@launch
                }
                // Only the first entry is used, since the request names a single uid.
                var grownInfo = grownInfoList!![0]
                // Guards against the seat changing during the lookup. For example, a join by uid 5
                // followed by leaveSeat sets joinedUid to 0, so the result for 5 is discarded.
                if (!(joinedUid > 0 && grownInfo.uid == joinedUid)) {
                    return@launch
                }
                if (grownInfo.newPrivilegeIdList.isEmpty()) {
                    return@launch
                }
                // A null result means the user has no privilege 10004, and the URL is left
                // untouched.
                var nobleInfo = Transfer.getImpl(IXhPrivilegeApi::class.java).getPrivilegeByGrownInfo(grownInfo, 10004)
                if (nobleInfo == null) {
                    return@launch
                }
                seatDecorateUrl.value = nobleInfo.extendContent
            }
        } else {
            // The activity config value itself is published as the image URL.
            seatDecorateUrl.setValueIfActive(id)
        }

    }

    /**
     * Resetting to 0 lets the same uid re-run the lookups on its next join, and the null URL tells
     * the view to hide the decoration.
     */
    override fun leaveSeat() {
        joinedUid = 0L
        seatDecorateUrl.setValueIfActive(null)
    }
}
