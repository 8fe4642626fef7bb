/*
 * Binds a home-page component showing one game under either a "new" or a "hot" tab into a
 * CustomVerticalList. The stored tabIndex decides which of the two items of the single
 * ComponentNewHot entry is extracted. onHeadInfoUpdated styles the header and selects the tab, and
 * onDatasUpdated fills the row and wires item, tab and "more" clicks. The download callbacks
 * re-extract the same one-item list to find the row they update.
 */
package com.duowan.makefriends.home.ui.view.componentlist.viewdata

import android.view.View
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.framework.kt.findActivity
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.customview.CustomVerticalList
import com.duowan.makefriends.home.api.IHomeComponentData
import com.duowan.makefriends.home.ui.view.componentlist.ComponentType
import com.duowan.makefriends.home.ui.view.componentlist.data.ComGameListItem
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentItem
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentNewHot

class ComViewDataNewHot(comInfo: ComponentItem) : ComViewDataImpl(comInfo) {

    /**
     * 0 selects newItem and any other value selects hotItem. It changes only through onClickTab,
     * so a new value shows at the next head or data update.
     */
    var tabIndex: Int = 0
        private set

    override fun getHolderType(): ComponentType = ComponentType.GAMELIST_NEWHOT

    override fun onHeadInfoUpdated(bindView: View, headInfo: ComponentItem) {
        val rightBlock = bindView as? CustomVerticalList
        rightBlock?.apply {
            val templateInfo = headInfo.templateInfo
            if (templateInfo != null) {
                applyTemplateInfo(this, templateInfo)
            }
            // Runs even when templateInfo is null, so the selected tab always follows the stored
            // tabIndex.
            rightBlock.setDefaultTabIndex(tabIndex)
        }
    }

    /**
     * Matches extractGameItems, which accepts exactly one ComponentNewHot entry.
     */
    override fun getMaxComDatasSize(): Int = 1

    /**
     * 从数据中提取当前 tab 对应的游戏列表。
     */
    private fun extractGameItems(datas: Any): List<ComGameListItem>? {
        val newHot = datas as List<ComponentNewHot>
        // Zero or several entries give null, and every caller then returns without touching the
        // view. For example, a list of two entries binds nothing.
        if (newHot.size != 1) return null
        // Gives a one-element list, or null when the item for the chosen tab is missing.
        return if (tabIndex == 0) {
            newHot[0].newItem?.let { listOf(it) }
        } else {
            newHot[0].hotItem?.let { listOf(it) }
        }
    }

    override fun onDatasUpdated(bindView: View, datas: Any) {
        val gameList = extractGameItems(datas) ?: return
        val rightBlock = bindView as CustomVerticalList
        rightBlock.apply {
            setItems(gameList)
            setHandleItemClickEvent(object : CustomVerticalList.HandleItemClickEvent {
                override fun onClick(view: View, pos: Int) {
                    // The closure keeps the list extracted at bind time, and only the single row
                    // at position 0 is handled.
                    if (pos != 0) return
                    if (gameList.size != 1) return
                    handleItemClick(view, pos, gameList[0].gameInfo, gameList[0])
                }
            })

            setHandleTabItemClick(object : CustomVerticalList.HandleTabItemClick {
                override fun clickTab(pos: Int) {
                    // Tab positions are only reported to the IHomeComponentData service with this
                    // component's ids. tabIndex is not changed here, and positions other than 0
                    // and 1 are ignored.
                    when (pos) {
                        0 -> Transfer.getService(IHomeComponentData::class.java).onClickHotNew(comInfo.resId, comInfo.templateMarkId, comInfo.busiid, 0)
                        1 -> Transfer.getService(IHomeComponentData::class.java).onClickHotNew(comInfo.resId, comInfo.templateMarkId, comInfo.busiid, 1)
                        else -> {
                        }
                    }
                }
            })

            setHandleMoreClickEvent(object : CustomVerticalList.HandleMoreClickEvent {
                override fun onClick(view: View) {
                    // Nothing happens when the component has no templateInfo. The view's activity
                    // must be a BaseSupportActivity for the cast to succeed.
                    comInfo?.templateInfo?.let { info ->
                        ComViewDataImpl.onClickComponentInfo(
                            info,
                            bindView.findActivity() as BaseSupportActivity,
                            this@ComViewDataNewHot
                        )
                    }
                }
            })
        }
    }

    private fun applyTemplateInfo(list: CustomVerticalList, info: ComponentItem.ComponentInfo) {
        // Only the first row of the component shows the title. Later rows clear it and pass true
        // instead of false as the first show-status flag.
        if (positionInComponent == 0) {
            list.setTitle(info.title)
            list.setRightBlockShowStatus(false, true)
        } else {
            list.setTitle(null)
            list.setRightBlockShowStatus(true, true)
        }

        list.setEmpty(initDataSize)
        // Only the last row may draw a divider, and only when isPartLine is set.
        if (isLastItem) {
            list.setHasDivider(info.isPartLine)
        } else {
            list.setHasDivider(false)
        }
    }

    override fun onClickTab(tabIndex: Int) {
        this.tabIndex = tabIndex
    }

    /**
     * Returns -1 when no game has the id, and callers then skip the view update.
     */
    private fun indexOfGame(list: List<ComGameListItem>, gameId: String?): Int {
        return list.indexOfFirst { it.gameId == gameId }
    }

    override fun onDownloadVisibilityChanged(bindView: View, downloadGameId: String, addView: Boolean) {
        val list = datas?.let { extractGameItems(it) } ?: return
        val targetIndex = indexOfGame(list, downloadGameId)
        if (targetIndex >= 0) {
            (bindView as CustomVerticalList).setDownloadProgressVisable(targetIndex, addView)
        }
    }

    override fun onDownloadStarted(bindView: View, downloadGameId: String) {
        val list = datas?.let { extractGameItems(it) } ?: return
        // Nothing is drawn unless a progress value is recorded for this game.
        val progress = downloadProgress[downloadGameId] ?: return
        val targetIndex = indexOfGame(list, downloadGameId)
        if (targetIndex >= 0) {
            (bindView as CustomVerticalList).setDownloadViewProgress(targetIndex, progress)
        }
    }

    override fun updateDownloadStates(
        bindView: View,
        isDownloadVisible: (gameId: String?) -> Boolean,
        getProgress: (gameId: String?) -> Int
    ) {
        val list = datas?.let { extractGameItems(it) } ?: return
        val rightBlock = bindView as CustomVerticalList
        // Every row is set explicitly, so a row whose download is no longer visible has its
        // progress view hidden.
        for ((i, game) in list.withIndex()) {
            if (isDownloadVisible(game.gameId)) {
                rightBlock.setDownloadProgressVisable(i, true)
                rightBlock.setDownloadViewProgress(i, getProgress(game.gameId))
            } else {
                rightBlock.setDownloadProgressVisable(i, false)
            }
        }
    }
}
