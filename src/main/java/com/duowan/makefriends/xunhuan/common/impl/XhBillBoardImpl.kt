/*
 * Adapts board requests sent through XhBoardLannoVo to the IXhBoardApi interface and turns
 * FtsBoard protocol records into BoardUserInfo and BoardPropInfo. Single-user lookups start a
 * callback request and return a SafeLiveData at once, which is filled only when a usable reply
 * arrives. List lookups are suspend functions that wait for the result and return null unless its
 * field1 code is 0 or 48. Each call makes its own LiveData or list, so calls share no state.
 */
package com.duowan.makefriends.xunhuan.common.impl

import android.arch.lifecycle.LiveData
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.protocol.nano.FtsBoard
import com.duowan.makefriends.common.provider.xunhuan.api.IXhBoardApi
import com.duowan.makefriends.common.provider.xunhuan.callback.XhBoardCallback
import com.duowan.makefriends.common.provider.xunhuan.data.BoardPropInfo
import com.duowan.makefriends.common.provider.xunhuan.data.BoardUserInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.ui.widget.XhPlatformBoardFragment
import com.duowan.makefriends.xunhuan.proto.XhBoardLannoVo
import com.silencedut.hub_annotation.HubInject

@HubInject(api = IXhBoardApi::class)
class XhBillBoardImpl : IXhBoardApi {
    override fun onCreate() {

    }

    /**
     * The result code is ignored here, so any reply that carries userInfo is delivered via
     * setValueIfActive.
     */
    override fun getMoney(uid: Long): LiveData<BoardUserInfo> {
        val ld = SafeLiveData<BoardUserInfo>()
        // The board type and period are fixed at 2 and 1. getCharm differs only by passing 1 as
        // the board type.
        XhBoardLannoVo.instance.sendGetBoardInfoReq(2, 1, uid) { resCode, pGetBoardRes, req ->
            if (pGetBoardRes != null) {
                pGetBoardRes.userInfo?.let {
                    ld.setValueIfActive(toUserInfo(it))
                }
            }
        }
        return ld
    }

    override fun getCharm(uid: Long): LiveData<BoardUserInfo> {
        val ld = SafeLiveData<BoardUserInfo>()
        XhBoardLannoVo.instance.sendGetBoardInfoReq(1, 1, uid) { resCode, pGetBoardRes, req ->
            if (pGetBoardRes != null) {
                pGetBoardRes.userInfo?.let {
                    ld.setValueIfActive(toUserInfo(it))
                }
            }
        }
        return ld
    }

    /**
     * Behaves like sendGetBoardReq, with the board type fixed at 3.
     */
    override suspend fun sendGetRoomContributeBoardReq(boardPriodType: Int, offset: Long, limit: Long): List<BoardUserInfo>? {
        val result = XhBoardLannoVo.instance.sendGetBoradReq(3, boardPriodType, offset, limit)
        // result codes 0 and 48 both carry usable data
        if (result.field1 != 0 && result.field1 != 48) {
            return null
        }
        // A null field2 or userInfos gives null, the same as a rejected code, while an empty
        // userInfos gives an empty list.
        return result.field2?.userInfos?.map { toUserInfo(it) }
    }

    override suspend fun sendGetBoardReq(boardType: Int, boardPriodType: Int, offset: Long, limit: Long): List<BoardUserInfo>? {
        val result = XhBoardLannoVo.instance.sendGetBoradReq(boardType, boardPriodType, offset, limit)
        if (result.field1 != 0 && result.field1 != 48) {
            return null
        }
        return result.field2?.userInfos?.map {
            toUserInfo(it)
        }
    }

    /**
     * Unlike getMoney and getCharm, this checks the result code. It also announces the user to
     * XhSingleBoardInfoCallBack listeners before posting it to the returned LiveData.
     */
    override fun sendGetBoardInfoReq(boardType: Int, boardPriodType: Int, uid: Long): SafeLiveData<BoardUserInfo> {
        val ld = SafeLiveData<BoardUserInfo>()
        XhBoardLannoVo.instance.sendGetBoardInfoReq(boardType, boardPriodType, uid) { resCode, res, _ ->
            if (resCode == 0 || resCode == 48) {
                res?.userInfo?.let {
                    // toUserInfo runs twice, so the listeners and the LiveData get separate
                    // BoardUserInfo objects with equal fields.
                    Transfer.getDispatcher(XhBoardCallback.XhSingleBoardInfoCallBack::class.java).onGetBoardInfo(toUserInfo(it), boardType, boardPriodType)
                    ld.setValueSafely(toUserInfo(it))
                }
            }
        }
        return ld
    }

    override suspend fun sendGetRoomBoardPropReq(boardPriodType: Int, uid: Long, offset: Long, limit: Long): List<BoardPropInfo>? {
        val result = XhBoardLannoVo.instance.sendGetRoomBoardPropReq(boardPriodType, uid, offset, limit)
        if (result.field1 != 0 && result.field1 != 48) {
            return null
        }
        return result.field2?.propInfos?.map { toBoardPropInfo(it) }
    }

    /**
     * Each call builds a new fragment instance.
     */
    override fun getPlatFormBoardFragment(): BaseSupportFragment {
        return XhPlatformBoardFragment()
    }

    /**
     * The fields are passed by position, so their order must match the BoardUserInfo constructor.
     */
    private fun toUserInfo(it: FtsBoard.PBoardUserInfo): BoardUserInfo{
        return BoardUserInfo(it.userId, it.roomId, it.rank, it.score)
    }
    private fun toBoardPropInfo(it: FtsBoard.PRoomBoardPropInfo): BoardPropInfo{
        return BoardPropInfo(it.id, it.roomId, it.startTime, it.endTime, it.name)
    }


}
