/*
 * Banner component view data for template ids 6 and 7, binding a CustomBanner with its header,
 * items, click handlers and download progress. Template 6 accepts any number of items and template
 * 7 at most two; other ids map to NONE and 0. The header shows the title and more button only at
 * the first position in the component, and a divider only on the last item. Item clicks on EGAME
 * entries look up game info through Transfer and go to handleItemClick, while other jump types go
 * to onClickItem. Download callbacks locate the item whose jumpUrl matches the game id and update
 * that slot.
 */
package com.duowan.makefriends.home.ui.view.componentlist.viewdata

import android.view.View
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.framework.kt.findActivity
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.customview.CustomBanner
import com.duowan.makefriends.home.ui.view.componentlist.ComponentType
import com.duowan.makefriends.home.ui.view.componentlist.data.ComBannerItem
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentItem

@WithComponentType(ComponentType.BANNER_1ROW, ComponentType.BANNER_2ROW)
class ComViewDataBanner(comInfo: ComponentItem) : ComViewDataImpl(comInfo) {

    override fun getHolderType() = when (comInfo.templateId) {
        6     -> ComponentType.BANNER_1ROW
        7     -> ComponentType.BANNER_2ROW
        else  -> ComponentType.NONE
    }

    override fun getMaxComDatasSize() = when (comInfo.templateId) {
        6     -> Int.MAX_VALUE
        7     -> 2
        else  -> 0
    }

    override fun onHeadInfoUpdated(view: View, headInfo: ComponentItem) {
        // Only a CustomBanner gets a header; any other view, or a null templateInfo, is skipped
        // without error.
        if (view is CustomBanner) {
            headInfo.templateInfo?.let { bindHeader(view, it) }
        }
    }

    override fun onDatasUpdated(view: View, datas: Any) {
        (view as CustomBanner).run {
            // datas must be a list of BannerItemValueSet, and the click handler below also
            // requires each element to be a ComBannerItem.
            setBannerItems(datas as List<CustomBanner.BannerItemValueSet>)
            setHandleItemClickEvent(object : CustomBanner.HandleItemClickEvent {
                override fun onClick(view: View, position: Int) {
                    // The bounds check drops out-of-range positions, e.g. position 3 on a
                    // three-item list is ignored.
                    if (position >= 0 && position < (datas as List<*>).size) {
                        val data = (datas as MutableList<*>)[position] as CustomBanner.BannerItemValueSet?
                        if (data != null) {
                            data as ComBannerItem
                            when (data.jumpType) {
                                // For EGAME items the jumpUrl is used as the game id; if no game
                                // info is found, the click does nothing.
                                ComponentItem.JumpType.EGAME -> Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(data.jumpUrl)?.let { handleItemClick(view, position, it, data) }
                                else           -> onClickItem(data, view.findActivity() as BaseSupportActivity, this@ComViewDataBanner, position)
                            }
                        }
                    }
                }
            })

            setHandleMoreClickEvent(object : CustomBanner.HandleMoreClickEvent {
                override fun onClick(view: View) {
                    // The more button acts on the whole component's templateInfo rather than on
                    // one item, and a null templateInfo ignores the click.
                    comInfo?.templateInfo?.let { onClickComponentInfo(it, findActivity() as BaseSupportActivity, this@ComViewDataBanner) }
                }
            })
        }

    }


    private fun bindHeader(banner: CustomBanner?, info: ComponentItem.ComponentInfo) {
        // Only the first row of the component shows the title, more text and more button; later
        // rows clear the title.
        if (positionInComponent != 0) {
            banner?.setTitle(null)
        } else {
            banner?.setTitle(info.title)
            banner?.setMoreTextcontent(info.moreButtonContext)
            banner?.setHideMore(!info.isMore)
        }

        banner?.setEmpty(initDataSize)

        // Only the last item gets the configured divider, so the divider appears once, at the end
        // of the component.
        if (isLastItem) {
            banner?.setHasDivider(info.isPartLine)
        } else {
            banner?.setHasDivider(false)
        }
    }


    override fun onDownloadStarted(view: View,downloadGameId: String) {
        (view as CustomBanner).run {
            // Nothing is drawn until a progress value has been recorded for this game id.
            val progress = downloadProgress[downloadGameId]
            val data = datas
            if (data == null || progress == null) {
                return
            }

            data as List<*>
            // If no item matches, firstOrNull yields null and indexOf returns -1, and that -1 is
            // passed on as the index.
            val index = data.indexOf(data.firstOrNull { (it as ComBannerItem).jumpUrl == downloadGameId })
            setDownloadViewProgress(index, progress)
        }
    }

    override fun onDownloadVisibilityChanged(view: View, downloadGameId: String, visible: Boolean) {
        (view as CustomBanner).run {
            val data = datas
            if (data == null) {
                return
            }
            data as List<*>
            val index = data.indexOf(data.firstOrNull { (it as ComBannerItem).jumpUrl == downloadGameId })
            setDownloadProgressVisable(index, visible)
        }
    }

    override fun updateDownloadStates(view: View,isVisible: (gameId: String?) -> Boolean,
                                      getProgress: (gameId: String?) -> Int) {
        datas?.let {
            (view as CustomBanner).run {
                it as List<*>
                it.forEachIndexed { index, data ->
                    data as ComBannerItem
                    // Only EGAME items whose game id is reported visible show progress; every
                    // other slot is explicitly hidden.
                    if (data.jumpType == ComponentItem.JumpType.EGAME &&
                            isVisible(data.jumpUrl)) {
                        setDownloadProgressVisable(index, true)
                        setDownloadViewProgress(index, getProgress(data.jumpUrl))
                    } else {
                        setDownloadProgressVisable(index, false)
                    }
                }
            }
        } ?: return
    }
}
