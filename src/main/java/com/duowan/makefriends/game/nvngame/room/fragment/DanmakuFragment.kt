/*
 * Shows group chat messages as scrolling danmaku labels. initViews sets up the shared
 * DanmakuContext with a view-based cache stuffer. It prepares the view with an empty parser,
 * starts playback once preparation is done, and then observes the group's sendMsgNotify. Each
 * message goes to showDanmaku, which stores a label background in tag 101 and, after the sender's
 * portrait loads or fails, a bitmap in tag 102 before adding the danmaku. onBindViewHolder reads
 * these tags back and releaseResource clears them, while onResume and onDestroyView resume and
 * release the view.
 */
package com.duowan.makefriends.game.nvngame.room.fragment

import android.arch.lifecycle.Observer
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.duowan.makefriends.common.fragmentation.BaseWidgetFragment
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.framework.image.IImageListener
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.game.R
import com.duowan.makefriends.game.nvngame.room.api.INVNGroupLogicApi

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.ViewCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

class DanmakuFragment : BaseWidgetFragment() {

    /**
     * Set only in initViews when the root view is a DanmakuView, and nulled in onDestroyView;
     * every use is null-checked, so a root of any other type means no danmaku is shown.
     */
    var danmakuView: DanmakuView? = null
        private set
    /**
     * Created on first access and kept for the fragment's lifetime, so the settings from initViews
     * apply to every danmaku that showDanmaku creates through its factory.
     */
    val mDanmakuContext: DanmakuContext by lazy {
        DanmakuContext.create()
    }

    /**
     * Matching is by exact text, so only these preset messages get their own background; for
     * example "再来一局" gets label_bg_1, while any other text falls back to label_bg_4 in
     * showDanmaku.
     */
    private val labelBackgrounds = mapOf(
        "稍等一下" to R.drawable.label_bg_3,
        "速度开始" to R.drawable.label_bg_6,
        "再来一局" to R.drawable.label_bg_1,
        "我拉个人" to R.drawable.label_bg_2,
        "求大神带飞" to R.drawable.label_bg_7,
        "交个朋友^-^" to R.drawable.label_bg_5,
        "准备好了么？发车了哦!" to R.drawable.label_bg_8
    )

    /**
     * Both views are found with a safe cast, so a layout missing either id gives null, and binding
     * then skips that view.
     */
    class DanmakuViewHolder (itemView: View): ViewCacheStuffer.ViewHolder(itemView){
        val text: TextView? = itemView.findViewById<View>(R.id.text) as? TextView
        val icon: ImageView? = itemView.findViewById<View>(R.id.icon) as? ImageView
    }

    override fun getLayoutId() = R.layout.danmaku_play_view

    override fun initViews(view: View?) {
        super.initViews(view)
        danmakuView = view as? DanmakuView

        mDanmakuContext.setDanmakuBold(true)
        // Passed to setMaximumLines; key 1 is the same danmaku type that showDanmaku creates, and
        // it is limited to 3.
        val overlappingEnablePair = HashMap<Int, Int>()
        overlappingEnablePair[1] = 3

        // Passed to preventOverlapping, which turns it on for type keys 1 and 5.
        val prohibitedEnablePair = HashMap<Int, Boolean?>()
        prohibitedEnablePair[1] = true
        prohibitedEnablePair[5] = true
        // Duplicate merging is off, so repeated messages such as the same preset text each appear
        // as a separate label.
        mDanmakuContext
            .setDanmakuStyle(0, *floatArrayOf(0f))
            .setDuplicateMergingEnabled(false)
            .setScrollSpeedFactor(1.3f)
            .setScaleTextSize(1.0f)
            .setCacheStuffer(object : ViewCacheStuffer<DanmakuViewHolder>() {

                override fun onCreateViewHolder(i: Int): DanmakuViewHolder {
                    return createViewHolder(i)
                }

                // Inflates a new label layout with no parent for each holder, using the fragment's
                // context.
                fun createViewHolder(i: Int): DanmakuViewHolder {
                    val view = View.inflate(context, R.layout.danmaku_label_layout, null)

                    return DanmakuViewHolder(view)
                }

                // Copies paint, text, colour and size from the danmaku, then applies the
                // background id from tag 101 and the bitmap from tag 102 only when each tag holds
                // that type; otherwise the view's background or icon is left as it is.
                override fun onBindViewHolder(i: Int, holder: DanmakuViewHolder?, danmaku: BaseDanmaku?, config: AndroidDisplayer.DisplayerConfig?, paint: TextPaint?) {
                    paint?.let {
                        holder?.text?.paint?.set(it)
                    }
                    holder?.text?.text = danmaku?.text
                    danmaku?.textColor?.let {
                        holder?.text?.setTextColor(it)
                    }
                    danmaku?.textSize?.let {
                        // The size is already in pixels, because showDanmaku converted it from sp,
                        // so the PX unit is used here.
                        holder?.text?.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
                    }
                    if (danmaku?.getTag(101) is Int)
                        holder?.text?.setBackgroundResource(danmaku.getTag(101) as Int)

                    if (danmaku?.getTag(102) is Bitmap)
                    holder?.icon?.setImageBitmap(danmaku.getTag(102) as? Bitmap)
                }

                override fun prepare(danmaku: BaseDanmaku?, isRecycle: Boolean) {
                    if (danmaku is BaseDanmaku && danmaku.isTimeOut()) {
                        return
                    }
                }

                // Clears both custom tags and the default tag, so the danmaku no longer holds the
                // portrait bitmap or the resource id once the library releases it.
                override fun releaseResource(danmaku: BaseDanmaku?) {
                    danmaku?.setTag(102, null)
                    danmaku?.setTag(101, null)
                    danmaku?.setTag(null)
                }

            }, null)
            .setMaximumLines(overlappingEnablePair)
            .preventOverlapping(prohibitedEnablePair)


        danmakuView?.setCallback(object : DrawHandler.Callback {
            override fun updateTimer(timer: DanmakuTimer?) {}
            override fun drawingFinished() {}
            override fun danmakuShown(danmaku: BaseDanmaku?) {}
            // Playback is started only here, after prepare has finished, rather than right after
            // the prepare call below.
            override fun prepared() {
                danmakuView?.start()
            }
        })
        // The parser returns an empty collection, so nothing plays until messages are added at
        // runtime.
        danmakuView?.prepare(BaseParser(), mDanmakuContext)
        danmakuView?.enableDanmakuDrawingCache(false)

        // The observer is bound to this fragment's lifecycle, and null notifications are ignored.
        Transfer.get(INVNGroupLogicApi::class.java).getGroupData().sendMsgNotify.observe(this, Observer {
            it?.let {
                showDanmaku(it.msg, it.senderUid)
            }
        })
    }

    /**
     * Builds a type-1 danmaku timed at the view's current time, so it shows at once. It is added
     * only from an image-load callback, so a message appears after the sender's portrait either
     * loads or fails to load. Nothing is built if the factory returns null or the view is gone.
     */
    private fun showDanmaku(msg: String, senderUid: Long) {
        val danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(1)
        if (danmaku != null && danmakuView != null) {
            danmaku.text = msg
            danmaku.padding = 0
            danmaku.priority = 0
            danmaku.isLive = true
            danmakuView?.let {
                danmaku.setTime(it.currentTime + 0)
            }
            // Converts 13sp to pixels with the app's display metrics; for example, with a scaled
            // density of 2.0 this gives 26px.
            danmaku.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, context?.applicationContext?.resources?.displayMetrics)
            danmaku.textColor = Color.WHITE
            if (labelBackgrounds[msg] != null) {
                danmaku.setTag(101, labelBackgrounds[msg])
            } else {
                danmaku.setTag(101, R.drawable.label_bg_4)
            }

            // The portrait comes from the current value of the sender's user info; if that value
            // is not yet set, null is passed to load.
            Images.with(this)
                .load(Transfer.get(IPersonal::class.java).getUserInfo(senderUid).value?.portrait)
                .listener(object : IImageListener {
                    override fun onLoadFailed(e: String?, imageView: View?) {
                        // On failure the default portrait is decoded instead, so the label still
                        // gets an icon; if the view has already been released, both the decode and
                        // addDanmaku are skipped.
                        danmaku.setTag(102, danmakuView?.let { BitmapFactory.decodeResource(it.resources, R.drawable.common_default_portrait) })
                        danmakuView?.addDanmaku(danmaku)
                    }

                    override fun onResourceReady(resource: Bitmap?, imageView: View?) {
                        danmaku.setTag(102, resource)
                        danmakuView?.addDanmaku(danmaku)
                    }
                }, null)
                .submit()
        }
    }

    inner class BaseParser : BaseDanmakuParser() {
        override fun parse(): IDanmakus {
            return Danmakus()
        }
    }

    override fun isDecorateWindow(): Boolean {
        return false
    }

    /**
     * Resumes only a view that is both prepared and paused; an unprepared view is started later by
     * the prepared callback.
     */
    override fun onResume() {
        if (danmakuView != null && danmakuView!!.isPrepared && danmakuView!!.isPaused)
            danmakuView?.resume()
        super.onResume()
    }

    /**
     * Releases the view and drops the reference, so image callbacks that finish later find it null
     * and add nothing.
     */
    override fun onDestroyView() {
        if (danmakuView != null) {
            danmakuView?.release()
            danmakuView = null
        }
        super.onDestroyView()
    }
}
