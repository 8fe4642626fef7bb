/*
 * Contract for the home screen's component list. It exposes the layout rows and the per-component
 * view data as LiveData and accepts template frame responses and requests. It also offers lookups
 * that map a list position, template id or business id to module ids, activity URLs and view data.
 */
package com.duowan.makefriends.home.api

import android.arch.lifecycle.LiveData

import com.duowan.makefriends.common.protocol.nano.KxdHome
import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentItem
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.ComViewDataImpl
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.IComViewData

interface IHomeComponentData : ICoreApi {

    fun getLayoutDatas(): LiveData<List<ComponentItem>>

    fun getComponentData(): LiveData<List<IComViewData>>

    fun onSendPTemplateFrameRes(resId: String?, templateList: List<KxdHome.KxdHomeTemplate>)

    /**
     * The nullable return means a position with no view data yields null.
     */
    fun getViewDataByPos(pos: Int): ComViewDataImpl?

    fun indexOfTemplateList(templateid: Int, busiid: String): Int

    /**
     * Returns null when the business id maps to no module.
     */
    fun parseBusinessIdToModuleId(busiid: String): Int?

    fun getActivityUrlByPos(index: Int): List<String>

    /**
     * Reads the activity URL at index from one view data item rather than from a list position.
     */
    fun getActivityUrlByComViewData(viewData: ComViewDataImpl, index: Int): String?

    fun getBusinessIdByPos(index: Int): String?

    fun getModuleIdByPos(index: Int): Int?

    fun getModuleIdByTempId(templateid: Int): Int?

    fun tryReqComponentViewData(templateid: Int, busiid: String, forceRequest: Boolean)

    fun getComponentItemByRownum(pos: Int): ComponentItem?

    fun onClickHotNew(resId: String?, moduleId: String?, busiid: String, tabIndex: Int)

    fun clearLastClickDownloadGame()

    fun tryRefreshTemplateFrame()

    fun sendPTemplateFrameReq()
}
