/*
 * Contract through which a component list drives one view-data item: it sets sizes, position and
 * data, chooses the holder type, forwards tab clicks and binds the item view.
 */
package com.duowan.makefriends.home.ui.view.componentlist.viewdata

import android.view.View
import com.duowan.makefriends.home.ui.view.componentlist.ComponentType

interface IComViewData {
    fun setInitComDatasSize(size: Int)
    fun getHolderType(): ComponentType
    fun getComDatas(): Any?
    fun setComDatas(data: Any)
    fun setLastInComponent(isLast:Boolean)
    fun setPosInComponent(position: Int)
    fun onInit()
    fun onClear()
    fun onClickTab(tabIndex: Int)
    fun bindView(itemView: View, position: Int)
    fun getBusiId(): String
    fun getTemplateId(): Int
    fun getMaxComDatasSize(): Int
}
