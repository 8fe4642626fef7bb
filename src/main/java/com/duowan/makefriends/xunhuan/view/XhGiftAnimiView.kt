/*
 * Plays a room gift banner showing sender and receiver avatars and names, the gift icon, a combo
 * count that pops in with a blast, and sweep lights, hearts and backgrounds chosen by a price
 * level. enqueueGift either starts a gift at once through initEntireAnimi, or queues it: the
 * sender's own gifts go to giftQueue1 and others to giftQueue. The entry animator starts the
 * number animator. The end of the number animator (levels up to 3), the first sweep (level 4) or
 * the reverse sweep (level 5) then either schedules vanishRun or posts continuePlayRun.
 * continuePlayRun takes the oldest queued gift, preferring own gifts, and either bumps the count
 * in place or replays the whole entry after a pause. The fields level, preLevel, giftId, senderId
 * and entryPending carry this state between callbacks.
 */
package com.duowan.makefriends.xunhuan.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider
import com.duowan.makefriends.common.provider.gift.data.GiftInfo
import com.duowan.makefriends.common.provider.gift.data.GiftRank
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.ui.privilege.AvatarFrameHead
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.ifAllNotNull
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.ui.widget.ImageNumerTextView
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.data.XhGiftAnimiData
import com.duowan.makefriends.xunhuan.gift.IXhRoomGift
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.LinkedBlockingDeque

/**
 * Every animator and both runnables are built once during init, and later gifts restart the same
 * instances. initNumAnimator builds numAnimi and the runnables again on attach when a detach has
 * cleared continuePlayRun.
 */
class XhGiftAnimiView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * enqueueGift adds with addFirst and continuePlayRun takes with pollLast, so each queue plays
     * its gifts in arrival order.
     */
    private val giftQueue = LinkedBlockingDeque<XhGiftAnimiData>() //他人送出的礼物队列
    /**
     * Holds gifts whose fromUid equals myUid; continuePlayRun drains this queue before giftQueue.
     */
    private val giftQueue1 = LinkedBlockingDeque<XhGiftAnimiData>() //自己送出的礼物队列
    /**
     * Runs from 1.3 down to 1 and drives the slide-in and fade of giftView; its start hook
     * launches numAnimi.
     */
    var giftViewAnimator: ValueAnimator? = null
    var flashAnimator: ValueAnimator? = null
    var flashAnimator2: ValueAnimator? = null
    var flashAnimator3: ValueAnimator? = null
    var multiAnimi: ObjectAnimator? = null
    var numAnimi: ValueAnimator? = null

    var fragment: BaseSupportFragment? = null


    /**
     * giftId, senderId and preLevel describe the banner on screen, and continuePlayRun compares
     * them with the next gift to choose between a count update and a new entry.
     */
    private var giftId = 0L
    private var senderId = 0L
    /**
     * The combo count last shown; numAnimi reads it on start to pick the number's horizontal
     * offset.
     */
    private var giftCount = 0
    /**
     * Set by decideGiftLevel or continuePlayRun. Level 1 to 3 lets numAnimi end the cycle, 4 lets
     * flashAnimator end it and 5 lets flashAnimator3 end it.
     */
    private var level = 1
    private var preLevel = 1
    /**
     * Read once at construction; it falls back to 0 when the user info is not yet available, and
     * it decides which queue enqueueGift uses.
     */
    private var myUid = 0L
    /**
     * vanishRun hides the banner once nothing is queued and no sweep runs; continuePlayRun plays
     * the next queued gift.
     */
    private var vanishRun: Runnable? = null
    private var continuePlayRun: Runnable? = null
    /**
     * True from the moment a new entry is decided until its views are filled, so enqueueGift
     * queues gifts during that gap instead of starting a second entry.
     */
    private var entryPending = false

    internal var blast: SVGAImageView? = null //爆炸的view
    internal var blastDrawable: SVGADrawable? = null //保存爆炸的drawable
    internal var blastHighClass: SVGADrawable? = null //保存高级爆炸的drawable

    internal var giftBGSpread: SVGAImageView? = null //礼物扩散背景的view
    internal var spreadDrawable: SVGADrawable? = null //礼物扩散背景drawable

    internal var giftView: View? = null //礼物图标三合一集合体view
    internal var numGift: ImageNumerTextView? = null //数字礼物个数
    internal var multiply: View? = null //乘号
    internal var flash: ImageView? = null //扫光1
    internal var flash2: ImageView? = null //扫光2
    internal var flash3: ImageView? = null //逆向扫光
    internal var giftNum: ImageView? = null //礼物特殊标签，比如1、10、38等
    internal var giftIcon: ImageView? = null //礼物图标
    internal var giftSendIcon: AvatarFrameHead? = null //发送者头像
    internal var giftReceiveIcon: AvatarFrameHead? = null //接收者头像
    internal var giftSend: TextView? = null //发送者昵称
    internal var giftReceiver: TextView? = null //接收者昵称
    internal var giftBlockBg: View? = null //礼物背景块
    internal var heart1: View? = null //爱心等级2
    internal var heart2: View? = null //爱心等级3
    internal var heart3: View? = null //爱心等级4
    internal var heart4: View? = null //爱心等级5

    internal var weekStar: TextView? = null

    init {
        initViews()
    }

    private fun initViews() {
        // The layout is inflated into this FrameLayout before any findViewById, and
        // initSvgaDrawables needs blast already looked up.
        inflate(context, R.layout.xh_gift_animi_layout, this)
        blast = findViewById(R.id.svga_blast) //爆炸效果
        initSvgaDrawables()

        giftView = findViewById(R.id.gift_block)
        numGift = findViewById(R.id.num)
        multiply = findViewById(R.id.multiply)
        flash = findViewById(R.id.flash)
        flash2 = findViewById(R.id.flash2)
        flash3 = findViewById(R.id.flash_backward) // 5等
        giftNum = findViewById(R.id.gift_num)
        giftIcon = findViewById(R.id.gift_icon)
        giftSendIcon = findViewById(R.id.from_man_avatar)
        giftReceiveIcon = findViewById(R.id.to_man_avatar)
        giftSend = findViewById(R.id.gift_sender)
        giftReceiver = findViewById(R.id.gift_reciver)
        giftBlockBg = findViewById(R.id.gift_block_bg)
        giftBGSpread = findViewById(R.id.gift_block_bg_spread)
        heart1 = findViewById(R.id.heart_lv2)
        heart2 = findViewById(R.id.heart_lv3)
        heart3 = findViewById(R.id.heart_lv4)
        heart4 = findViewById(R.id.heart_lv5)
        weekStar = findViewById(R.id.tv_weekstar_tile)

        // The animators are built after the views are found, because their listeners and targets
        // reference those view fields.
        initGiftViewAnimator()
        initFlashAnimator()
        initFlash2Animator()
        initFlash3Animator()
        initNumAnimator()
        initMultiplyAnimi()

        myUid = Transfer.getImpl(IPersonal::class.java).getMyUserInfo().getValue()?.uid ?: 0L
    }


    private fun initGiftViewAnimator() {
        // Added to the final translation, so the block rests 5dp right of its layout position.
        var offset = DimensionUtil.dipToPx(5f)
        giftViewAnimator = ValueAnimator.ofFloat(1.3f, 1f)
        giftViewAnimator?.interpolator = LinearInterpolator()
        giftViewAnimator?.addUpdateListener {
            var animatorVal = it.animatedValue.toString().toFloat()
            giftView?.let {
                // The alpha maps 1.3 to 0.4 and 1 to 1, so the block fades in from 40 percent.
                it.setAlpha(1f-(animatorVal-1)*2)
            }
            //animatorVal-1 ==> 0~0.3
            giftView?.let {
                // Starts left by 0.39 of its width, for example -117px plus the offset for a 300px
                // block, and slides to just the offset.
                it.setTranslationX(-(it.width*1.3f* (animatorVal - 1)) + offset)
            }
        }
        giftViewAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                SLog.i(XhGiftAnimiView::class.java.name, "giftViewAnimator =============on start")
                // Makes the whole view visible again after vanishRun set it GONE.
                visibility = View.VISIBLE
                // Without queued gifts, or at level 4 and above, the count pops over 400ms. A busy
                // queue at lower levels shortens it to 120ms so combos keep pace.
                if (giftQueue.isEmpty() && giftQueue1.isEmpty() || (level >= 4)) {
                    numAnimi?.duration = 400L
                } else {
                    numAnimi?.duration = 120L
                }
                // The 200ms delay lets the block slide partly in before the number blasts;
                // updateGiftCount resets this to 0 for combo bumps.
                numAnimi?.startDelay = 200L
                numAnimi?.start()
            }
        })
        giftViewAnimator?.setTarget(giftView)
        giftViewAnimator?.duration = 350L
    }

    private fun initFlashAnimator() {
        // The sweep moves from 0 to the full width of giftBlockBg, measured at each frame.
        flashAnimator = ValueAnimator.ofFloat(0f, 1f) //位移动画从左向右移动，单位% ，0%-100% 向右移动
        flashAnimator?.interpolator = LinearInterpolator()
        flashAnimator?.addUpdateListener {
            var animatorVal = it.animatedValue.toString().toFloat()
            giftBlockBg?.let {
                flash?.setTranslationX(animatorVal * it.width)
            }
        }
        flashAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                flash?.visibility = View.GONE
                // Only at level 4 does the end of this sweep decide what comes next. The 1200ms
                // hold matches the level 4 pause in continuePlayRun.
                if (level == 4) {
                    if (giftQueue.isEmpty() && giftQueue1.isEmpty()) {
                        SLog.i(XhGiftAnimiView::class.java.name, "disappear view====4444")
                        postDelayed(vanishRun, 1200L)
                    } else {
                        SLog.i(XhGiftAnimiView::class.java.name, "display next view===flash")
                        post(continuePlayRun)
                    }
                }
            }

            override fun onAnimationStart(animation: Animator) {
                flash?.visibility = View.VISIBLE
            }
        })
        // With the delays and durations of the three sweeps, flash ends at 600ms, flash2 at 800ms
        // and flash3 at 1100ms after a joint start, so at level 5 the reverse sweep finishes last.
        flashAnimator?.startDelay = 100L
        flashAnimator?.setTarget(flash)
        flashAnimator?.duration = 500
    }

    private fun initFlash2Animator() {
        flashAnimator2 = ValueAnimator.ofFloat(0f, 1f)
        flashAnimator2?.interpolator = LinearInterpolator()
        flashAnimator2?.addUpdateListener {
            var animatorVal = it.animatedValue.toString().toFloat()
            giftBlockBg?.let {
                flash2?.setTranslationX(animatorVal * it.width)
            }
        }
        flashAnimator2?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                flash2?.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator) {
                flash2?.visibility = View.VISIBLE
            }
        })
        flashAnimator2?.startDelay = 300L
        flashAnimator2?.setTarget(flash2)
        flashAnimator2?.duration = 500L
    }

    private fun initFlash3Animator() {
        flashAnimator3 = ValueAnimator.ofFloat(0f, 1f)
        flashAnimator3?.interpolator = LinearInterpolator()
        flashAnimator3?.addUpdateListener {
            var animatorVal = it.animatedValue.toString().toFloat()
            giftBlockBg?.let {
                // Runs from the right edge back to 0, the reverse of the other two sweeps.
                flash3?.setTranslationX(it.width - animatorVal * it.width)
            }
        }
        flashAnimator3?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                flash3?.visibility = View.GONE
                // At level 5 this sweep, ending last, schedules either the 1500ms vanish or the
                // next gift.
                level.takeIf { it == 5 }?.let {
                    if (giftQueue.isEmpty() && giftQueue1.isEmpty()) {
                        SLog.i(XhGiftAnimiView::class.java.name, "disappear view====555")
                        postDelayed(vanishRun, 1500L)
                    } else {
                        SLog.i(XhGiftAnimiView::class.java.name, "display next view===flash3")
                        post(continuePlayRun)
                    }
                }
            }

            override fun onAnimationStart(animation: Animator) {
                flash3?.visibility = View.VISIBLE
            }
        })
        flashAnimator3?.startDelay = 500L
        flashAnimator3?.setTarget(flash3)
        flashAnimator3?.duration = 600L
    }


    private fun initMultiplyAnimi() {
        // Over 300ms the multiply sign shrinks from 1.44 times to normal size while fading in from
        // transparent.
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.44f, 1.0f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.44f, 1.0f)
        val alpha = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f)
        multiAnimi = ObjectAnimator.ofPropertyValuesHolder(multiply, scaleX, scaleY, alpha)
        multiAnimi?.interpolator = LinearInterpolator()
        multiAnimi?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        multiAnimi?.duration = 300L
    }

    private fun initNumAnimator() {
        // The value goes 1 to -0.1 to 0. The scale goes from 2.5 to 0.85 and settles at 1, and the
        // alpha rises from 0 as the number lands.
        numAnimi = ValueAnimator.ofFloat(1.0f, -0.1f, 0f)
        numAnimi?.interpolator = LinearInterpolator()
        numAnimi?.addUpdateListener {
            val animfVal = it.animatedValue.toString().toFloat()
            numGift?.scaleX = (1 + 1.5f * animfVal)
            numGift?.scaleY = (1 + 1.5f * animfVal)
            numGift?.alpha = (1 - animfVal)
        }
        numAnimi?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // Shifts the number right by a width that depends on its digit count, following
                // getNumWidth.
                var x = getNumWidth(giftCount)
                numGift?.setTranslationX(x)
                numGift?.visibility = View.VISIBLE
                // The blast plays with the drawable decideGiftLevel gave it, the ordinary one or
                // the high class one.
                blast?.startAnimation()
            }

            override fun onAnimationEnd(animation: Animator) {
                // Levels 4 and 5 skip this branch because their sweeps decide what follows. Levels
                // 1 and 2 hold for 800ms and level 3 for 1000ms.
                if (level <= 3) {
                    if (giftQueue.isEmpty() && giftQueue1.isEmpty()) {
                        SLog.i(XhGiftAnimiView::class.java.name, "disappear view====3333")
                        if (level <= 2) {
                            postDelayed(vanishRun, 800L)
                        } else {
                            postDelayed(vanishRun, 1000L)
                        }
                    } else {
                        SLog.i(XhGiftAnimiView::class.java.name, "display next view===num")
                        post(continuePlayRun)
                    }
                }
            }
        })
        numAnimi?.duration = 400L
        numAnimi?.setTarget(numGift)

        // The guard keeps runnables already posted valid. onDetachedFromWindow nulls
        // continuePlayRun so that a later attach builds it again.
        if (continuePlayRun == null) {
            continuePlayRun = Runnable {
                SLog.i(XhGiftAnimiView::class.java.name, "continue playing view====")
                var continueGiftshowTime: Long
                // The pause is taken from the level of the gift just shown, before level is
                // overwritten below, and it matches the vanish delays of that level.
                when (level) {
                    1 -> continueGiftshowTime = 800L
                    2 -> continueGiftshowTime = 800L
                    3 -> continueGiftshowTime = 1000L
                    4 -> continueGiftshowTime = 1200L
                    5 -> continueGiftshowTime = 1500L
                    else -> continueGiftshowTime = 1500L
                }
                var comboInfo: XhGiftAnimiData? = null
                // Own gifts always go first; pollLast takes the oldest entry because enqueueGift
                // adds at the front.
                if (giftQueue1.isNotEmpty()) {
                    SLog.i(XhGiftAnimiView::class.java.name, "playing my gift comboInfo==== ")
                    comboInfo = giftQueue1.pollLast()
                } else if (giftQueue.isNotEmpty()) {
                    SLog.i(XhGiftAnimiView::class.java.name, "playing another gift comboInfo==== ")
                    comboInfo = giftQueue.pollLast()
                }
                if (comboInfo != null) {
                    var api = Transfer.getImpl(IGiftProvider::class.java)
                    val giftConfig = api.getGiftConfig(comboInfo.giftId)
                    val pricing = giftConfig?.pricingList
                    var ranks: List<GiftRank>? = giftConfig?.desc?.giftRanks
                    // This level uses giftNum times the first pricing entry, without people. Ranks
                    // are read in list order, and the first whose value exceeds the price sets the
                    // level. Past every rank the level is 5, and with no ranks it stays 1. For
                    // example, giftNum 10 at 20 each gives price 200; ranks valued 100 then 500
                    // pick the second rank's level. Without pricing the level stays, as in decideGiftLevel.
                    var definelevel = if (pricing == null || pricing.isEmpty()) level else 1
                    if (pricing != null && pricing.isNotEmpty() && ranks != null && ranks.isNotEmpty()) {
                        val price = comboInfo.giftNum * pricing[0].currencyAmount
                        definelevel = 5
                        for (elem in ranks) {
                            if (price < elem.value) {
                                definelevel = elem.level
                                break
                            }
                        }
                    }
                    level = definelevel
                    SLog.i(XhGiftAnimiView::class.java.name, "now id==${senderId} fromid==${comboInfo.fromUid}")
                    SLog.i(XhGiftAnimiView::class.java.name, "pregift==${giftId} new id==${comboInfo.giftId}")
                    SLog.i(XhGiftAnimiView::class.java.name, "pre level==${preLevel} new level==${level}")
                    // Any change of level, gift or sender replays the full entry. Only the same
                    // gift from the same sender at the same level bumps the count in place.
                    if (preLevel != level || giftId != comboInfo.giftId || senderId != comboInfo.fromUid) {
                        SLog.i(XhGiftAnimiView::class.java.name, "play another view comboInfo==== ")
                        // Set before the delay so that gifts arriving during the pause are queued
                        // rather than played over this one.
                        entryPending = true
                        postDelayed({
                            SLog.i(XhGiftAnimiView::class.java.name, "start another view comboInfo==== ")
                            entryPending = false
                            // A blast still running from the previous combo is stopped so the new
                            // entry's blast starts cleanly.
                            if (blast?.isAnimating == true){
                                blast?.stopAnimation()
                            }
                            initEntireAnimi(giftConfig, comboInfo)
                            // These are stored right after initEntireAnimi returns, which only
                            // schedules the icon load, so they may be set before the new views are
                            // filled.
                            giftId = comboInfo.giftId
                            senderId = comboInfo.fromUid
                            preLevel = level
                        }, continueGiftshowTime)
                    } else {
                        SLog.i(XhGiftAnimiView::class.java.name, "continue playing view comboInfo is not null====${giftQueue1.isEmpty()} num==${comboInfo.giftCombo}")
                        giftId = comboInfo.giftId
                        senderId = comboInfo.fromUid
                        // Updates the count and plays the combo bump; the current level decides
                        // which sweeps play again.
                        updateGiftCount(comboInfo.giftCombo)
                    }
                }
            }
        }

        if (vanishRun == null) {
            vanishRun = Runnable {
                SLog.i(XhGiftAnimiView::class.java.name, "vanishView===${giftQueue.isEmpty() && giftQueue1.isEmpty()}++${flashAnimator == null || !flashAnimator!!.isRunning} ++ ${flashAnimator3 == null || !flashAnimator3!!.isRunning}")
                // The banner hides only when both queues are empty and neither the first nor the
                // reverse sweep is running. Otherwise the next gift is played.
                if (!(giftQueue.isEmpty() && giftQueue1.isEmpty() && (flashAnimator == null || !flashAnimator!!.isRunning) && (flashAnimator3 == null || !flashAnimator3!!.isRunning))) {
                    SLog.i(XhGiftAnimiView::class.java.name, "display next view===vanish")
                    post(continuePlayRun)
                } else {
                    // The number view is hidden with the banner, so numAnimi's start hook must
                    // make it visible again.
                    numGift?.visibility = View.GONE
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Gives the number's offset by digit count: 10 to 99 shift 10dp and 100 to 999 shift 5dp. 1000
     * to 9999 use 0dp, as do single digits and 10000 or more.
     */
    private fun getNumWidth(count: Int): Float {
        if (10 > count || 99 < count) {
            if (100 > count || 999 < count) {
                if (1000 > count || 9999 < count) {
                    return 0f
                } else {
                    return DimensionUtil.dipToPx(0f).toFloat()
                }
            } else {
                return DimensionUtil.dipToPx(5f).toFloat()
            }
        } else {
            return DimensionUtil.dipToPx(10f).toFloat()
        }
    }

    /**
     * Resizes the banner for the count. 10 to 19 gives background 340dp, block 360dp and blast
     * margin 17dp. 20 to 99 gives 350, 380 and 25; 100 to 999 gives 350, 380 and 35; 1000 to 9999
     * gives 350, 400 and 50. Any other count gives 320, 340 and 15 with a 10dp left padding.
     */
    private fun adjustLayoutByCount(count: Int) {
        if (10 > count || 19 < count) {
            if (20 > count || 99 < count) {
                if (100 > count || 999 < count) {
                    if (1000 > count || 9999 < count) {
                        // Only this branch and the 10 to 99 branches set the number width back to
                        // WRAP_CONTENT; the 100 to 9999 branches leave the width set before.
                        numGift?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        numGift?.setPadding(DimensionUtil.dipToPx(10f), 0, 0, 0)
                        giftBlockBg?.layoutParams?.width = DimensionUtil.dipToPx(320f)
                        giftView?.layoutParams?.width = DimensionUtil.dipToPx(340f)
                        (blast?.layoutParams as? RelativeLayout.LayoutParams)?.leftMargin = DimensionUtil.dipToPx(15f)
                    } else {
                        numGift?.setPadding(DimensionUtil.dipToPx(25f), 0, DimensionUtil.dipToPx(25f), 0)
                        giftBlockBg?.layoutParams?.width = DimensionUtil.dipToPx(350f)
                        giftView?.layoutParams?.width = DimensionUtil.dipToPx(400f)
                        (blast?.layoutParams as? RelativeLayout.LayoutParams)?.leftMargin = DimensionUtil.dipToPx(50f)
                    }
                } else {
                    numGift?.setPadding(DimensionUtil.dipToPx(25f), 0, DimensionUtil.dipToPx(25f), 0)
                    giftBlockBg?.layoutParams?.width = DimensionUtil.dipToPx(350f)
                    giftView?.layoutParams?.width = DimensionUtil.dipToPx(380f)
                    (blast?.layoutParams as? RelativeLayout.LayoutParams)?.leftMargin = DimensionUtil.dipToPx(35f)
                }
            } else {
                numGift?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                numGift?.setPadding(DimensionUtil.dipToPx(25f), 0, DimensionUtil.dipToPx(25f), 0)
                giftBlockBg?.layoutParams?.width = DimensionUtil.dipToPx(350f)
                giftView?.layoutParams?.width = DimensionUtil.dipToPx(380f)
                (blast?.layoutParams as? RelativeLayout.LayoutParams)?.leftMargin = DimensionUtil.dipToPx(25f)
            }
        } else {
            numGift?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            numGift?.setPadding(DimensionUtil.dipToPx(25f), 0, DimensionUtil.dipToPx(25f), 0)
            giftBlockBg?.layoutParams?.width = DimensionUtil.dipToPx(340f)
            giftView?.layoutParams?.width = DimensionUtil.dipToPx(360f)
            (blast?.layoutParams as? RelativeLayout.LayoutParams)?.leftMargin = DimensionUtil.dipToPx(17f)
        }

        // The level 5 spread background tracks the block widths: 10 to 99 gives 360dp, 100 to 999
        // gives 380dp, 1000 to 9999 gives 400dp and other counts give 340dp.
        if (level == 5) {
            if (10 > count || 99 < count) {
                if (100 > count || 999 < count) {
                    if (1000 > count || 9999 < count) {
                        giftBGSpread?.layoutParams?.width = DimensionUtil.dipToPx(340f)
                    } else {
                        giftBGSpread?.layoutParams?.width = DimensionUtil.dipToPx(400f)
                    }
                } else {
                    giftBGSpread?.layoutParams?.width = DimensionUtil.dipToPx(380f)
                }
            } else {
                giftBGSpread?.layoutParams?.width = DimensionUtil.dipToPx(360f)
            }

            giftBGSpread?.requestLayout()
        }

        // The layout params were changed in place, and they take effect only after these
        // requestLayout calls.
        blast?.requestLayout()
        numGift?.requestLayout()
        numGift?.invalidate()
        giftView?.requestLayout()
        giftView?.invalidate()
        giftBlockBg?.requestLayout()
        giftBlockBg?.invalidate()

    }

    /**
     * Handles a combo bump of the gift already on screen. It plays no entry animation, only the
     * count, its layout and the sweeps for the level.
     */
    private fun updateGiftCount(giftComboNum: Int) {
        giftCount = giftComboNum
        // A combo of 0 keeps the number already shown but still resizes the layout for 0, which
        // uses the fallback sizes.
        if (giftComboNum != 0) {
            numGift?.text = giftComboNum.toString()
        }
        adjustLayoutByCount(giftComboNum)

        // Level 3 sweeps play only at entry, but levels 4 and 5 replay their sweeps here because
        // their ends drive the next step.
        if (level == 4) {
            flashAnimator?.start()
        } else if (level == 5) {
            flashAnimator?.start()
            flashAnimator2?.start()
            flashAnimator3?.start()
            giftBGSpread?.startAnimation()
        }
        // Uses the same duration rule as the entry path: 400ms when nothing waits or the level is
        // 4 or more, and 120ms otherwise.
        if (giftQueue.isEmpty() && giftQueue1.isEmpty() || (level >= 4)) {
            numAnimi?.duration = 400L
        } else {
            numAnimi?.duration = 120L
        }

        // The delay is cleared because the block is already in place, unlike the 200ms entry
        // delay.
        numAnimi?.startDelay = 0L
        numAnimi?.start()
    }


    /**
     * Fetches the icon on the io scheduler, then on the UI thread sets the level, texts, avatars
     * and title, starts the level's sweeps, and restarts the entry animator.
     */
    private fun initEntireAnimi(giftConfig: GiftInfo, comboInfo: XhGiftAnimiData) {
        if (giftConfig != null) {
            // Stays true until the posted block finishes, covering the icon load, so enqueueGift
            // queues meanwhile.
            entryPending = true
            Schedulers.io().scheduleDirect(
                    object : Runnable {
                        override fun run() {
                            var drawable = Images.with(fragment).asDrawable().load(giftConfig.desc.staticUrl).getDrawable()
                            post {
                                // decideGiftLevel must run before startAnimiByGiftLevel(level),
                                // because it writes the level that the sweeps and numAnimi's end
                                // hook read.
                                decideGiftLevel(giftConfig, comboInfo)
                                readyForPlayGiftAnimi(comboInfo)
                                drawable?.let {
                                    giftIcon?.setImageDrawable(it)
                                }
                                // Shows the title text when the gift has one and hides the label
                                // otherwise.
                                val weekStartNewTitle = Transfer.getImpl(IXhRoomGift::class.java).giftTitleName(comboInfo.giftId)
                                if (!FP.empty(weekStartNewTitle)) {
                                    weekStar?.text = weekStartNewTitle
                                    weekStar?.visibility = VISIBLE
                                } else {
                                    weekStar?.visibility = GONE
                                }
                                startAnimiByGiftLevel(level)
                                // A running entry animator is cancelled first so start replays it
                                // from 1.3.
                                if (giftViewAnimator != null && giftViewAnimator!!.isRunning) {
                                    giftViewAnimator!!.cancel()
                                }
                                giftViewAnimator?.start()
                                entryPending = false
                                SLog.i(XhGiftAnimiView::class.java.name, "initEntireAnimi = hits=${comboInfo.giftCombo} level==${level}")
                            }
                        }
                    }
            )
        }
    }


    //空闲时直接播放，否则按是否自己送出的礼物加入对应队列
    fun enqueueGift(comboInfo: XhGiftAnimiData) {
        // Only the first gift seeds giftId here; the idle branch below overwrites it anyway.
        if (giftId == 0L) {
            giftId = comboInfo.giftId
        }
        // The view counts as busy while either queue holds items, an entry is pending, or the
        // entry, number, first or third flash animator has started. A busy view queues the gift
        // behind what is already waiting.
        if (!(giftQueue.isEmpty() && giftQueue1.isEmpty()) || entryPending || (giftViewAnimator?.isStarted == true || numAnimi?.isStarted == true || flashAnimator?.isStarted == true || flashAnimator3?.isStarted == true)) {
            // A busy view files each gift by sender, and continuePlayRun later serves giftQueue1
            // first.
            if (comboInfo.fromUid == myUid) {
                SLog.i(XhGiftAnimiView::class.java.name, "play add my queue==")
                giftQueue1.addFirst(comboInfo)
            } else {
                SLog.i(XhGiftAnimiView::class.java.name, "play add other queue==")
                giftQueue.addFirst(comboInfo)
            }
        } else {
            SLog.i(XhGiftAnimiView::class.java.name, "playing first====, giftViewAnimator isStarted: ${giftViewAnimator?.isStarted}, numAnimi isStarted: ${numAnimi?.isStarted}, flashanimator isStarted: ${flashAnimator?.isStarted}")
            // Drops any pending hide so a vanishRun posted for the last banner cannot hide this
            // new one.
            removeCallbacks(vanishRun)
            giftId = comboInfo.giftId
            senderId = comboInfo.fromUid
            var giftConfig = Transfer.getImpl(IGiftProvider::class.java).getGiftConfig(comboInfo.giftId)
            // Records the level from before the new entry; decideGiftLevel then sets level for
            // this gift.
            preLevel = level
            initEntireAnimi(giftConfig, comboInfo)
        }
    }


    /**
     * Levels 1 and 2 start no sweep. Level 3 uses the flash1 image and level 4 the flash2 image.
     * Level 5 uses flash3 with all three sweeps and starts the spread background 100ms later.
     */
    private fun startAnimiByGiftLevel(level: Int) {
        when (level) {
            3 -> {
                flash?.setImageResource(R.drawable.flash1)
                flashAnimator?.start()
            }

            4 -> {
                flash?.setImageResource(R.drawable.flash2)
                flashAnimator?.start()
            }

            5 -> {
                flash?.setImageResource(R.drawable.flash3)
                flashAnimator?.start()
                flashAnimator2?.start()
                flashAnimator3?.start()
                postDelayed({
                    giftBGSpread?.startAnimation()
                }, 100)
            }
        }
        SLog.i(XhGiftAnimiView::class.java.name, "startAnimiByGiftLevel===${level}")
    }

    /**
     * Without pricing it returns at once, leaving level, background, hearts and blast drawable as
     * they were.
     */
    private fun decideGiftLevel(gift: GiftInfo, comboInfo: XhGiftAnimiData) {
        if (gift.pricingList == null || gift.pricingList.size == 0) {
            return
        }
        val price = comboInfo.giftNum * gift.pricingList[0].currencyAmount
        // Unlike continuePlayRun this total counts people. For example, giftNum 10 at 20 each for
        // 3 people gives 600, and ranks valued 100, 500 and 1000 pick the third rank's level.
        val total = price * comboInfo.people
        var newlevel = 1
        var giftRanks: List<GiftRank>? = gift?.desc?.giftRanks
        if (giftRanks != null && giftRanks.size > 0) {
            newlevel = 5
            for (rank in giftRanks) {
                if (total < rank.value) {
                    newlevel = rank.level
                    break
                }
            }
        }

        // All hearts are hidden first so a heart from the previous level does not stay visible
        // beside the new one.
        heart1?.visibility = View.GONE
        heart2?.visibility = View.GONE
        heart3?.visibility = View.GONE
        heart4?.visibility = View.GONE

        when (newlevel) {
            1 -> {
                giftBlockBg?.setBackgroundResource(R.drawable.room_gift_bg_lv_0)
                blast?.setImageDrawable(blastDrawable)
            }

            2 -> {
                giftBlockBg?.setBackgroundResource(R.drawable.room_gift_bg_lv_1)
                blast?.setImageDrawable(blastDrawable)
                heart1?.visibility = View.VISIBLE
            }

            3 -> {
                giftBlockBg?.setBackgroundResource(R.drawable.room_gift_bg_lv_2)
                blast?.setImageDrawable(blastDrawable)
                heart2?.visibility = View.VISIBLE
            }

            4 -> {
                giftBlockBg?.setBackgroundResource(R.drawable.room_gift_bg_lv_3)
                blast?.setImageDrawable(blastDrawable)
                heart3?.visibility = View.VISIBLE
            }

            else -> {
                // Covers level 5 and any other rank level, and only this branch uses the high
                // class blast.
                giftBlockBg?.setBackgroundResource(R.drawable.room_gift_bg_lv_4)
                blast?.setImageDrawable(blastHighClass)
                heart4?.visibility = View.VISIBLE
            }
        }

        // Written after the visuals so the rest of the entry reads the new level.
        level = newlevel

        SLog.i(XhGiftAnimiView::class.java.name, "decideGiftLevel===${newlevel}")
    }

    private fun readyForPlayGiftAnimi(comboInfo: XhGiftAnimiData) {

        // Only these seven counts have a tag image; any other count leaves the tag view as the
        // previous gift left it.
        when (comboInfo.giftNum) {
            1 -> {
                giftNum?.setVisibility(View.VISIBLE)
                giftNum?.setImageResource(R.drawable.num_tag_1)
            }
            10 -> {
                giftNum?.setVisibility(View.VISIBLE)
                giftNum?.setImageResource(R.drawable.num_tag_10)
            }
            38 -> {
                giftNum?.setVisibility(View.VISIBLE)
                giftNum?.setImageResource(R.drawable.num_tag_38)
            }
            66 -> {
                giftNum?.setVisibility(View.VISIBLE)
                giftNum?.setImageResource(R.drawable.num_tag_66)
            }
            188 -> {
                giftNum?.setVisibility(View.VISIBLE)
                giftNum?.setImageResource(R.drawable.num_tag_188)
            }
            520 -> {
                giftNum?.setVisibility(View.VISIBLE)
                giftNum?.setImageResource(R.drawable.num_tag_520)
            }
            1314 -> {
                giftNum?.setVisibility(View.VISIBLE)
                giftNum?.setImageResource(R.drawable.num_tag_1314)
            }
        }

        // A combo of 0 shows "1" and leaves both giftCount and the layout from the previous gift
        // unchanged.
        if (comboInfo.giftCombo != 0) {
            giftCount = comboInfo.giftCombo
            numGift?.text = comboInfo.giftCombo.toString()
            adjustLayoutByCount(comboInfo.giftCombo)
        } else {
            numGift?.text = "1"
        }
        if (!TextUtils.isEmpty(comboInfo.toName)) {
            val spanBuilder = SpannableStringBuilder()
            val colorSpan = ForegroundColorSpan(Color.parseColor("#fff100"))
            spanBuilder.append("赠送" + comboInfo.toName)
            // The color starts after the two-character prefix, so a four-character name is colored
            // from index 2 to 6.
            spanBuilder.setSpan(colorSpan, 2, comboInfo.toName.length + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            giftReceiver?.setText(spanBuilder)
        } else {
            giftReceiver?.setText("赠送")
        }
        giftSend?.setText(comboInfo.fromName)

        // Uses the cached user info; when it is null the avatar keeps whatever it showed before.
        var userInfo = Transfer.getImpl(IPersonal::class.java).getUserInfo(comboInfo.fromUid).getValue()
        ifAllNotNull(giftSendIcon, userInfo) { avatarFrameHead, userInfo ->
            avatarFrameHead.loadAvatarFrame(fragment, userInfo.uid, userInfo.portrait)
        }

        // A toUid of 0 shows the shared all-users icon instead of a receiver avatar.
        if (comboInfo.toUid != 0L) {
            var userInfo = Transfer.getImpl(IPersonal::class.java).getUserInfo(comboInfo.toUid).getValue()
            ifAllNotNull(giftReceiveIcon, userInfo) { cricHead, userInfo ->
                cricHead.loadAvatarFrame(fragment, userInfo.uid, userInfo.portrait)
            }
        } else {
            giftReceiveIcon?.setPortaitImgSrc(R.drawable.all_user_icon)

        }

        SLog.i(XhGiftAnimiView::class.java.name, "readyForPlayGiftAnimi===${comboInfo.giftCombo}")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Transfer.subscribe(this)
        // After a detach continuePlayRun is null, so attaching builds numAnimi and continuePlayRun
        // again; vanishRun survives and is not rebuilt.
        if (continuePlayRun == null) {
            initNumAnimator()
        }
    }

    /**
     * Queued gifts are dropped, and continuePlayRun is removed and nulled. continuePlayRun is
     * created only in initNumAnimator, which runs from init and again on attach after a detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Transfer.unSubscribe(this)
        giftQueue.clear()
        giftQueue1.clear()
        giftViewAnimator?.cancel()
        flashAnimator?.cancel()
        giftViewAnimator?.cancel()
        blast?.stopAnimation()
        // Pending posts are removed while the instance is still referenced, because
        // removeCallbacks matches by identity and cannot find the runnable once the field is null.
        removeCallbacks(continuePlayRun)
        continuePlayRun = null
    }


    /**
     * Parses three raw resources into SVGA drawables: two for the blast levels and one for the
     * spread background.
     */
    private fun initSvgaDrawables() {
        val parser = SVGAParser(context.applicationContext)
        var inputStream = context.applicationContext.resources.openRawResource(R.raw.num_blast_1)
        // An empty onError leaves the field null, and decideGiftLevel then hands that null
        // drawable to blast.
        parser.parse(inputStream, "", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                blastDrawable = SVGADrawable(videoItem)
            }

            override fun onError() {
            }
        }, true)

        inputStream = context.applicationContext.resources.openRawResource(R.raw.num_blast_2)
        parser.parse(inputStream, "", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                blastHighClass = SVGADrawable(videoItem)
            }

            override fun onError() {
            }
        }, true)

        inputStream = context.applicationContext.resources.openRawResource(R.raw.spread_bg)
        parser.parse(inputStream, "", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                spreadDrawable = SVGADrawable(videoItem)
                // The spread drawable goes straight onto its view, while the blast drawables are
                // chosen per gift in decideGiftLevel.
                giftBGSpread?.setImageDrawable(spreadDrawable)
            }

            override fun onError() {
            }
        }, true)

    }
}
