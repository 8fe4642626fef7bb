/*
 * Shows a one-off PK result animation as a transparent overlay, but only when the current room's
 * vid or the logged-in uid is listed in the given config. `show` checks that membership, drops the
 * request while an undismissed instance is already found under the class-name tag, and passes the
 * config to a new instance as a Serializable argument. `onViewCreated` reads the config back and
 * checks membership again. It then plays either an SVGA or a static image, depending on the
 * resource type. Finally it starts a timer that dismisses the overlay after the configured number
 * of seconds.
 */
package com.duowan.makefriends.xunhuan.pkroom.ui.dialoglike

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.rx.SafeConsumer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.SvgaHelper
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.dialog.BaseRoomDialogLike
import com.duowan.makefriends.xunhuan.pkroom.data.XHPKAnimConfig
import com.duowan.makefriends.xunhuan.pkroom.data.XHPKAnimResType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.xh_pk_result_anim_dialog_like.*
import java.util.concurrent.TimeUnit

class XhPKResultAnimDialogLike: BaseRoomDialogLike() {

    companion object {

        private val logger = SLoggerFactory.getLogger("XhPKResultAnimDialogLike")

        private val animConfigKey = "KEY_ANIM_CONFIG"

        /**
         * A vid of 0 means no room info was available, and it never counts as a room match, so
         * only the uid set can then pass. Example: roomIdSet {5} with vid 5 passes; with vid 0 the
         * result depends on uidSet containing myUid alone.
         */
        private fun checkConfig(config: XHPKAnimConfig) : Boolean{
            val roomVid = Transfer.getImpl(IXhRoomApi::class.java).getRoomInfo()?.key?.vid ?: 0L
            val myUid = Transfer.getImpl(ILogin::class.java).myUid
            return (config.roomIdSet.contains(roomVid) && roomVid != 0L) || config.uidSet.contains(myUid)
        }

        fun show(support: BaseSupportFragment, config: XHPKAnimConfig) {
            if (!checkConfig(config)) {
                logger.info("[showDialog] check config fail")
                return
            }
            // `fragmentManager!!` throws if the host fragment is not attached. An instance found
            // under this tag that is not yet dismissed blocks the new show; an absent or dismissed
            // one lets a fresh instance be created.
            var fragment = support.fragmentManager!!.findFragmentByTag(XhPKResultAnimDialogLike.javaClass.name)
            when {
                fragment is XhPKResultAnimDialogLike -> {
                    if (!fragment.isDismissed) return
                }
            }
            fragment = XhPKResultAnimDialogLike()
            fragment.arguments = Bundle()
            // The config is stored under animConfigKey and read back with the same key in
            // onViewCreated.
            fragment.arguments!!.putSerializable(animConfigKey, config)
            fragment.showOn(support)

        }
    }


    override fun getLayoutId(): Int = R.layout.xh_pk_result_anim_dialog_like

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        setBackgroundColor(Color.TRANSPARENT)

        // A missing argument, or one of another type, becomes null through `as?`, so nothing is
        // rendered and no dismiss timer is started.
        val config = arguments?.getSerializable(animConfigKey) as? XHPKAnimConfig

        config?.also {
            val roomVid = Transfer.getImpl(IXhRoomApi::class.java).getRoomInfo()?.key?.vid ?: 0L
            val myUid = Transfer.getImpl(ILogin::class.java).myUid
            // The same room-or-uid test as checkConfig runs again here, against the room and uid
            // current when the view is created.
            if ((it.roomIdSet.contains(roomVid) && roomVid != 0L) || it.uidSet.contains(myUid)) {
                val type = it.resType
                when (type) {
                    // SVGA mode hides the image view and plays the animation from resUrl in the
                    // SVGA view.
                    XHPKAnimResType.TYPE_SVGA -> {
                        result_anim_img?.visibility = View.GONE
                        result_anim_svga.visibility = View.VISIBLE
                        result_anim_svga?.run {
                            SvgaHelper.playSimpleSvga(this, it.resUrl, 0, null)
                        }
                    }
                    // Centred image mode: a wrap-content view with CENTER_INSIDE, so a large image
                    // is scaled down to fit and never scaled up.
                    XHPKAnimResType.TYPE_IMG -> {
                        result_anim_img?.visibility = View.VISIBLE
                        result_anim_svga.visibility = View.GONE
                        result_anim_img?.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        result_anim_img?.run {
                            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                gravity = Gravity.CENTER
                            }
                        }

                        result_anim_img?.run {
                            Images.with(this@XhPKResultAnimDialogLike).load(it.resUrl).into(this)
                        }
                    }
                    // Full-screen image mode: the view fills its parent and CENTER_CROP covers the
                    // whole area, cropping any overflow.
                    XHPKAnimResType.TYPE_IMG_FULL -> {
                        result_anim_img?.visibility = View.VISIBLE
                        result_anim_svga.visibility = View.GONE
                        result_anim_img?.scaleType = ImageView.ScaleType.CENTER_CROP
                        result_anim_img?.run {
                            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        }

                        result_anim_img?.run {
                            Images.with(this@XhPKResultAnimDialogLike).load(it.resUrl).into(this)
                        }

                    }
                }

                // The timer emits once after `duration` seconds (for example, 3 gives a 3 s
                // overlay). bindToLifecycle disposes it if the lifecycle ends first. observeOn
                // moves the dismiss onto the main thread, because the timer fires off it. Both the
                // success and the error consumers dismiss, so a failed timer still closes the
                // overlay.
                Observable.timer(it.duration.toLong(), TimeUnit.SECONDS).compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SafeConsumer<Any>(){
                            override fun accept(t: Any) {
                                dismissInternal(false)
                            }
                        }, object : SafeConsumer<Throwable>(){
                            override fun accept(t: Throwable) {
                                dismissInternal(false)
                            }

                        })

            }
        }
    }
}
