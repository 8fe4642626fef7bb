/*
 * A dialog-like fragment that takes a four-digit room password and asks its view model to check
 * it. Each change in XhPasswordView is copied into `password`, and the confirm button passes it to
 * joinRoom only at full length. A correct check opens JoinRoomLoadingDialog with the owner uid and
 * the pop arguments read in initViews. A wrong check clears the input and shows a hint.
 * Separately, failed results on joinResult show toasts and, for most codes, navigate away through
 * backToRoom.
 */
package com.duowan.makefriends.xunhuan.outside.dialog

import com.duowan.makefriends.framework.slog.SLog
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.framework.kt.DataObject2
import com.duowan.makefriends.framework.util.ImeUtil
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.XhRoomFragment
import com.duowan.makefriends.xunhuan.common.ui.toast.RoomToast
import com.duowan.makefriends.xunhuan.data.JoinRoomResult
import com.duowan.makefriends.xunhuan.outside.view.XhPasswordView
import com.duowan.makefriends.xunhuan.outside.viewmodel.InputJoinRoomPwdFragmentViewModel

class InputJoinRoomPwdFragment : DialogLikeSupportFragment(){

    /**
     * Mirrors the text in the password view, and is reset to empty after a failed check so stale
     * digits cannot be resubmitted.
     */
    private var password = ""
    private var passwordView: XhPasswordView? = null
    private var pwResultView: TextView? = null
    /**
     * Uptime of the last accepted confirm, starting at 0; joinRoom drops any tap that comes within
     * 500 ms of it.
     */
    private var lastJoinClickTime: Long = 0
    /**
     * Read from the arguments in initViews and handed unchanged to JoinRoomLoadingDialog.
     */
    private var popSelf = false
    private var popFragmentName = ""

    private val viewModel by lazy { ModelProvider.getModel(this, InputJoinRoomPwdFragmentViewModel::class.java) }

    override fun getLayoutId(): Int {
        return R.layout.xh_join_room_input_pwd_layout
    }

    override fun initViews(rootView: View) {
        // Together with onBackPressedSupport returning true, this leaves the close and cancel
        // buttons and the navigation in backToRoom as the ways out.
        setCancelable(false)
        super.initViews(rootView)
        arguments?.let {
            popSelf = it.getBoolean(KEY_POP_SELF)
            // A missing key gives an empty string instead of null.
            popFragmentName = it.getString(KEY_POP_FRAGMENT) ?: ""
        }
        val dialogRoot = rootView.findViewById<View>(R.id.dialog_root)
        dialogRoot?.run {
            setOnClickListener{
                ImeUtil.hide(rootView)
            }
        }
        val closeView = rootView.findViewById<ImageView>(R.id.btn_close)
        closeView?.run {
            setOnClickListener { backToRoom() }
        }
        val cancelView = rootView.findViewById<TextView>(R.id.btn_cancel)
        cancelView?.run {
            setOnClickListener { backToRoom() }
        }
        passwordView = rootView.findViewById(R.id.pv_password)
        passwordView?.run {
            setOnPasswordChangeListener {
                password = it ?: ""
            }
        }
        // The keyboard opens SHOW_KEYBOARD_DELAY ms later through the view's message queue, and
        // the lambda reads passwordView again when it runs.
        passwordView?.postDelayed({ passwordView?.showKeyboard() }, SHOW_KEYBOARD_DELAY)
        val confirmView = rootView.findViewById<TextView>(R.id.btn_confirm)
        confirmView?.run {
            setOnClickListener {
                // Shorter input is silently ignored: three digits do nothing, and four call
                // joinRoom.
                if (password.length == INPUT_PASSWORD_LENGTH) {
                    joinRoom(password)
                }
            }
        }
        pwResultView = rootView.findViewById(R.id.tv_pw_result)
        // Null values and successes are not acted on here. Codes 54 and 12 keep the dialog open
        // for another try, while any other failure, such as 14, leaves through backToRoom.
        viewModel.joinResult.observe(this, Observer<JoinRoomResult>{
            if (it == null) {
                return@Observer
            }
            if (!it.isSuccess) {
                showErrorToast(it.errorCode, it.errorMsg)
                if (it.errorCode != ERROR_CODE_WRONG_PASSWORD && it.errorCode != ERROR_CODE_NOT_ROOMOWNER) {
                    backToRoom()
                }
            }
        })
    }

    private fun joinRoom(password: String) {
        // With taps at 1000 and 1300 ms, the second is dropped because 300 < 500. A tap at 1600 is
        // accepted because 600 ≥ 500 from the last accepted tap.
        val nowTime = SystemClock.uptimeMillis()
        if (nowTime - lastJoinClickTime < 500) {
            return
        }
        lastJoinClickTime = nowTime
        // Each accepted tap adds a new observer, tied to this fragment, on the data returned by
        // checkRoomPassword2. Its first value says whether the password matched, and its second
        // holds the room info.
        viewModel.checkRoomPassword2(password).observe(this, Observer<DataObject2<Boolean,RoomInfo?>>{
            it?:return@Observer
            if (it.first) {
                defaultRoot?.run {
                    // Falls back to 0L when the room info or its owner is absent.
                    val uid = it.second?.ownerInfo?.uid?:0L
                    JoinRoomLoadingDialog.newInstance(uid, popSelf, popFragmentName).showInRoot(this)
                    // The call is qualified because the receiver inside run is defaultRoot.
                    this@InputJoinRoomPwdFragment.setBlockClickArg()
                }
            } else {
                // The view and the field are cleared together, so the next confirm needs four new
                // digits.
                passwordView?.clear()
                this.password = ""
                pwResultView?.visibility = View.VISIBLE
            }
        })
    }

    private fun backToRoom() {
        // Pops inclusively to the view model's root fragment class if it is on the stack,
        // otherwise to XhRoomFragment, and otherwise falls back to setBlockClickArg.
        val rootCls = viewModel.rootFragmentClass
        if (findFragment(rootCls) != null) {
            popTo(rootCls, true)
        } else if (findFragment(XhRoomFragment::class.java) != null) {
            popTo(XhRoomFragment::class.java, true)
        } else {
            setBlockClickArg()
        }
    }

    override fun onDestroyView() {
        rootView?.run {
            // Hides the keyboard before the view is torn down.
            ImeUtil.hide(rootView)
        }
        super.onDestroyView()
    }

    private fun showErrorToast(code: Int, msg: String?) {
        SLog.info("InputJoinRoomPwdFragment", "showErrorToast $code $msg")
        // Codes 12 and 54 show nothing here, code 14 shows the kicked toast, and any other code
        // shows a generic failure toast.
        when (code) {
            ERROR_CODE_NOT_ROOMOWNER -> {}
            ERROR_CODE_REJECT_FOR_PUNISH_ROOM -> RoomToast.showKickedToast()
            ERROR_CODE_WRONG_PASSWORD -> {}
            else -> {
                ToastUtil.show6("进入房间失败")
            }
        }
    }

    override fun onBackPressedSupport(): Boolean {
        return true
    }

    companion object {
        /**
         * The arguments put here are read back in initViews.
         */
        fun newInstance(popSelf: Boolean, popClassName: String): InputJoinRoomPwdFragment {
            return InputJoinRoomPwdFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_POP_SELF, popSelf)
                    putString(KEY_POP_FRAGMENT, popClassName)
                }
            }
        }
    }
}
