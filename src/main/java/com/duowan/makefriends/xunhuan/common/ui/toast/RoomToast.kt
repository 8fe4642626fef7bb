/*
 * Shows short toasts from the app context. The icon toast inflates a room toast layout, fills its
 * icon and text, and shows it centred vertically. The kicked toast shows a fixed message through
 * MFToast.
 */
package com.duowan.makefriends.xunhuan.common.ui.toast

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.toast.MFToast
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.xunhuan.R

class RoomToast {
    companion object {
        /**
         * If the layout inflater service returns null, nothing is shown. The view is inflated
         * without a parent because the toast takes it as its whole content.
         */
        fun showIconToast(iconRes: Int, msg: String) {
            (AppContext.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?)?.let { inflater ->
                val view = inflater.inflate(R.layout.xh_room_toast_layout, null)
                (view.findViewById<View>(R.id.img_icon) as ImageView).setImageResource(iconRes)
                (view.findViewById<View>(R.id.txt_content) as TextView).text = msg
                val toast = ToastUtil.createToast(AppContext.getContext())
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                toast.duration = Toast.LENGTH_SHORT
                // Assigning the inflated layout replaces the toast's default text view, so the
                // gravity and duration apply to this custom view.
                toast.view = view
                toast.show()
            }
        }

        fun showKickedToast() {
            MFToast.showToast("你已被踢出房间，暂时无法进房")
        }
    }
}
