/*
 * Draws one room-background choice: a preview icon, a name, an optional badge image with text, and
 * a check mark with a different name colour when the background is in use. updateItem casts the
 * adapter item to XhRoomBgItemBean and passes it to bind. Tapping the preview reports the view ID,
 * the bean and the position through triggerOnClick.
 */
package com.duowan.makefriends.xunhuan.view.viewholder

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.xunhuan.R

class XhRoomBgViewHolder(
    itemView: View?,
    baseRecyclerAdapter: BaseRecyclerAdapter<*>?
): BaseViewHolder<BaseAdapterData>(itemView, baseRecyclerAdapter) {

    private val previewDelegate = bindView<ImageView>(R.id.bg_preview)
    private val choiceMarkDelegate = bindView<ImageView>(R.id.bg_choice_mark)
    private val badgeNameDelegate = bindView<TextView>(R.id.bg_name)
    private val badgeDelegate = bindView<ImageView>(R.id.bg_badge)
    private val badgeTextDelegate = bindView<TextView>(R.id.bg_badge_text)



    override fun updateItem(data: BaseAdapterData?, position: Int) {
        bind(data as XhRoomBgItemBean, position)
    }

    override fun getItemViewId(): Int {
        return XhRoomBgItemBean.getBgItemLayoutId()
    }

    fun bind(roomBgData: XhRoomBgItemBean, position: Int) {
        // isUsing sets the mark's visibility and the name colour together. INVISIBLE keeps the
        // mark's space, so the row size does not change.
        if (roomBgData.isUsing) {
            choiceMark.visibility = View.VISIBLE
            badgeName.setTextColor(Color.parseColor("#fac200"))
        }else{
            choiceMark.visibility = View.INVISIBLE
            badgeName.setTextColor(Color.parseColor("#f5f6f6"))
        }
        Images.with(attachedFragment)
            .load(roomBgData.bgIcon)
            .into(preview)
        badgeName.text = roomBgData.bgName
        // TextUtils.isEmpty treats null as empty. If either the label URL or the label name is
        // missing, both badge views are hidden, so the image and the text never appear alone.
        if(TextUtils.isEmpty(roomBgData.lableUrl) || TextUtils.isEmpty(roomBgData.lableName) ){
            badge.visibility = View.GONE
            bgdgeText.visibility = View.GONE
        }else{
            bgdgeText.text = roomBgData.lableName
            Images.with(attachedFragment)
                .load(roomBgData.lableUrl)
                .into(badge)
            badge.visibility = View.VISIBLE
            bgdgeText.visibility = View.VISIBLE
        }
        // Each bind replaces the listener, so a tap reports the bean and position from the most
        // recent bind.
        preview.setOnClickListener {
            triggerOnClick(it.id, roomBgData, position)
        }
    }

    private val preview: ImageView by previewDelegate

    private val choiceMark: ImageView by  choiceMarkDelegate

    private val badgeName: TextView by badgeNameDelegate

    private val badge: ImageView by badgeDelegate

    private val bgdgeText: TextView by badgeTextDelegate


}
