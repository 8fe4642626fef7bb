/*
 * Binds an OwnerFunction to a tool row. It loads the resource id as the icon and shows the
 * function name. A click hands the whole entry to XhToolViewModel.onFunctionClick. It reports
 * OwnerFunction's layout id so the adapter pairs this holder with that data.
 */
package com.duowan.makefriends.xunhuan.owneremotion.adapter.ownerfunction

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend
import com.duowan.makefriends.framework.adapter.diffadapter.BaseDiffViewHolder
import com.duowan.makefriends.framework.adapter.diffadapter.DiffAdapter
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.owneremotion.XhToolViewModel

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
class OwnerToolHolder(itemView: View, diffAdapter: DiffAdapter) :

    BaseDiffViewHolder<OwnerFunction>(itemView, diffAdapter) {

    /**
     * Resolved lazily, on first bind; the !! throws if the row layout lacks this view.
     */
    private val mToolIcon: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.tool_item_icon)!!
    }

    private val mToolName: TextView by lazy {
        itemView.findViewById<TextView>(R.id.txt_tool)!!
    }

    override fun getItemViewId(): Int = OwnerFunction.ITEM_ID

    override fun updateItem(data: OwnerFunction, position: Int) {
        Images.with(attachedFragment).load(data.resourceId).into(mToolIcon)
        mToolName.text = data.functionName

        // The listener is set again on each update, so a reused row forwards its current entry,
        // and the view model receives the bound object itself.
        itemView.setOnClickListener {
            getViewModel(XhToolViewModel::class.java).onFunctionClick(data)
        }
    }

}
