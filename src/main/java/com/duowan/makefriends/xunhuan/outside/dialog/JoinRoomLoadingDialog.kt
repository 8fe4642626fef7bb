/*
 * Shows a loading dialog with the room owner's portrait inside a spinning border while a room join
 * is pending, then navigates by the result. The arguments set by newInstance carry the owner uid
 * and the pop settings. initViews reads them, starts the portrait fetch and the rotation, then
 * subscribes to the view model's join result. On success it starts XhRoomFragment and pops the
 * stack back to a chosen fragment; on failure it shows a toast and pops back by the same priority.
 * The success path and onDestroyView both cancel the shared rotation animator.
 */
package com.duowan.makefriends.xunhuan.outside.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.XhRoomFragment
import com.duowan.makefriends.xunhuan.common.ui.toast.RoomToast
import com.duowan.makefriends.xunhuan.data.JoinRoomResult
import com.duowan.makefriends.xunhuan.outside.viewmodel.JoinRoomLoadingDialogViewModel
import me.yokeyword.fragmentation.ISupportFragment

/**
 * Keys shared by newInstance (writes) and initViews (reads); the two must stay in step.
 */
private const val PARAM_JOIN_ROOM_OWNER_UID = "join_room_owner_uid"
private const val PARAM_JOIN_ROOM_POP_SELF = "join_room_pop_self"
private const val PARAM_JOIN_ROOM_POP_FRAGMENT = "join_room_pop_fragment_name"

class JoinRoomLoadingDialog : DialogLikeSupportFragment() {
    /**
     * Created in initViews only when the border view is found, otherwise null, so every use is
     * null-checked.
     */
    private var rotationAnimator: ValueAnimator? = null

    private var portraitBorder: ImageView? = null

    private var portrait: PersonCircleImageView? = null

    /**
     * When true and popFragmentName is non-empty, a successful join with no root or room fragment
     * on the stack pops back to that class instead of to this dialog.
     */
    private var popSelf: Boolean = false

    /**
     * Fully qualified class name resolved with Class.forName on success; empty means no custom pop
     * target.
     */
    private var popFragmentName: String = ""

    /**
     * Created on first access, which happens inside initViews through fetchUserInfo or
     * observeJoinResult.
     */
    private val viewModel by lazy {
        ModelProvider.getModel(this, JoinRoomLoadingDialogViewModel::class.java)
    }

    override fun getLayoutId() = R.layout.xh_room_loading_layout

    override fun initViews(rootView: View) {
        super.initViews(rootView)

        // Together with onBackPressedSupport returning true, the user can't leave the dialog until
        // a join result arrives.
        setCancelable(false)

        // Without arguments no portrait is fetched, and popSelf and popFragmentName keep their
        // defaults of false and empty.
        arguments?.let { b ->
            viewModel.fetchUserInfo(b.getLong(PARAM_JOIN_ROOM_OWNER_UID))
                    .safeObserve(this, Observer<UserInfo> { userInfo ->
                        userInfo?.let {
                            // portrait is assigned further down in initViews, so a delivery before
                            // that assignment leaves the image unset.
                            portrait?.let { view ->
                                Images.with(this).loadPortrait(it.portrait).into(view)
                            }
                        }
                    })

            popSelf = b.getBoolean(PARAM_JOIN_ROOM_POP_SELF)
            // getString can return null; mapping it to empty lets the single isNotEmpty check
            // cover both cases.
            popFragmentName = b.getString(PARAM_JOIN_ROOM_POP_FRAGMENT) ?: ""
        }

        portraitBorder = rootView.findViewById(R.id.iv_portrait_border)
        portrait = rootView.findViewById(R.id.iv_portrait)

        portraitBorder?.let {
            // Rotation runs from 360 to 0 degrees, so the border turns counter-clockwise, one full
            // turn every 500 ms.
            rotationAnimator = ObjectAnimator.ofFloat(it, "rotation", 360f, 0f).apply {
                duration = 500
                repeatCount = ValueAnimator.INFINITE
                // A null interpolator gives linear timing, so the repeated turns join with no
                // easing at their ends.
                interpolator = null

                start()
            }
        }

        // Subscribed last, after the views and the animator exist, because the success path uses
        // them.
        observeJoinResult()
    }

    private fun observeJoinResult() {
        viewModel.joinResult.safeObserve(this, Observer<JoinRoomResult> { result ->
            result ?: return@Observer

            if (result.isSuccess) {
                // Stops the spin and hides the border, so the portrait stays on screen without the
                // loader during navigation.
                rotationAnimator?.cancel()
                portraitBorder?.visibility = View.INVISIBLE

                val xhRoomFragment = XhRoomFragment.newInstance()
                // Neither fragment is on the stack, so the pop target is either the custom class
                // or this dialog, both popped inclusively.
                if (null == findFragment(viewModel.rootFragmentClass) && null == findFragment(XhRoomFragment::class.java)) {
                    if (popSelf && popFragmentName.isNotEmpty()) {
                        // Class.forName throws if the name can't be found, so popClassName must
                        // name a loadable ISupportFragment class.
                        val fragmentClass = Class.forName(popFragmentName) as Class<out ISupportFragment>
                        startWithPopTo(xhRoomFragment, fragmentClass, true)
                    } else {
                        startWithPopTo(xhRoomFragment, JoinRoomLoadingDialog::class.java, true)
                    }
                } else {
                    // The root fragment wins over an existing XhRoomFragment: with both present,
                    // the stack is popped up to and including the root.
                    if (null != findFragment(viewModel.rootFragmentClass)) {
                        startWithPopTo(xhRoomFragment, viewModel.rootFragmentClass, true)
                    } else {
                        startWithPopTo(xhRoomFragment, XhRoomFragment::class.java, true)
                    }
                }
            } else {
                // Shows the toast first, then unwinds the stack.
                handleJoinError(result.errorCode, result.errorMsg)

                // Failure unwinds with the same priority as success; only this dialog is popped
                // when neither fragment is on the stack.
                if (null != findFragment(viewModel.rootFragmentClass)) {
                    popTo(viewModel.rootFragmentClass, true)
                } else if (null != findFragment(XhRoomFragment::class.java)) {
                    popTo(XhRoomFragment::class.java, true)
                } else {
                    popTo(JoinRoomLoadingDialog::class.java, true)
                }
            }
        })
    }

    /**
     * errorCode为14时弹出房间提示，其余错误提示进入房间失败
     */
    private fun handleJoinError(errorCode: Int, errorMsg: String) {
        if (errorCode != 14) {
            ToastUtil.show6("进入房间失败")
        } else {
            RoomToast.showKickedToast()
        }
    }

    override fun isRootPaddingTop(): Boolean {
       return false
    }

    /**
     * Consumes every back press so the dialog can't be dismissed while a join is pending.
     */
    override fun onBackPressedSupport() = true

    override fun onDestroyView() {
        // Cancels the infinite animator before the view goes away; the success path may already
        // have cancelled it.
        rotationAnimator?.cancel()

        super.onDestroyView()
    }

    companion object {
        /**
         * popClassName must be a fully qualified class name or empty; it is used only when popSelf
         * is true.
         */
        fun newInstance(ownerUid: Long, popSelf: Boolean, popClassName: String): JoinRoomLoadingDialog {
            return JoinRoomLoadingDialog().apply {
                arguments = Bundle().apply {
                    putLong(PARAM_JOIN_ROOM_OWNER_UID, ownerUid)
                    putBoolean(PARAM_JOIN_ROOM_POP_SELF, popSelf)
                    putString(PARAM_JOIN_ROOM_POP_FRAGMENT, popClassName)
                }
            }
        }
    }
}
