/*
 * Shows a centred, cancelable room dialog with the portrait and nickname of two users, an MVP and
 * an assist, each identified by uid. On first display the uids arrive in fragment arguments, which
 * onViewCreated reads. On an already shown dialog, show replaces them through setUids. Both paths
 * end in refreshUsers, which observes the user info for both uids and binds each one into its
 * views once the data and the views are all non-null.
 */
package com.duowan.makefriends.xunhuan.pkroom.ui.dialoglike

import android.arch.lifecycle.Observer
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.ifAllNotNull
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.dialog.BaseRoomDialogLike
import kotlinx.android.synthetic.main.xh_pk_assist_dialog.*

class XhPKAssisDialogLike : BaseRoomDialogLike() {

    private var mvpUid = 0L
    private var assistUid = 0L
    // The same key strings are used for the arguments and the saved state; show reaches them
    // through the new instance because they are instance fields.
    private val KEY_MVP_UID = "KEY_MVP_UID"
    private val KEY_ASSIST_UID = "KEY_ASSIST_UID"


    override fun getLayoutId(): Int {
        return R.layout.xh_pk_assist_dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setBackgroundColor(Color.TRANSPARENT)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initData() {
        super.initData()
        setCancelable(true)
        // rootView may be null; when present, it is given wrap-content FrameLayout params with
        // centre gravity.
        rootView?.let {
            val layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            layoutParams.gravity = Gravity.CENTER
            it.layoutParams = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments leave both uids at 0.
        mvpUid = arguments?.getLong(KEY_MVP_UID) ?: 0L
        assistUid = arguments?.getLong(KEY_ASSIST_UID) ?: 0L
        refreshUsers()
    }

    // Called by show to point an existing, attached dialog at new users without recreating it.
    private fun setUids(mvpUid: Long, assistUid: Long) {
        this.mvpUid = mvpUid
        this.assistUid = assistUid
        refreshUsers()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(KEY_MVP_UID, mvpUid)
        outState.putLong(KEY_ASSIST_UID, assistUid)
    }

    private fun refreshUsers() {

        // The observers are tied to this dialog's lifecycle, and ifAllNotNull skips binding while
        // the user info or a synthetic view is null.
        Transfer.getImpl(IPersonal::class.java).getUserInfo(mvpUid).observe(this@XhPKAssisDialogLike, Observer { mvpUserinfo ->
            ifAllNotNull(
                    mvpUserinfo,
                    mvp_portrait_view,
                    mvp_name_view
            ) { userInfo, portrait, name ->
                bindUserInfo(userInfo, portrait, name)
            }
        })
        // The assist user is bound the same way into its own portrait and name views.
        Transfer.getImpl(IPersonal::class.java).getUserInfo(assistUid).observe(this@XhPKAssisDialogLike, Observer { assistUserInfo ->
            ifAllNotNull(
                    assistUserInfo,
                    assist_portrait_view,
                    assist_name_view
            ) { userInfo, portrait, name ->
                bindUserInfo(userInfo, portrait, name)
            }
        })
    }

    private fun bindUserInfo(userInfo: UserInfo, portrait: PersonCircleImageView, nameTv: TextView) {
        // Portrait loading is scoped to this dialog through Images.with(this).
        Images.with(this).loadPortrait(userInfo.portrait).into(portrait)
        nameTv.text = userInfo.nickname
    }

    companion object {
        fun show(fragment: BaseSupportFragment, mvpUid: Long, assistUid: Long) {
            // An existing dialog is found by its class-name tag and reused; a new one is created
            // only when none is found or isDetached is true.
            var dialog = fragment.childFragmentManager.findFragmentByTag(XhPKAssisDialogLike::class.java.name) as XhPKAssisDialogLike?
            if (dialog == null || dialog.isDetached) {
                dialog = XhPKAssisDialogLike()
                val extra = Bundle()
                extra.putLong(dialog.KEY_MVP_UID, mvpUid)
                extra.putLong(dialog.KEY_ASSIST_UID, assistUid)
                dialog.arguments = extra
                dialog.showOn(fragment)
            } else {
                dialog.setUids(mvpUid, assistUid)
            }
        }

        fun dismiss(fragment: BaseSupportFragment) {
            // Removal is delegated to the base class, keyed by this dialog's class.
            return BaseRoomDialogLike.dismiss(fragment, XhPKAssisDialogLike::class.java)
        }
    }


}
