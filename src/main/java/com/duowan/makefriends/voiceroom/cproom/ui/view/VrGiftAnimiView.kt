/*
 * Shows a queued gift banner in a voice room, with a number pop, light sweeps and SVGA effects.
 * Each incoming gift either plays at once or waits in one of two deques, and the current user's
 * own gifts are served before anyone else's. A gift enters through initEntireAnimi. That method
 * loads the gift image off the main thread, picks a level from the total price, binds names and
 * avatars and starts the slide-in. The slide-in starts the number pop. For levels 1 to 3 the
 * number pop's end posts vanishRunnable or continueRunnable; for levels 4 and 5 the first or third
 * sweep's end does. continueRunnable takes the next queued gift and either replays only the combo
 * number, when gift, sender and level match the banner on screen, or switches to a new entry after
 * a pause that depends on the level.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.view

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
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.TSex
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.ui.widget.ImageNumerTextView
import com.duowan.makefriends.framework.util.DimensionUtil
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.duowan.voiceroom.R
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.LinkedBlockingDeque

/**
 * Built from vr_gift_animi_layout. Every animator is created once in the constructor, so gifts can
 * be added right after construction; the SVGA drawables arrive later, when their parse callbacks
 * complete.
 */
class VrGiftAnimiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Plays the burst behind the combo number. decideGiftLevel swaps its drawable between
     * blastDrawable (levels 1 to 4) and blastHighClass (level 5 and above), and it starts each
     * time numAnimi starts.
     */
    internal var blast: SVGAImageView? = null
    internal var blastDrawable: SVGADrawable? = null
    internal var blastHighClass: SVGADrawable? = null
    /**
     * Spread effect behind the banner, started only at level 5. Its drawable is set once spread_bg
     * has parsed, and adjustLayoutForNum sets its width from the combo count.
     */
    internal var giftBGSpread: SVGAImageView? = null
    internal var spreadDrawable: SVGADrawable? = null

    /**
     * The whole banner block that slides in; giftViewAnimator drives its alpha and translationX.
     */
    internal var giftView: View? = null
    /**
     * Shows the combo count. numAnimi scales and fades it, and calcNumOffset shifts it when the
     * pop starts.
     */
    internal var numGift: ImageNumerTextView? = null
    internal var multiply: View? = null
    internal var flash: ImageView? = null
    internal var flash2: ImageView? = null
    internal var flash3: ImageView? = null
    internal var giftNum: ImageView? = null
    internal var giftIcon: ImageView? = null
    internal var giftSendIcon: CircleImageView? = null
    internal var giftReceiveIcon: CircleImageView? = null
    internal var giftSend: TextView? = null
    internal var giftReceiver: TextView? = null
    internal var giftBlockBg: View? = null
    /**
     * Level badges. decideGiftLevel hides all four, then shows heart1 for level 2, heart2 for 3,
     * heart3 for 4 and heart4 for level 5 and above; level 1 shows none.
     */
    internal var heart1: View? = null
    internal var heart2: View? = null
    internal var heart3: View? = null
    internal var heart4: View? = null

    /**
     * Each animator is built once. Their listeners, not the callers, decide what plays next, so
     * changing a duration or delay shifts when the banner vanishes or moves on.
     */
    var giftViewAnimator: ValueAnimator? = null
    var flashAnimator: ValueAnimator? = null
    var flashAnimator2: ValueAnimator? = null
    var flashAnimator3: ValueAnimator? = null
    var multiAnimi: ObjectAnimator? = null
    var numAnimi: ValueAnimator? = null

    /**
     * Passed to Images.with for every image load, and read at the moment each load starts.
     */
    var fragment: BaseSupportFragment? = null

    /**
     * Pending gifts from other senders. addGift pushes at the head with addFirst and
     * continueRunnable takes from the tail with pollLast, so the deque is served first in, first
     * out.
     */
    private val otherGifts: LinkedBlockingDeque<ReceiveGift> = LinkedBlockingDeque<ReceiveGift>()
    /**
     * Pending gifts whose fromUid equals myUid. continueRunnable drains this deque completely
     * before it looks at otherGifts.
     */
    private val myGifts: LinkedBlockingDeque<ReceiveGift> = LinkedBlockingDeque<ReceiveGift>()

    /// lastGiftId fromUid level 三者一致时，不重新刷新礼物动画
    private var lastGiftId: Long = 0
    private var fromUid: Long = 0
    /**
     * Combo count last shown; the start handler of numAnimi reads it to place the number.
     */
    private var comboHits: Int = 0
    /**
     * Current visual level, starting at 1. It selects which end handler schedules the next step:
     * numAnimi for levels up to 3, flashAnimator for 4 and flashAnimator3 for 5. It also selects
     * the vanish and pause delays.
     */
    private var level = 1

    /**
     * Level of the banner on screen. continueRunnable first recomputes level for the next gift,
     * then compares it with this value to choose between a full re-entry and a combo update.
     */
    private var preLevel = 1
    /**
     * Read once in initViews. It is 0 when there is no user info yet, in which case only gifts
     * whose fromUid is 0 go to myGifts.
     */
    private var myUid: Long = 0
    /**
     * Hides the banner once nothing is queued and neither level-ending sweep is running; otherwise
     * it hands over to continueRunnable.
     */
    private var vanishRunnable: Runnable? = null
    /**
     * Plays the next queued gift. It is unposted and set to null on detach, and rebuilt on the
     * next attach.
     */
    private var continueRunnable: Runnable? = null
    /**
     * True from the moment a new entry is scheduled until its image has loaded and the slide-in
     * has started. addGift queues instead of playing while it is set, which covers the gaps where
     * no animator is running.
     */
    private var entryPending = false

    init {
        initViews()
    }

    /**
     * Inflates the layout into this view, looks up the children and then builds the animators.
     * initMultiplyAnimi binds multiply as its target when it is built, so the lookups must come
     * first.
     */
    private fun initViews() {
        inflate(context, R.layout.vr_gift_animi_layout, this)
        blast = findViewById(R.id.svga_blast)
        loadBlastAnimations()

        giftView = findViewById(R.id.gift_block)
        numGift = findViewById(R.id.num)
        multiply = findViewById(R.id.multiply)
        flash = findViewById(R.id.flash)
        flash2 = findViewById(R.id.flash2)
        flash3 = findViewById(R.id.flash_backward)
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

        initGiftViewAnimi()
        initFlashAnimi()
        initFlash2Animi()
        initFlash3Animi()
        initNumAnimi()

        initMultiplyAnimi()

        // Falls back to 0 when getMyUserInfo has no value yet.
        myUid = Transfer.getImpl(IPersonal::class.java).getMyUserInfo().value?.uid ?: 0
    }

    /**
     * Builds the slide-in: the value runs linearly from 1.3 down to 1 over 350 ms.
     */
    private fun initGiftViewAnimi() {
        val padding = DimensionUtil.dipToPx(5f)
        giftViewAnimator = ValueAnimator.ofFloat(1.3f, 1f)
        giftViewAnimator?.interpolator = LinearInterpolator()
        giftViewAnimator?.addUpdateListener { animation ->
            val value = animation.animatedValue.toString().toFloat()
            giftView?.apply {
                // Alpha is 1 - 2*(value-1), which gives 0.4 at the start (value 1.3) and rises to
                // 1 at the end.
                alpha = 1f - (value - 1) * 2
            }
            giftView?.apply {
                // The offset is -1.3*width*(value-1) plus 5 dp. For a 340 dp block the banner
                // starts about 133 dp to the left (0.39*340 = 132.6), less the 5 dp, and settles
                // at 5 dp.
                translationX = -(1.3f * width * (value - 1)) + padding
            }
        }
        giftViewAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                SLog.info(VrGiftAnimiView::class.java.name, "giftViewAnimator =============on start")
                // Makes the whole view visible again, since vanishRunnable sets it to GONE.
                visibility = View.VISIBLE
                // numAnimi runs 400 ms when nothing is waiting or the level is 4 or more, and 120
                // ms when gifts are queued at a lower level.
                if (otherGifts.isEmpty() && myGifts.isEmpty() || level >= 4) {
                    numAnimi?.duration = 400
                } else {
                    numAnimi?.duration = 120
                }

                // The 200 ms delay is set here because updateComboCount resets it to 0 for
                // combo-only replays, and the delay must be restored for every fresh entry.
                numAnimi?.startDelay = 200

                numAnimi?.start()
            }

            override fun onAnimationEnd(animation: Animator) {

            }
        })
        giftViewAnimator?.setTarget(giftView)
        giftViewAnimator?.duration = 350
    }

    /**
     * First light sweep across the banner background: it starts 100 ms in and lasts 500 ms. At
     * level 4 its end schedules the next step.
     */
    private fun initFlashAnimi() {
        flashAnimator = ValueAnimator.ofFloat(0f, 1f)
        flashAnimator?.interpolator = LinearInterpolator()
        flashAnimator?.addUpdateListener { animation ->
            val value = animation.animatedValue.toString().toFloat()
            giftBlockBg?.apply {
                // Moves flash from the left edge (value 0) to the right edge (value 1) of
                // giftBlockBg.
                flash?.translationX = value * giftBlockBg?.width?.toFloat()!!
            }
        }
        flashAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                flash?.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                flash?.visibility = View.GONE
                // Only level 4 acts here. Level 5 waits for flashAnimator3, which ends later, and
                // levels 1 to 3 are handled when numAnimi ends.
                if (level == 4) {
                    if (otherGifts.isEmpty() && myGifts.isEmpty()) {
                        SLog.info(VrGiftAnimiView::class.java.name, "disappear view====4444")
                        // Hides after 1200 ms if nothing is queued; vanishRunnable checks the
                        // queues again when it runs.
                        postDelayed(vanishRunnable, 1200)
                    } else {
                        SLog.info(VrGiftAnimiView::class.java.name, "display next view===flash")
                        post(continueRunnable)
                    }
                }
            }
        })
        flashAnimator?.startDelay = 100
        flashAnimator?.setTarget(flash)
        flashAnimator?.duration = 500
    }

    /**
     * Second forward sweep, starting 300 ms in. Only level 5 starts it, and its end triggers
     * nothing further.
     */
    private fun initFlash2Animi() {
        flashAnimator2 = ValueAnimator.ofFloat(0f, 1f)
        flashAnimator2?.interpolator = LinearInterpolator()
        flashAnimator2?.addUpdateListener { animation ->
            val value = animation.animatedValue.toString().toFloat()
            giftBlockBg?.apply {
                flash2?.translationX = value * width.toFloat()
            }
        }
        flashAnimator2?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                flash2?.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                flash2?.visibility = View.GONE
            }
        })
        flashAnimator2?.startDelay = 300
        flashAnimator2?.setTarget(flash2)
        flashAnimator2?.duration = 500
    }

    /**
     * Backward sweep. The offset runs from the full width of giftBlockBg down to 0, starting 500
     * ms in and lasting 600 ms, so it ends at 1100 ms, after the other two sweeps (600 and 800
     * ms).
     */
    private fun initFlash3Animi() {
        flashAnimator3 = ValueAnimator.ofFloat(0f, 1f)
        flashAnimator3?.interpolator = LinearInterpolator()
        flashAnimator3?.addUpdateListener { animation ->
            val value = animation.animatedValue.toString().toFloat()
            giftBlockBg?.apply {
                flash3?.translationX = width.toFloat() - (width.toFloat() * value)
            }
        }
        flashAnimator3?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                flash3?.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                flash3?.visibility = View.GONE
                // At level 5 this is the last animator to finish, so it schedules the next gift or
                // a 1500 ms vanish.
                if (level == 5) {
                    if (otherGifts.isEmpty() && myGifts.isEmpty()) {
                        SLog.info(VrGiftAnimiView::class.java.name, "disappear view====555")
                        postDelayed(vanishRunnable, 1500)
                    } else {
                        SLog.info(VrGiftAnimiView::class.java.name, "display next view===flash3")
                        post(continueRunnable)
                    }
                }
            }
        })
        flashAnimator3?.startDelay = 500
        flashAnimator3?.setTarget(flash3)
        flashAnimator3?.duration = 600
    }

    /**
     * Scales multiply from 1.44 to 1 while fading it in from zero alpha over 300 ms; its listener
     * methods are empty.
     */
    private fun initMultiplyAnimi() {
        val propertyXSize = PropertyValuesHolder.ofFloat("scaleX", 1.44f, 1f)
        val propertyYSize = PropertyValuesHolder.ofFloat("scaleY", 1.44f, 1f)
        val propertyAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        multiAnimi = ObjectAnimator.ofPropertyValuesHolder(multiply, propertyXSize, propertyYSize, propertyAlpha)
        multiAnimi?.interpolator = LinearInterpolator()
        multiAnimi?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        multiAnimi?.duration = 300
    }

    /**
     * Builds the combo number pop and the two runnables that chain gifts. onAttachedToWindow calls
     * this again when continueRunnable is null, which replaces numAnimi with a new animator.
     */
    private fun initNumAnimi() {
        // The value goes 1, then -0.1, then 0. Scale 1+1.5*value gives 2.5x, then 0.85x, then 1x.
        // Alpha 1-value goes from 0 up to 1.1 and back to 1, so the number shrinks in, overshoots
        // slightly and settles.
        numAnimi = ValueAnimator.ofFloat(1f, -0.1f, 0f)
        numAnimi?.interpolator = LinearInterpolator()
        numAnimi?.addUpdateListener { animation ->
            val value = animation.animatedValue.toString().toFloat()
            numGift?.scaleX = 1 + 1.5f * value
            numGift?.scaleY = 1 + 1.5f * value
            numGift?.alpha = 1 - value
        }
        numAnimi?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Levels up to 3 end here. When nothing is queued the banner vanishes after 800 ms
                // (levels 1 and 2) or 1000 ms (level 3); otherwise the next gift plays at once.
                if (level <= 3) {
                    if (otherGifts.isEmpty() && myGifts.isEmpty()) {
                        SLog.info(VrGiftAnimiView::class.java.name, "disappear view====3333")
                        if (level <= 2) {
                            postDelayed(vanishRunnable, 800)
                        } else {
                            postDelayed(vanishRunnable, 1000)
                        }
                    } else {
                        SLog.info(VrGiftAnimiView::class.java.name, "display next view===num")
                        post(continueRunnable)
                    }
                }
            }

            override fun onAnimationStart(animation: Animator) {
                // The offset depends on the digit count and is set on every start, because
                // comboHits can change between runs.
                val translationX = calcNumOffset(comboHits)
                numGift?.translationX = translationX

                numGift?.visibility = View.VISIBLE

                // The burst plays with each number pop.
                blast?.startAnimation()
            }
        })
        numAnimi?.duration = 400
        numAnimi?.setTarget(numGift)

        if (continueRunnable == null) {
            continueRunnable = Runnable {
                SLog.info(VrGiftAnimiView::class.java.name, "continue playing view====")

                // The pause before a new entry equals the vanish delay of the level still on
                // screen.
                val nextPlayTime = when (level) {
                    1, 2 -> 800
                    3 -> 1000
                    4 -> 1200
                    else -> 1500
                }

                // The current user's gifts always go first, and pollLast takes the oldest because
                // addGift inserts at the head. With both deques empty nothing happens.
                val comboInfo = if (!myGifts.isEmpty()) {
                    SLog.info(VrGiftAnimiView::class.java.name, "playing my gift comboInfo==== ")
                    myGifts.pollLast()
                } else if (!otherGifts.isEmpty()) {
                    SLog.info(VrGiftAnimiView::class.java.name, "playing another gift comboInfo==== ")
                    otherGifts.pollLast()
                } else {
                    null
                }

                comboInfo?.apply {
                    val config = Transfer.getImpl(IGiftProvider::class.java).getGiftConfig(giftId.toLong())
                    val hits = num
                    val pricing = config?.pricingList
                    val levels = config?.desc?.giftRanks
                    // Keeps the current level when the config or its pricing is missing or empty.
                    // Otherwise it starts at 1 and is raised by the rank search below.
                    var newLevel = if (pricing == null || pricing.isEmpty()) level else 1
                    if (pricing != null && pricing.isNotEmpty() && levels != null && levels.isNotEmpty()) {
                        // The total is the count times the first price. Ranks are checked in list
                        // order, and the first whose value exceeds the total gives the level; if
                        // none does, the level is 5. For example, with ranks valued 100, 500 and
                        // 2000 at levels 1, 2 and 3, ten gifts at 30 give a total of 300, which is
                        // first below 500, so the level is 2; a total of 2500 gives 5.
                        val totalCount = hits * pricing[0].currencyAmount
                        newLevel = 5
                        run outside@ {
                            levels.forEach {
                                if (totalCount < it.value) {
                                    newLevel = it.level
                                    return@outside
                                }
                            }
                        }
                    }
                    // level changes here, before the comparison, so preLevel still holds the
                    // on-screen level.
                    level = newLevel

                    SLog.info(VrGiftAnimiView::class.java.name, "now id==" + this@VrGiftAnimiView.fromUid + " fromid==" + fromUid)
                    SLog.info(VrGiftAnimiView::class.java.name, "pregift==" + lastGiftId + " new id==" + giftId)
                    SLog.info(VrGiftAnimiView::class.java.name, "pre level==" + preLevel + " new level==" + level)

                    // Any change of gift, sender or level means a full new entry; otherwise only
                    // the combo number is replayed on the banner already shown.
                    if (lastGiftId != giftId.toLong() || this@VrGiftAnimiView.fromUid != fromUid || preLevel != level) {
                        SLog.info(VrGiftAnimiView::class.java.name, "play another view comboInfo==== ")
                        // Set before the delay, so addGift queues during the pause instead of
                        // starting a second entry.
                        entryPending = true
                        postDelayed({
                            SLog.info(VrGiftAnimiView::class.java.name, "start another view comboInfo==== ")
                            entryPending = false
                            if (blast?.isAnimating == true) {
                                blast?.stopAnimation()
                            }
                            // The delayed block captures config and the gift. It records them as
                            // the on-screen banner only after calling initEntireAnimi.
                            initEntireAnimi(config, this)
                            lastGiftId = giftId.toLong()
                            this@VrGiftAnimiView.fromUid = fromUid
                            preLevel = level
                        }, nextPlayTime.toLong())
                    } else {
                        // this.comboInfo is the gift's own combo data; without it the count shown
                        // is 1. preLevel needs no update here because the levels already match.
                        this.comboInfo?.let {
                            SLog.info(VrGiftAnimiView::class.java.name, "continue playing view comboInfo is not null====" + myGifts.isEmpty() + " num==" + it.comboHits)
                            lastGiftId = giftId.toLong()
                            this@VrGiftAnimiView.fromUid = fromUid
                            updateComboCount(it.comboHits)
                        } ?: updateComboCount(1)
                    }
                }
            }
        }

        // Built once; unlike continueRunnable it is not set to null on detach.
        if (vanishRunnable == null) {
            vanishRunnable = Runnable {
                SLog.info(VrGiftAnimiView::class.java.name, "vanishView===" + (otherGifts.isEmpty() && myGifts.isEmpty())
                        + "++" + (flashAnimator == null || !flashAnimator!!.isRunning) + " ++ " + (flashAnimator3 == null || !flashAnimator3!!.isRunning))
                // Hides only when both deques are empty and neither flashAnimator nor
                // flashAnimator3 is running, since a level 4 or 5 sweep ends with its own
                // scheduling. In every other case the next gift is played.
                if ((otherGifts.isEmpty() && myGifts.isEmpty()) &&
                        (flashAnimator == null || !flashAnimator!!.isRunning) &&
                        (flashAnimator3 == null || !flashAnimator3!!.isRunning)) {
                    numGift?.visibility = View.GONE
                    visibility = View.GONE
                } else {
                    SLog.info(VrGiftAnimiView::class.java.name, "display next view===vanish")
                    post(continueRunnable)
                }
            }
        }
    }

    /**
     * Shifts the number right by digit count: 10 dp for two digits, 5 dp for three and 0 for four.
     * One digit, or five or more, also gives 0.
     */
    private fun calcNumOffset(comboHits: Int): Float {
        var translationX = 0f

        if (comboHits in 10..99) {
            translationX = DimensionUtil.dipToPx(10f).toFloat()
        } else if (comboHits in 100..999) {
            translationX = DimensionUtil.dipToPx(5f).toFloat()
        } else if (comboHits in 1000..9999) {
            translationX = DimensionUtil.dipToPx(0f).toFloat()
        }

        return translationX
    }

    /**
     * Widens the number, background, block and burst margin as the combo count gets longer. Counts
     * 10 to 19 and 20 to 99 differ only in the blast left margin (17 vs 25 dp). The else branch
     * covers counts below 10 and from 10000 up. The layoutParams changes take effect through the
     * requestLayout calls at the end.
     */
    private fun adjustLayoutForNum(comboHits: Int) {
        if (comboHits in 10..19) {
            numGift?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            numGift?.setPadding(DimensionUtil.dipToPx(25f), 0, DimensionUtil.dipToPx(25f), 0)
            giftBlockBg?.layoutParams?.width = DimensionUtil.dipToPx(340f)
            giftView?.layoutParams?.width = DimensionUtil.dipToPx(360f)
            (blast?.layoutParams as? RelativeLayout.LayoutParams)?.leftMargin = DimensionUtil.dipToPx(17f)
        } else if (comboHits in 20..99) {
            numGift?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            numGift?.setPadding(DimensionUtil.dipToPx(25f), 0, DimensionUtil.dipToPx(25f), 0)
            giftBlockBg?.layoutParams?.width = DimensionUtil.dipToPx(340f)
            giftView?.layoutParams?.width = DimensionUtil.dipToPx(360f)
            (blast?.layoutParams as? RelativeLayout.LayoutParams)?.leftMargin = DimensionUtil.dipToPx(25f)
        } else if (comboHits in 100..999) {
            numGift?.setPadding(DimensionUtil.dipToPx(25f), 0, DimensionUtil.dipToPx(25f), 0)
            giftBlockBg?.layoutParams?.width = DimensionUtil.dipToPx(350f)
            giftView?.layoutParams?.width = DimensionUtil.dipToPx(380f)
            (blast?.layoutParams as? RelativeLayout.LayoutParams)?.leftMargin = DimensionUtil.dipToPx(35f)
        } else if (comboHits in 1000..9999) {
            numGift?.setPadding(DimensionUtil.dipToPx(25f), 0, DimensionUtil.dipToPx(25f), 0)
            giftBlockBg?.layoutParams?.width = DimensionUtil.dipToPx(350f)
            giftView?.layoutParams?.width = DimensionUtil.dipToPx(400f)
            (blast?.layoutParams as? RelativeLayout.LayoutParams)?.leftMargin = DimensionUtil.dipToPx(50f)
        } else {
            numGift?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            numGift?.setPadding(DimensionUtil.dipToPx(10f), 0, 0, 0)
            giftBlockBg?.layoutParams?.width = DimensionUtil.dipToPx(320f)
            giftView?.layoutParams?.width = DimensionUtil.dipToPx(340f)
            (blast?.layoutParams as? RelativeLayout.LayoutParams)?.leftMargin = DimensionUtil.dipToPx(15f)
        }

        // The spread effect is started only at level 5, so only then does its width follow the
        // block width for the same count.
        if (level == 5) {
            if (comboHits in 10..99) {
                giftBGSpread?.layoutParams?.width = DimensionUtil.dipToPx(360f)
            } else if (comboHits in 100..999) {
                giftBGSpread?.layoutParams?.width = DimensionUtil.dipToPx(380f)
            } else if (comboHits in 1000..9999) {
                giftBGSpread?.layoutParams?.width = DimensionUtil.dipToPx(400f)
            } else {
                giftBGSpread?.layoutParams?.width = DimensionUtil.dipToPx(340f)
            }

            giftBGSpread?.requestLayout()
        }

        blast?.requestLayout()
        numGift?.requestLayout()
        numGift?.invalidate()
        giftView?.requestLayout()
        giftView?.invalidate()
        giftBlockBg?.requestLayout()
        giftBlockBg?.invalidate()
    }

    /**
     * Replays the number pop for another combo on the banner already shown. It restarts the level
     * 4 or 5 sweeps and the spread, so their end handlers schedule the next step again.
     */
    private fun updateComboCount(hits: Int) {
        comboHits = hits
        // A count of 0 keeps the previous text, though comboHits and the layout still follow the
        // 0.
        if (hits != 0) {
            numGift?.text = hits.toString()
        }

        adjustLayoutForNum(hits)

        if (level == 4) {
            flashAnimator?.start()
        } else if (level == 5) {
            flashAnimator?.start()
            flashAnimator2?.start()
            flashAnimator3?.start()
            giftBGSpread?.startAnimation()
        }

        if (otherGifts.isEmpty() && myGifts.isEmpty() || level >= 4) {
            numAnimi?.duration = 400
        } else {
            numAnimi?.duration = 120
        }

        // No delay here, because the banner is already in place; fresh entries get 200 ms in the
        // slide-in start handler.
        numAnimi?.startDelay = 0

        numAnimi?.start()
    }

    /**
     * Starts a new banner for one gift, and does nothing when the config is null. The static image
     * is fetched on an io thread. All view work is then posted back in a fixed order: level first
     * (it sets the background, hearts and burst drawable), then names and count, then the level
     * sweeps, and last the slide-in, whose start triggers the number pop.
     */
    private fun initEntireAnimi(giftInfo: GiftInfo?, comboInfo: ReceiveGift) {
        giftInfo?.apply {
            entryPending = true
            Schedulers.io().scheduleDirect(Runnable {
                val drawable = Images.with(fragment).asDrawable().load(desc.staticUrl).getDrawable()
                this@VrGiftAnimiView.post {
                    decideGiftLevel(this, comboInfo)
                    // When the fetch returns null, giftIcon keeps its previous image; every other
                    // step runs the same.
                    if (drawable != null) {

                        bindGiftViews(comboInfo)
                        giftIcon?.setImageDrawable(drawable)
                        startAnimiByGiftLevel(level)
                        // Cancels a slide-in that is still running, so start begins again from the
                        // first frame.
                        if (giftViewAnimator?.isRunning == true) {
                            giftViewAnimator?.cancel()
                        }
                        giftViewAnimator?.start()
                    } else {
                        bindGiftViews(comboInfo)
                        startAnimiByGiftLevel(level)
                        if (giftViewAnimator?.isRunning == true) {
                            giftViewAnimator?.cancel()
                        }
                        giftViewAnimator?.start()
                    }
                    // Cleared only after the slide-in has started, so addGift sees a started
                    // animator in place of the flag.
                    entryPending = false
                    SLog.info(VrGiftAnimiView::class.java.name, "initEntireAnimi = hits=" + comboInfo.comboInfo?.comboHits + " level==" + level)
                }
            })
        }
    }

    /**
     * Entry point for each received gift. lastGiftId is seeded with the first gift's id, so the
     * first comparison in continueRunnable has a value.
     */
    fun addGift(comboInfo: ReceiveGift) {
        if (lastGiftId == 0L) {
            lastGiftId = comboInfo.giftId.toLong()
        }

        // A gift plays at once only when both queues are empty, no entry is pending and the entry,
        // number, first and third flash animators have not started. Anything else is queued, and
        // the chain of animator end handlers picks it up.
        if ((otherGifts.isEmpty() && myGifts.isEmpty()) && !entryPending &&
                (giftViewAnimator?.isStarted != true)
                    && (numAnimi?.isStarted != true)
                        && (flashAnimator?.isStarted != true) && (flashAnimator3?.isStarted != true)) {

            SLog.info(VrGiftAnimiView::class.java.name, "playing first====, giftViewAnimator isStarted: " + giftViewAnimator?.isStarted + ", numAnimi isStarted: " + numAnimi?.isStarted + ", flashanimator isStarted: " + flashAnimator?.isStarted)

            // Removes any pending hide, so it cannot fire over the new banner.
            removeCallbacks(vanishRunnable)

            lastGiftId = comboInfo.giftId.toLong()
            fromUid = comboInfo.fromUid
            val config = Transfer.getImpl(IGiftProvider::class.java).getGiftConfig(comboInfo.giftId.toLong())
            // preLevel takes the old level; decideGiftLevel sets the new level later, after the
            // image fetch.
            preLevel = level
            initEntireAnimi(config, comboInfo)
        } else {
            // Queued gifts go to myGifts when sent by the current user and to otherGifts
            // otherwise; both are inserted at the head.
            if (comboInfo.fromUid == myUid) {
                SLog.info(VrGiftAnimiView::class.java.name, "play add my queue==")
                myGifts.addFirst(comboInfo)
            } else {
                SLog.info(VrGiftAnimiView::class.java.name, "play add other queue==")
                otherGifts.addFirst(comboInfo)
            }
        }
    }

    /**
     * Starts the sweeps for a level. Level 3 starts only flash with flash1, level 4 flash with
     * flash2, and level 5 all three sweeps plus the spread 100 ms later; levels 1 and 2 start
     * none. Level 3 still ends through numAnimi, because the flashAnimator end handler acts only
     * at level 4.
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

        SLog.info(VrGiftAnimiView::class.java.name, "startAnimiByGiftLevel===" + level)
    }

    /**
     * Derives the level from the total price and applies its look. When there is no pricing the
     * method returns before touching any view, so the previous background, hearts and level stay.
     */
    private fun decideGiftLevel(giftInfo: GiftInfo?, comboInfo: ReceiveGift) {
        if (giftInfo?.pricingList == null) {
            return
        }

        if (giftInfo?.pricingList.size == 0) {
            return
        }

        val hits = comboInfo.num
        val price = giftInfo.pricingList[0].currencyAmount
        val totalCount = hits * price
        val levels = giftInfo.desc.giftRanks
        var newLevel = 1

        // Same rank rule as continueRunnable: the first rank above the total wins, the level is 5
        // when the total reaches every rank, and 1 when there are no ranks.
        if (levels != null && levels.isNotEmpty()) {
            newLevel = 5
            run outside@ {
                levels.forEach {
                    if (totalCount < it.value) {
                        newLevel = it.level
                        return@outside
                    }
                }
            }
        }

        // The hearts are reset first, so only the one for the new level is left visible.
        heart1?.visibility = View.GONE
        heart2?.visibility = View.GONE
        heart3?.visibility = View.GONE
        heart4?.visibility = View.GONE

        // Levels 1 to 4 use the normal burst; 5 and any other value use the high-class burst and
        // the top background.
        when (newLevel) {
            1 -> {
                giftBlockBg?.setBackgroundResource(R.drawable.room_gift_bg_lv_0)
                blast?.setImageDrawable(blastDrawable)
            }
            2 -> {
                giftBlockBg?.setBackgroundResource(R.drawable.room_gift_bg_lv_1)
                heart1?.visibility = View.VISIBLE
                blast?.setImageDrawable(blastDrawable)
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
                giftBlockBg?.setBackgroundResource(R.drawable.room_gift_bg_lv_4)
                blast?.setImageDrawable(blastHighClass)
                heart4?.visibility = View.VISIBLE
            }
        }

        level = newLevel
        SLog.info(VrGiftAnimiView::class.java.name, "decideGiftLevel===" + level)
    }

    /**
     * Fills the banner text and images from one gift. Only counts of 1, 10, 30, 66, 188, 520 and
     * 1314 set a count tag image.
     */
    private fun bindGiftViews(comboInfo: ReceiveGift) {
        when (comboInfo.num) {
            1 -> {
                giftNum?.visibility = View.VISIBLE
                giftNum?.setImageResource(R.drawable.num_tag_1)
            }
            10 -> {
                giftNum?.visibility = View.VISIBLE
                giftNum?.setImageResource(R.drawable.num_tag_10)
            }
            30 -> {
                giftNum?.visibility = View.VISIBLE
                giftNum?.setImageResource(R.drawable.num_tag_30)
            }
            66 -> {
                giftNum?.visibility = View.VISIBLE
                giftNum?.setImageResource(R.drawable.num_tag_66)
            }
            188 -> {
                giftNum?.visibility = View.VISIBLE
                giftNum?.setImageResource(R.drawable.num_tag_188)
            }
            520 -> {
                giftNum?.visibility = View.VISIBLE
                giftNum?.setImageResource(R.drawable.num_tag_520)
            }
            1314 -> {
                giftNum?.visibility = View.VISIBLE
                giftNum?.setImageResource(R.drawable.num_tag_1314)
            }
        }

        // Without combo data the number reads 1, but comboHits and the layout keep their previous
        // values.
        if (comboInfo.comboInfo != null) {
            comboHits = comboInfo.comboInfo.comboHits
            numGift?.text = comboInfo.comboInfo.comboHits.toString()
            adjustLayoutForNum(comboInfo.comboInfo.comboHits)
        } else {
            numGift?.text = "1"
        }

        if (!TextUtils.isEmpty(comboInfo.toName)) {
            val ssb = SpannableStringBuilder()
            val span = ForegroundColorSpan(Color.parseColor("#fff100"))
            ssb.append("送" + comboInfo.toName)
            // Colours only the receiver name. For a three-letter name the text is 送 followed by
            // the name, and the span covers indices 1 to 4, which skips the leading character.
            ssb.setSpan(span, 1, comboInfo.toName.length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            giftReceiver?.text = ssb
        } else {
            giftReceiver?.text = "送"
        }

        giftSend?.text = comboInfo.fromName

        // User info is read as current values. When one is missing, load gets a null portrait and
        // portraitPlaceholder gets false.
        val fromInfo = Transfer.getImpl(IPersonal::class.java).getUserInfo(comboInfo.fromUid).value
        val toInfo = Transfer.getImpl(IPersonal::class.java).getUserInfo(comboInfo.toUid).value

        Images.with(fragment)
                .load(fromInfo?.portrait)
                .portraitPlaceholder(fromInfo?.sex == TSex.EMale)
                .into(giftSendIcon)

        Images.with(fragment)
                .load(toInfo?.portrait)
                .portraitPlaceholder(toInfo?.sex == TSex.EMale)
                .into(giftReceiveIcon)

        SLog.info(VrGiftAnimiView::class.java.name, "readyForPlayGiftAnimi===" + comboInfo.comboInfo?.comboHits)
    }

    /**
     * Rebuilds numAnimi and continueRunnable after a detach, since onDetachedFromWindow sets
     * continueRunnable to null.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Transfer.subscribe(this)
        if (continueRunnable == null) {
            initNumAnimi()
        }
    }

    /**
     * Drops all queued gifts and stops the running effects. continueRunnable is unposted and set
     * to null, so the chain stops until the view is attached again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Transfer.unsubscribe(this)
        otherGifts.clear()
        myGifts.clear()
        giftViewAnimator?.cancel()
        flashAnimator?.cancel()
        giftViewAnimator?.cancel()
        blast?.stopAnimation()
        removeCallbacks(continueRunnable)
        continueRunnable = null
    }

    /**
     * Parses three bundled SVGA files: the two burst drawables that decideGiftLevel chooses
     * between, and the spread drawable, which is set on giftBGSpread as soon as it parses. Each
     * field stays null until its parse completes, and parse errors are ignored.
     */
    private fun loadBlastAnimations() {
        val parser = SVGAParser(context.applicationContext)
        parser.parse(context.applicationContext.resources.openRawResource(R.raw.num_blast_1), "", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                blastDrawable = SVGADrawable(videoItem)
            }

            override fun onError() {

            }

        }, true)

        parser.parse(context.applicationContext.resources.openRawResource(R.raw.num_blast_2), "", object : SVGAParser.ParseCompletion {

            override fun onError() {
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                blastHighClass = SVGADrawable(videoItem)
            }
        }, true)

        parser.parse(context.applicationContext.resources.openRawResource(R.raw.spread_bg), "", object : SVGAParser.ParseCompletion {

            override fun onError() {
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                spreadDrawable = SVGADrawable(videoItem)
                giftBGSpread?.setImageDrawable(spreadDrawable)
            }
        }, true)
    }

}
