/*
 * Shows a component's list of ComponentLable entries in a CustomGameLabelGroup, with at most four
 * entries, and turns taps into navigation. onHeadInfoUpdated draws the header and divider from the
 * template info. onDatasUpdated hands the list to the view and attaches the item and "more"
 * listeners. A tap on an item is reported first and then goes to handleJump, which picks a game
 * detail, a web page or an in-app fragment by jump type. positionInComponent, initDataSize,
 * isLastItem, comInfo and datas are inherited from ComViewDataImpl and decide what the header and
 * jumps show.
 */
package com.duowan.makefriends.home.ui.view.componentlist.viewdata

import android.view.View
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.web.IWeb
import com.duowan.makefriends.framework.kt.findActivity
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.customview.CustomGameLabelGroup
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.home.api.IHomeComponentData
import com.duowan.makefriends.home.statis.HomeStatis
import com.duowan.makefriends.home.ui.fragment.RecentPlayingFragment
import com.duowan.makefriends.home.ui.fragment.TopGameListFragment
import com.duowan.makefriends.home.ui.view.componentlist.ComponentType
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentItem
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentItem.ComponentInfo
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentItem.JumpType
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentLable

class ComViewDataLabel(comInfo: ComponentItem) : ComViewDataImpl(comInfo) {

    override fun getHolderType(): ComponentType {
        return ComponentType.TAGLIST_4ROW
    }

    override fun getMaxComDatasSize(): Int {
        return 4
    }

    override fun onHeadInfoUpdated(view: View, headInfo: ComponentItem) {
        // Views of any other type are ignored, and nothing is bound when templateInfo is null.
        if (view is CustomGameLabelGroup) {
            headInfo.templateInfo?.let { bindTitleAndDivider(view, it) }
        }
    }

    override fun dataChanged() {
    }

    override fun onDatasUpdated(view: View, datas: Any) {
        val gameLabel = view as CustomGameLabelGroup
        // The cast only requires a List, and the element type is not checked here. An element that
        // is not a ComponentLable fails when it is read, not at this line.
        val list:List<ComponentLable> = datas as List<ComponentLable>
        gameLabel.setItems(list)
        gameLabel.setHandleItemClickEvent(object : CustomGameLabelGroup.HandleItemClickEvent {
            override fun onClick(v: View, index: Int) {
                // Indices outside the list are dropped. With four labels, only 0 to 3 react.
                if (index in 0..(list.size - 1)) {
                    val item: ComponentLable? = list[index]
                    // The click is reported before the jump, so it is counted even when handleJump
                    // ends up doing nothing.
                    item?.let {
                        // 统计
                        HomeStatis.getInstance(view.context).getHomeReport()
                            .reportClassClick(comInfo?.resId, comInfo?.templateMarkId, index)
                        //页面跳转
                        handleJump(it.jumpType, it.jumpUrl, v.findActivity() as BaseSupportActivity, index)
                    }
                }
            }
        })
        gameLabel.setHandleMoreClickEvent(object : CustomGameLabelGroup.HandleMoreClickEvent {
            override fun onClick(v: View) {
                // The "more" button passes the whole template to the shared handler rather than a
                // single label.
                comInfo?.templateInfo?.let { ComViewDataImpl.onClickComponentInfo(it, view.findActivity() as BaseSupportActivity, this@ComViewDataLabel) }
            }
        })
    }

    private fun bindTitleAndDivider(pkItemView: CustomGameLabelGroup, templateInfo: ComponentInfo) {

        // Only the first position in the component shows the title, the "more" text and its
        // visibility. Later positions clear the title, so a component spread over several rows has
        // one header.
        if (positionInComponent == 0) {
            pkItemView.setTitle(templateInfo.title)
            pkItemView.setMoreTextcontent(templateInfo.moreButtonContext)
            pkItemView.setHideMore(!templateInfo.isMore)
        } else {
            pkItemView.setTitle(null)
        }

        pkItemView.setEmpty(initDataSize)
        // Only the last item can draw a divider, and only when the template's isPartLine is set.
        if (isLastItem) {
            pkItemView.setHasDivider(templateInfo.isPartLine)
        } else {
            pkItemView.setHasDivider(false)
        }

    }

    /**
     * Example: a jumpurl of "TabGameList#abc" gives url1 "TabGameList" and url2 "abc". "a#b#c"
     * gives "a" and "b", and "c" is dropped. Without '#', url1 is the whole jumpurl and url2 stays
     * empty.
     */
    private fun handleJump(type: JumpType, jumpurl: String?, baseSupportActivity: BaseSupportActivity, pos: Int) {
        // "page#extra": the part before '#' selects the page, the part after is passed on
        var url1 = jumpurl
        var url2 = ""

        if (!FP.empty(jumpurl) && jumpurl!!.contains("#")) {
            val url = jumpurl.split("#")
            if (url.size > 1) {
                url1 = url[0]
                url2 = url[1]
            }
        }
        when (type) {
            JumpType.EGAME -> {
                // Game jumps use the raw jumpurl, including any '#' part, not url1.
                if (jumpurl != null) {
                    val moduleId = Transfer.getImpl(IHomeComponentData::class.java).parseBusinessIdToModuleId(comInfo.busiid)
                    // When the business id maps to -1, the module id is looked up by template id
                    // instead.
                    val topBizId = if (moduleId != null && moduleId == -1) {
                        Transfer.getImpl(IHomeComponentData::class.java).getModuleIdByTempId(comInfo.templateId)
                    } else {
                        moduleId
                    }
                    val activityUrl = Transfer.getImpl(IHomeComponentData::class.java).getActivityUrlByComViewData(this, pos)
                    // The last argument is this template's position in the template list.
                    ComViewDataImpl.openGameDetail(jumpurl, baseSupportActivity as IFragmentSupport, pos, topBizId.toString(), activityUrl.toString(), "", Transfer.getImpl(IHomeComponentData::class.java).indexOfTemplateList(comInfo.templateId, comInfo.busiid))
                }
            }
            JumpType.EH5 -> {
                // Web and in-app jumps return early while the shared cold timer's checkInterval is
                // true. Game jumps are not throttled by it.
                if (ComViewDataImpl.clickItemColdTimer.checkInterval()) {
                    return
                }
                if (!FP.empty(jumpurl)) {
                    Transfer.getImpl(IWeb::class.java).toWebPage(baseSupportActivity as? IFragmentSupport, jumpurl, "")
                }
            }
            JumpType.EActivity -> {
                if (ComViewDataImpl.clickItemColdTimer.checkInterval()) {
                    return
                }
                // url1 names the target page, and any unlisted name does nothing.
                when (url1) {
                    "RecentlyPlay" -> {
                        baseSupportActivity.apply {
                            getDefaultRoot()?.start(RecentPlayingFragment())
                        }
                    }
                    "TabGameList" -> {
                        // The label id is taken at the same position as the tapped label. It stays
                        // null when datas is null.
                        var labelId: String? = null
                        val ids = labelIds
                        if (ids != null) {
                            labelId = ids[pos]
                        }
                        // url2, the part after '#', is passed on to the game list.
                        TopGameListFragment.start4(baseSupportActivity as IFragmentSupport, 3, labelId, url2)
                    }
                    "BannerGameList" -> {
                        TopGameListFragment.start4(baseSupportActivity as IFragmentSupport, 1, null, url2)
                    }
                    else -> {  }
                }

            }
            else -> {

            }
        }
    }

    /**
     * Builds a new list on every read from the inherited datas, in the same order, so indices
     * match tap positions. It returns null when datas is null.
     */
    private val labelIds: List<String>?
        get() {
            val labelIds: MutableList<String>
            val data = datas as MutableList<*>?
            if (data != null) {
                labelIds = ArrayList()
            } else {
                return null
            }
            for (lable in data) {
                labelIds.add((lable as ComponentLable).labelId)
            }
            return labelIds
        }

}
