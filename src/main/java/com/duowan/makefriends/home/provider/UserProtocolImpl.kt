/*
 * Shows a privacy summary dialog until the user agrees, and records that agreement in HomePref so
 * later calls skip the dialog. The text has two clickable spans that open the user agreement and
 * the privacy policy pages. The agree button saves the flag, calls the caller's callback and
 * closes the dialog. The disagree button either just closes the dialog, or, when needConfirm is
 * set, opens a second dialog whose confirm button logs the user out and closes both dialogs.
 */
package com.duowan.makefriends.home.provider

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.common.provider.home.api.IUserProtocol
import com.duowan.makefriends.common.provider.home.callback.IUserProtocolCallback
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.setting.callback.MsgBoxCallback
import com.duowan.makefriends.common.provider.web.IWeb
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.home.pref.HomePref
import com.duowan.makefriends.home.ui.fragment.MessageBox
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IUserProtocol::class])
class UserProtocolImpl : IUserProtocol {
    private val logger = SLoggerFactory.getLogger("UserProtocolImpl")
    /**
     * Returns false with no UI once agreement is stored, and returns true once the dialog has been
     * shown.
     */
    override fun checkAndShowPrivacyDialog(containerId: Int, fragmentSupport: IFragmentSupport, callback: IUserProtocolCallback?, needConfirm: Boolean): Boolean {
        val hasAgreeUserPrivacy = SharedPreferenceHelper.getPreference(HomePref::class.java).hasAgreeUserPrivacy()
        logger.info("checkAndShowPrivacyDialog hasAgreeUserPrivacy: $hasAgreeUserPrivacy")
        if (hasAgreeUserPrivacy) {
            return false
        }
        val content = "欢迎使用开心斗APP!\n" +
                "开心斗APP非常重视用户的隐私和个人信息保护。您在使用我们的产品或服务时，我们可能会收集和使用您的相关信息：\n" +
                "1、您在我们平台注册账号或使用浏览推荐、平台互动玩法相关服务时，将会提供与使用服务相关的个人信息（可能包括联系方式、位置等信息）\n" +
                "2、未经您同意，我们不会出售或出租您的任何信息\n" +
                "3、您可以对上述信息进行访问、更正、删除以及撤回同意等\n" +
                "更多详细信息，欢迎您点击查看用户协议和隐私协议，感谢您的信任！"
        val str: SpannableString = SpannableString.valueOf(content)
        // indexOf finds the first "用户协议", which here occurs only in the closing sentence; the span
        // covers those four characters, end index start + 4.
        val indexUserProtocol: Int = content.indexOf("用户协议")
        // Both spans draw their text blue and underlined and open the matching agreement page in
        // the web module.
        str.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.BLUE
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                SLog.info(logTag, "toUserProtocol")
                Transfer.getImpl(IWeb::class.java).toWebPage(fragmentSupport, "https://agreement.example/user_agreement.html", "用户协议")
            }
        }, indexUserProtocol, indexUserProtocol + "用户协议".length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val indexPrivateProtocol: Int = content.indexOf("隐私协议")
        str.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.BLUE
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                SLog.info(logTag, "toUserProtocol")
                Transfer.getImpl(IWeb::class.java).toWebPage(fragmentSupport, "https://agreement.example/privacy_policy.html", "隐私协议")
            }
        }, indexPrivateProtocol, indexPrivateProtocol + "隐私协议".length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // Declared before it is assigned so the button callbacks can reach the box they belong to;
        // the assignment is done before either button can be clicked.
        var messageBox: MessageBox? = null
        messageBox = MessageBox.newOkCancelMessageBox("用户隐私政策概要", str, "同意", 0xFFFE3A46.toInt(), 17, 1, "不同意", 0xFF999999.toInt(), 14, 0, object : MsgBoxCallback {
            // Right is the "不同意" button: with needConfirm the privacy dialog stays open behind the
            // confirmation.
            override fun onRightClick() {
                if (needConfirm) {
                    showMakeSureDialog(fragmentSupport, needConfirm, messageBox)
                } else {
                    messageBox?.dismiss()
                }
            }

            // Left is the "同意" button: the stored flag makes later calls return false at the top
            // of this method.
            override fun onLeftClick() {
                SharedPreferenceHelper.getPreference(HomePref::class.java).setAgreeUserPrivacy(true)
                callback?.onSure()
                messageBox?.dismiss()
            }
        })
        messageBox!!.show(containerId, fragmentSupport.supportFragment.fragmentManager)
        return true
    }

    /**
     * The only caller passes needConfirm as true, so confirming here always logs out.
     */
    private fun showMakeSureDialog(fragmentSupport: IFragmentSupport, needConfirm: Boolean, messageBox: MessageBox?) {
        var makeSureBox: MessageBox? = null
        makeSureBox = MessageBox.newOkCancelMessageBox("不同意将退出登录哦！", "", "确定", 0xFFFE3A46.toInt(), 19, 1, "取消", 0xFF999999.toInt(), 19, 0, object : MsgBoxCallback {
            // Cancel closes only the confirmation, leaving the privacy dialog still open.
            override fun onRightClick() {
                makeSureBox?.dismiss()
            }

            // Closes both dialogs, so the privacy box passed in must be the one still showing.
            override fun onLeftClick() {
                if (needConfirm) {
                    Transfer.getImpl(ILogin::class.java).logout()
                }
                makeSureBox?.dismiss()
                messageBox?.dismiss()
            }
        })
        makeSureBox!!.showInRoot(fragmentSupport)
    }

    override fun onCreate() {
    }

    companion object {
        /**
         * Tag used by the span click logs, separate from the SLoggerFactory logger.
         */
        private val logTag: String = "UserProtocol"
    }
}
