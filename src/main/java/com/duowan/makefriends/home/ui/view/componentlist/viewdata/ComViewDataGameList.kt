/*
 * Game list component view data for template ids 2, 3 and 4, binding a CustomGameLabelGroup with a
 * header, game items, click handlers, exposure reports and download progress. Template 2 shows at
 * most three games, while templates 3 and 4 scroll horizontally with no cap. In list mode,
 * exposure reporting runs on the RxJava computation scheduler and reports each game inside the
 * group's visible range; otherwise the base reporting is used. The scroll-idle hook set in
 * onViewAttached re-runs that reporting, and setPendingClick also stores the tapped game's token
 * in a field shared through ComViewDataImpl.
 */
package com.duowan.makefriends.home.ui.view.componentlist.viewdata

import android.view.View
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.kt.findActivity
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.ui.widget.customview.CustomGameLabelGroup
import com.duowan.makefriends.home.statis.HomeStatis
import com.duowan.makefriends.home.ui.view.componentlist.ComponentType
import com.duowan.makefriends.home.ui.view.componentlist.data.ComGameListItem
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentItem
import io.reactivex.schedulers.Schedulers

@WithComponentType(ComponentType.GAMELIST_3ROW, ComponentType.GAMELIST_HORSCROLL, ComponentType.GAMELIST_HORSCROLL_BIG)
class ComViewDataGameList(comInfo: ComponentItem) : ComViewDataImpl(comInfo) {

    override fun getMaxComDatasSize(): Int = when (comInfo.templateId) {
        2 -> 3
        3, 4   -> Int.MAX_VALUE
        else   -> 0
    }

    override fun getHolderType(): ComponentType = when (comInfo.templateId) {
        2 -> ComponentType.GAMELIST_3ROW
        3 -> ComponentType.GAMELIST_HORSCROLL
        4 -> ComponentType.GAMELIST_HORSCROLL_BIG
        else -> ComponentType.NONE
    }


    override fun onHeadInfoUpdated(view: View, headInfo: ComponentItem) {
        // Only a CustomGameLabelGroup gets a header; any other view, or a null templateInfo, is
        // skipped.
        if (view is CustomGameLabelGroup) {
            headInfo.templateInfo?.let { bindHeader(view, it) }
        }
    }

    override fun onDatasUpdated(view: View, datas: Any) {
        (view as CustomGameLabelGroup).run {
            // datas must hold ComGameListItem elements, and the item click handler casts each
            // entry back to reach its gameInfo.
            setItems(datas as List<ComGameListItem>)
            setHandleMoreClickEvent(object : CustomGameLabelGroup.HandleMoreClickEvent {
                override fun onClick(v: View?) {
                    // The more button acts on the component's templateInfo, not on one game, and a
                    // null templateInfo ignores the click.
                    comInfo?.templateInfo?.let { onClickComponentInfo(it, findActivity() as BaseSupportActivity, this@ComViewDataGameList) }
                }
            })
            setHandleItemClickEvent(object : CustomGameLabelGroup.HandleItemClickEvent {
                override fun onClick(view: View, position: Int) {
                    // Out-of-range positions are dropped, e.g. position 5 on a five-item list does
                    // nothing.
                    if (position >= 0 && position < (datas as List<*>).size) {
                        val data = datas[position] as CustomGameLabelGroup.GameLabelItemValueSet?
                        if (data != null) {
                            data as ComGameListItem
                            // Every game goes through handleItemClick with its own gameInfo;
                            // unlike the banner, there is no branch on jump type.
                            handleItemClick(view, position, data.gameInfo, data)
                        }
                    }
                }
            })

        }
    }

    override fun reportShowAsync() {
        val group = getBoundView() as? CustomGameLabelGroup

        // When listMode is false, or the bound view is not a CustomGameLabelGroup, reporting falls
        // back to the base class.
        if (group?.listMode == true) {
            // The runnable is created once and then reused; it reads datas and the visible range
            // only when it runs on the background thread.
            if (pendingRunnable == null) {
                pendingRunnable = Runnable {

                    val list = datas as? MutableList<ComGameListItem>

                    if (list == null) {
                        return@Runnable
                    }

                    // visibleRange is read as a pair of start and end indices, and the loop below
                    // treats both as inclusive.
                    val rangePair = group.visibleRange
                    if (rangePair == null) {
                        return@Runnable
                    }

                    // Example: range [1, 4] over a three-item list reports indices 1 and 2, then
                    // stops when it reaches 3.
                    for (i in rangePair[0]..rangePair[1]) {
                        if (list.size <= 0 || i >= list.size) {
                            break
                        }

                        val entity = list[i]

                        if (entity is ComGameListItem) {
                            // The token joins the game id, template mark id, index and item token
                            // with underscores, e.g. game g1 at index 2 gives g1_<mark>_2_<token>.
                            val token = "${entity.gameId}_${comInfo.templateMarkId}_${i}_${entity.token}"
                            SLog.c("ComViewDataGameList", "recommend token ===$token")
                            HomeStatis.getInstance(AppContext.applicationContext).homeReport.reportGameShow(
                                    entity.gameId,
                                    i.toString(),
                                    entity.token.toString(),
                                    comInfo.resId,
                                    comInfo.templateMarkId,
                                    token)
                        }
                    }
                }
            }

            // Each call schedules a fresh run, so every scroll-idle event produces its own round
            // of reports.
            pendingRunnable?.run { Schedulers.computation().scheduleDirect(this) }
        } else {
            super.reportShowAsync()
        }
    }

    private fun bindHeader(group: CustomGameLabelGroup, info: ComponentItem.ComponentInfo) {
        // Only the first row of the component shows the title and more controls; later rows clear
        // the title.
        if (positionInComponent != 0) {
            group.setTitle(null)
        } else {
            group.setTitle(info.title)
            group.setMoreTextcontent(info.moreButtonContext)
            group.setHideMore(!info.isMore)
        }

        group.setEmpty(initDataSize)

        // Only the last item carries the configured divider.
        if (isLastItem) {
            group.setHasDivider(info.isPartLine)
        } else {
            group.setHasDivider(false)
        }
    }


    override fun dataChanged() {
        // The template's showTag flag is copied onto every item and defaults to false when
        // templateInfo or showTag is null.
        val showTags = comInfo.templateInfo?.showTag ?: false
        (datas as MutableList<ComGameListItem>).forEach { it.isShowTag = showTags }
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        (getBoundView() as CustomGameLabelGroup).setScrollIdleReportEvent(object : CustomGameLabelGroup.ScrollIdleReportEvent {
            override fun report() {
                reportShowAsync()
            }
        })
    }

    override fun onDownloadStarted(view: View,downloadGameId: String) {
        (view as CustomGameLabelGroup).run {
            val data = datas
            if (data == null) {
                return
            }
            data as MutableList<ComGameListItem>

            val progress = downloadProgress[downloadGameId]
            // No progress is drawn until a value has been recorded for this game id.
            if (progress == null) {
                return
            }

            // An unmatched game id makes firstOrNull return null, so indexOf yields -1 as the
            // index.
            val index = data.indexOf(data.firstOrNull { it.gameId == downloadGameId })
            setDownloadViewProgress(index, progress)
        }
    }

    override fun onDownloadVisibilityChanged(view: View, downloadGameId: String, visible: Boolean) {
        (view as CustomGameLabelGroup).run {
            val data = datas as MutableList<ComGameListItem>?
            if (data == null) {
                return
            }
            val index = data.indexOf(data.firstOrNull { (it).gameId == downloadGameId })
            setDownloadProgressVisable(index, visible)
        }
    }

    override fun updateDownloadStates(view: View,isVisible: (gameId: String?) -> Boolean,
                                      getProgress: (gameId: String?) -> Int) {
        datas?.let {
            (view as CustomGameLabelGroup).run {
                it as MutableList<ComGameListItem>
                it.forEachIndexed { index, data ->
                    if (isVisible(data.gameId)) {
                        setDownloadProgressVisable(index, true)
                        setDownloadViewProgress(index, getProgress(data.gameId))
                    } else {
                        setDownloadProgressVisable(index, false)
                    }
                }
            }
        } ?: return
    }

    override fun setPendingClick(filterContent: String?, position: Int) {
        super.setPendingClick(filterContent, position)

        (datas as MutableList<ComGameListItem>).run {
            // Only an in-range position updates the shared pendingToken, and a null item token is
            // stored as an empty string; an out-of-range position keeps the previous token.
            if (position in 0 until size) ComViewDataImpl.pendingToken = get(position).token ?: ""
        }
    }
}
