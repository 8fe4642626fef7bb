/*
 * Builds a lazily created registry that maps each ComponentType's integer value to a
 * ComponentRegInfo. Each ComponentRegInfo holds a lambda that constructs the matching view from
 * its argument, setting item size and item layout where needed. isRegistered first turns a raw
 * code into a ComponentType through fromValue, then checks whether the resulting key has an entry.
 */
package com.duowan.makefriends.home.ui.view.componentlist

import android.util.SparseArray
import com.duowan.makefriends.framework.ui.widget.customview.CustomBanner
import com.duowan.makefriends.framework.ui.widget.customview.CustomGameLabelGroup
import com.duowan.makefriends.framework.ui.widget.customview.CustomVerticalList
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.home.R
import com.duowan.makefriends.home.ui.view.componentlist.componentview.ComViewFoot
import com.duowan.makefriends.home.ui.view.componentlist.componentview.HomeGradeInfoLayout

/**
 * The map is filled once, on first access, and Kotlin's default lazy synchronizes that first
 * build. Keys are ComponentType.value, so a second put with the same key would replace the earlier
 * factory.
 */
val COMPONENT_REG_INFOS: SparseArray<ComponentRegInfo> by lazy {
    SparseArray<ComponentRegInfo>().apply {
        put(ComponentType.HEAD.value, ComponentRegInfo { HomeGradeInfoLayout(it) })
        put(ComponentType.FOOT.value, ComponentRegInfo { ComViewFoot(it) })
        put(ComponentType.GAMELIST_3ROW.value, ComponentRegInfo {
            CustomGameLabelGroup(it, false, 3).apply {
                // The item width divides the screen width, less a 46dp margin, into three with
                // integer division. For example, a 1080px screen with a 138px margin gives
                // (1080-138)/3 = 314px.
                setItemSize((DimensionUtil.getScreenWidth() - DimensionUtil.dipToPx(46f)) / 3, 1.2380953f)
                setLayoutId(R.layout.fw_main_grid_item)
            }
        })
        put(ComponentType.GAMELIST_HORSCROLL.value, ComponentRegInfo {
            CustomGameLabelGroup(it, true, 1).apply {
                // Dividing by 4.5 gives a Double, which toInt truncates. For example,
                // (1080-141)/4.5 = 208.67 becomes 208px.
                setItemSize(((DimensionUtil.getScreenWidth() - DimensionUtil.dipToPx(47f)) / 4.5).toInt(), 1.2380953f)
                setLayoutId(R.layout.fw_main_label_list_item)
            }
        })
        put(ComponentType.GAMELIST_HORSCROLL_BIG.value, ComponentRegInfo {
            CustomGameLabelGroup(it, true, 1).apply {
                // The same rule with a 39dp margin and a divisor of 3.2 gives wider items. For
                // example, (1080-117)/3.2 = 300.9 becomes 300px.
                setItemSize(((DimensionUtil.getScreenWidth() - DimensionUtil.dipToPx(39f)) / 3.2).toInt(), 1.2380953f)
                setLayoutId(R.layout.fw_main_label_list_item_big)
            }
        })
        put(ComponentType.TAGLIST_4ROW.value, ComponentRegInfo {
            CustomGameLabelGroup(it, false, 4, 15, 10).apply {
                setLayoutId(R.layout.fw_main_fliter_item)
            }
        })
        put(ComponentType.BANNER_1ROW.value, ComponentRegInfo {
            CustomBanner(it, 1).apply {
                setLayoutId(R.layout.fw_banner_item)
            }
        })
        // Unlike BANNER_1ROW, this entry sets no layout id.
        put(ComponentType.BANNER_2ROW.value, ComponentRegInfo { CustomBanner(it, 2) })
        put(ComponentType.MSGLIST_1ROW.value, ComponentRegInfo {
            CustomVerticalList(it).apply {
                setLayoutId(R.layout.fw_info_list_item)
                setRightBlockShowStatus(true, false)
            }
        })
        put(ComponentType.GAMELIST_NEWHOT.value, ComponentRegInfo {
            CustomVerticalList(it).apply {
                setLayoutId(R.layout.fw_game_list_item)
            }
        })
    }
}

/**
 * fromValue maps the HEAD and FOOT codes to NONE, and NONE has no entry. So 1001 and 1002 return
 * false even though factories are stored under those keys.
 */
fun isRegistered(type: Int) : Boolean {
    val typeKey = ComponentType.fromValue(type)
    return COMPONENT_REG_INFOS[typeKey.value] != null
}
