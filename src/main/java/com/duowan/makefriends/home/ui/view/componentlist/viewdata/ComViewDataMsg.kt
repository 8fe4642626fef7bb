/*
 * Shows a one-entry message component in a CustomVerticalList and sends taps to the shared
 * handlers in ComViewDataImpl. The header binding follows the label component's rules, except that
 * the right block is also set for positions after the first. An item tap first navigates through
 * onClickItem and then reports the click, except for game jumps. The "more" button goes to
 * onClickComponentInfo with the template info.
 */
package com.duowan.makefriends.home.ui.view.componentlist.viewdata

import android.view.View
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity
import com.duowan.makefriends.framework.kt.findActivity
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.customview.CustomVerticalList
import com.duowan.makefriends.home.api.IHomeComponentData
import com.duowan.makefriends.home.statis.HomeStatis
import com.duowan.makefriends.home.ui.view.componentlist.ComponentType
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentItem
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentItem.ComponentInfo
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentItem.JumpType
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentMsg

class ComViewDataMsg(comInfo: ComponentItem) : ComViewDataImpl(comInfo) {


    override fun getHolderType(): ComponentType {
        return ComponentType.MSGLIST_1ROW
    }

    override fun getMaxComDatasSize(): Int {
        return 1
    }

    override fun onHeadInfoUpdated(view: View, headInfo: ComponentItem) {
        if (view is CustomVerticalList) {
            headInfo.templateInfo?.let { bindTitleAndDivider(view, it) }
        }
    }

    override fun dataChanged() {
    }

    override fun onDatasUpdated(view: View, datas: Any) {
        val pkItemView = view as CustomVerticalList
        // Elements must be ListItemValueSet here and are cast to ComponentMsg in the click
        // handler, so each entry has to be a ComponentMsg.
        pkItemView.setItems(datas as List<CustomVerticalList.ListItemValueSet>)
        pkItemView.setHandleItemClickEvent(object : CustomVerticalList.HandleItemClickEvent{
            override fun onClick(v: View, index: Int) {
                val list = datas as List<*>
                // Taps whose index lies outside the list are ignored.
                if (index in 0..(list.size - 1)) {
                    val item = list[index] as CustomVerticalList.ListItemValueSet?
                    item?.let {
                        // Navigation runs before the report, so a failing report doesn't block the
                        // jump.
                        ComViewDataImpl.onClickItem(item, v.findActivity() as BaseSupportActivity, this@ComViewDataMsg, index)

                        //不统计游戏
                        if ((item as ComponentMsg).jumpType != JumpType.EGAME) {
                            // The tap index is sent as a string, and the template's list position
                            // goes through toString().toInt().
                            HomeStatis.getInstance(v.findActivity()).getHomeReport().reportZiXunClick("$index", Transfer.getImpl(IHomeComponentData::class.java).indexOfTemplateList(comInfo.templateId, comInfo.busiid).toString().toInt(), comInfo?.resId, comInfo?.templateMarkId)
                        }
                    }
                }
            }

        })
        pkItemView.setHandleMoreClickEvent(object : CustomVerticalList.HandleMoreClickEvent{
            override fun onClick(v: View) {
                comInfo?.templateInfo?.let { ComViewDataImpl.onClickComponentInfo(it, view.findActivity() as BaseSupportActivity, this@ComViewDataMsg) }
            }

        })
    }

    private fun bindTitleAndDivider(pkItemView: CustomVerticalList, templateInfo: ComponentInfo) {

        if (positionInComponent == 0) {
            pkItemView.setTitle(templateInfo.title)
            pkItemView.setMoreTextcontent(templateInfo.moreButtonContext)
            // On the first position, the second argument is the inverse of isMore. Later positions
            // always pass true.
            pkItemView.setRightBlockShowStatus(true,!templateInfo.isMore)
        } else {
            pkItemView.setTitle(null)
            pkItemView.setRightBlockShowStatus(true,true)
        }

        // The empty state is driven by the inherited initDataSize.
        pkItemView.setEmpty(initDataSize)
        // As in the label component, only the last item may show a divider, and only when
        // isPartLine is set.
        if (isLastItem) {
            pkItemView.setHasDivider(templateInfo.isPartLine)
        } else {
            pkItemView.setHasDivider(false)
        }

    }

}
