/*
 * Plays gift "flying" animations: each play inflates or reuses a gift icon view, wraps it in an
 * AnimationHolder, and drives the holder's x, y and scale fields with ObjectAnimators grouped in
 * one AnimatorSet. Each animator update calls invalidate(), and dispatchDraw paints every holder's
 * view at its animated position and scale, then the star SVGA layer on top. A
 * MyAnimatorListenerAdapter for each holder, attached to the set, shows the view on start and
 * removes, caches and forgets it on end. The outer OnAnimationListener hears about the start and
 * about the end, which comes once no holders remain.
 */
package com.duowan.makefriends.xunhuan.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.support.v4.app.Fragment
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.gift.IXhRoomGift
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.io.Serializable

class XhGiftFlyingAnimationView : FrameLayout, ValueAnimator.AnimatorUpdateListener {

    /**
     * Full-size star effect layer, loaded once in initView and played only from
     * playComplexAnimation.
     */
    private var svgaImageView: SVGAImageView? = null
    private var svgaDrawable: SVGADrawable? = null
    private var baseFragment: Fragment? = null
    private val holders = mutableListOf<AnimationHolder>()
    private val recycledViews = mutableListOf<View>()
    private var listener: OnAnimationListener? = null
    /**
     * Set true when a set starts and false once the last holder has finished.
     */
    private var animating: Boolean = false
    private val animators = ArrayList<Animator>()
    /**
     * Live list of the AnimatorSets currently playing; each set is removed from it when it ends.
     */
    val mAnimators: ArrayList<Animator>
        get() = animators

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    /**
     * The fragment is read by createHolder as the image-loading scope, so set it before any play
     * call.
     */
    fun setBaseFragmen(baseFragmen: Fragment){
        this.baseFragment = baseFragmen
    }

    private fun initView() {
        val mParser = SVGAParser(context.applicationContext)
        svgaImageView = SVGAImageView(context)
        // With one loop, Forward fill and no clearing, the star effect stays on its last frame
        // after playing.
        svgaImageView?.setClearsAfterStop(false)
        svgaImageView?.loops = LOOP_COUNT
        svgaImageView?.setFillMode(SVGAImageView.FillMode.Forward)
        // The drawable is assigned only in onComplete, so the star view has no image until parsing
        // finishes.
        mParser.parse(context.applicationContext.resources.openRawResource(R.raw.all_gift_star), context.resources.getResourceEntryName(R.raw.all_gift_star), object : SVGAParser.ParseCompletion {
            override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                svgaVideoEntity.antiAlias = true
                svgaDrawable = SVGADrawable(svgaVideoEntity)
                svgaImageView?.setImageDrawable(svgaDrawable)
            }

            // On a parse error the star view simply keeps no drawable.
            override fun onError() {
            }
        }, true)
        addView(svgaImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Cached views and holders are dropped so the view starts empty if it is attached again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recycledViews.clear()
        holders.clear()
    }

    /**
     * super.dispatchDraw is not called, so children are painted only here, each through its
     * holder's animated translation and scale rather than its layout position.
     */
    override fun dispatchDraw(canvas: Canvas) {
        for (holder in holders) {
            canvas.save()
            canvas.translate(holder.x.toFloat(), holder.y.toFloat())
            // The pivot is the view's centre, so scaling grows or shrinks the icon around its
            // middle; before layout the size is 0 and the pivot falls back to the holder origin.
            canvas.scale(holder.scaleX, holder.scaleY, holder.view?.width?.div(2f) ?: 0f, holder.view?.height?.div(2f) ?: 0f)
            holder.view?.draw(canvas)
            canvas.restore()
        }
        // Drawn after the holders, so the star effect always covers the gift icons.
        if (svgaImageView != null) {
            canvas.save()
            canvas.translate(svgaImageView?.x ?: 0f, svgaImageView?.y ?: 0f)
            svgaImageView?.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Holder fields are plain properties, not View properties, so every animator frame must force
     * a redraw to show them.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        invalidate()
    }

    /**
     * ObjectAnimator finds setX, setY, setScaleX and setScaleY on this class by name through
     * reflection, so those property names must stay as they are.
     */
    @DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
    inner class AnimationHolder : Serializable {
        var view: View? = null
        var x: Int = 0
        var y: Int = 0
        /**
         * Scale defaults to 0, so a holder draws at zero size until an animator writes to it.
         */
        var scaleX: Float = 0.toFloat()
        var scaleY: Float = 0.toFloat()
        var index: Int = 0
    }

    /**
     * Scales the icon in at the start point, flies one copy to each end point at once, then scales
     * the first copy out. endXList must not be empty and endYList must be at least as long,
     * because index 0 and endYList[i] are read directly.
     */
    fun playSimpleAnimation(giftId: Long, url: Any, startX: Int, startY: Int, endXList: List<Int>, endYList: List<Int>, endScale: Float, duration: Long) {
        val holder = createHolder(giftId, url)
        val scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, endScale)
        val scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1f, endScale)
        // x and y are animated from start to start, which holds the icon still while it scales in.
        val startXHolder = PropertyValuesHolder.ofInt("x", startX, startX)
        val startYHolder = PropertyValuesHolder.ofInt("y", startY, startY)
        val scaleInAnimator = ObjectAnimator.ofPropertyValuesHolder(holder, scaleXHolder, scaleYHolder, startXHolder, startYHolder)
        // Example: duration 1000 gives a 200 ms scale-in, a 160 ms delay before the moves and
        // before the scale-out, and 1000 ms moves.
        val firstFrameDuration = (duration * 0.2f).toLong()
        scaleInAnimator.duration = firstFrameDuration
        scaleInAnimator.addUpdateListener(this)

        val scaleInOutAnimatorSet = AnimatorSet()
        // The set is tracked before it starts so callers can reach it through mAnimators.
        animators.add(scaleInOutAnimatorSet)
        scaleInOutAnimatorSet.addListener(MyAnimatorListenerAdapter(holder))
        val objectsAnimatorSet = ArrayList<Animator>(endXList.size)

        // Each end point gets its own animator; all of them start from startX and startY.
        for (i in endXList.indices) {
            val endX = endXList[i]
            val endY = endYList[i]
            val endXPropertyValueHolder = PropertyValuesHolder.ofInt("x", startX, endX)
            val endYPropertyValueHolder = PropertyValuesHolder.ofInt("y", startY, endY)
            var objectAnimator: ObjectAnimator
            if (i == 0) {
                objectAnimator = ObjectAnimator.ofPropertyValuesHolder(holder, endXPropertyValueHolder, endYPropertyValueHolder)
            } else {
                // Extra copies are created with giftId 0, so they show no title, and they fly at a
                // constant endScale.
                val simpleHolder = createHolder(0, url)
                // Each copy's listener sits on the shared set, so every copy appears and is
                // removed together with the whole set.
                scaleInOutAnimatorSet.addListener(MyAnimatorListenerAdapter(simpleHolder))
                objectAnimator = ObjectAnimator.ofPropertyValuesHolder(simpleHolder, endXPropertyValueHolder, endYPropertyValueHolder,
                        PropertyValuesHolder.ofFloat("scaleX", endScale, endScale), PropertyValuesHolder.ofFloat("scaleY", endScale, endScale))
            }

            objectAnimator.duration = duration
            objectAnimator.startDelay = (firstFrameDuration * 0.8f).toInt().toLong()
            objectAnimator.addUpdateListener(this)
            objectsAnimatorSet.add(objectAnimator)
        }

        // Only the first holder shrinks to 0; the copies keep endScale until the set ends and they
        // are removed.
        val scaleOutAnimator = ObjectAnimator.ofPropertyValuesHolder(holder, PropertyValuesHolder.ofFloat("scaleX", endScale, 0f), PropertyValuesHolder.ofFloat("scaleY", endScale, 0f))
        scaleOutAnimator.duration = firstFrameDuration
        scaleOutAnimator.startDelay = (firstFrameDuration * 0.8f).toInt().toLong()
        scaleOutAnimator.addUpdateListener(this)

        // Order: scale-in, then every move together, then scale-out after the first move; the
        // other moves run alongside it.
        scaleInOutAnimatorSet.play(scaleInAnimator).before(objectsAnimatorSet[0])
        val scaleOutBuilder = scaleInOutAnimatorSet.play(objectsAnimatorSet[0])
        for (i in 1 until objectsAnimatorSet.size) {
            scaleOutBuilder.with(objectsAnimatorSet[i])
        }
        scaleInOutAnimatorSet.play(objectsAnimatorSet[0]).before(scaleOutAnimator)
        scaleInOutAnimatorSet.start()
    }

    /**
     * Builds a gift icon view with its image and optional title, adds it as a child at giftSize
     * square, and registers a new holder for it.
     */
    private fun createHolder(giftId: Long, url: Any): AnimationHolder {
        val giftSize = resources.getDimensionPixelSize(R.dimen.room_animator_gift_size)
        val animView: View?
        if (recycledViews.isEmpty() || indexOfChild(recycledViews[0]) != -1) {
            SLog.info(TAG, "startGiftAnimation  getView from new View ")
            animView = View.inflate(context, R.layout.layout_gift_anim_send, null)
        } else {
            SLog.info(TAG, "startGiftAnimation  getView from cache ")
            animView = recycledViews[0] as LinearLayout
            recycledViews.removeAt(0)
        }
        val giftIcon = animView?.findViewById<ImageView>(R.id.iv_gift)
        giftIcon?.scaleType = ImageView.ScaleType.FIT_CENTER
        val tvWeekStarTile = animView?.findViewById<TextView>(R.id.tv_weekstar_tile)
        // Only a String or an Int is loaded; any other url type leaves the icon without an image.
        if (url is String) {
            Images.with(baseFragment)
                    .load(url)
                    .into(giftIcon)
        } else if (url is Int) {
            Images.with(baseFragment)
                    .load(url)
                    .into(giftIcon)
        }
        // A non-empty title from the gift module shows the title text; an empty one hides it with
        // GONE.
        val giftName = Transfer.getImpl(IXhRoomGift::class.java).giftTitleName(giftId)
        if(!FP.isEmpty(giftName)) {
            tvWeekStarTile?.text = giftName
            tvWeekStarTile?.visibility = View.VISIBLE
        }else{
            tvWeekStarTile?.visibility = View.GONE
        }
        // Adding the view gives it a measured size, which dispatchDraw uses as the scale pivot.
        addView(animView, LayoutParams(giftSize, giftSize))

        val holder = AnimationHolder()
        holder.view = animView
        // index records the holder's position at creation time; removals later do not renumber it.
        holder.index = holders.size
        holders.add(holder)
        return holder
    }

    /**
     * 复杂动画
     * @param url 图片地址(String)或资源id(Int)
     * @param startX 起点X
     * @param startY 起点Y
     * @param endX 终点X
     * @param endY 终点Y
     * @param slideEndXList 在终点晃动的目标X列表
     * @param slideEndYList 在终点晃动的目标Y列表
     * @param peakScale 入场放大到的最大比例
     * @param endScale 到达终点时的比例
     * @param moveDuration 入场移动时间
     * @param zoomDuration 晃动时间
     * @param keepDuration 未使用
     */
    fun playComplexAnimation(giftId:Long, url: Any, startX: Int, startY: Int,
                             endX: Int, endY: Int, slideEndXList: List<Int>, slideEndYList: List<Int>,
                             peakScale: Float, endScale: Float, moveDuration: Long, zoomDuration: Long, keepDuration:Long) {
        // Same list preconditions as playSimpleAnimation apply to slideEndXList and slideEndYList;
        // keepDuration is never read.
        val holder = createHolder(giftId, url)
        val startScaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0f, peakScale)
        val startScaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0f, peakScale)
        val startXHolder = PropertyValuesHolder.ofInt("x", startX, startX)
        val startYHolder = PropertyValuesHolder.ofInt("y", startY, startY)
        val scaleInOutAnimator = ObjectAnimator.ofPropertyValuesHolder(holder, startScaleXHolder, startScaleYHolder, startXHolder, startYHolder)
        // Example: moveDuration 1000 and peakScale 2 give a 200 ms pop from 0 to 2, then a 160 ms
        // shrink to 1.2, then a 1000 ms flight that starts after a further 160 ms delay.
        val firstFrameDuration = (moveDuration * 0.2f).toLong()
        scaleInOutAnimator.duration = firstFrameDuration
        scaleInOutAnimator.addUpdateListener(this)

        // The same shrink value is used for both axes, so the icon stays square.
        val shrinkScaleXValue = peakScale * 0.6f
        val shrinkScaleXHolder = PropertyValuesHolder.ofFloat("scaleX", peakScale, shrinkScaleXValue)
        val shrinkScaleYHolder = PropertyValuesHolder.ofFloat("scaleY", peakScale, shrinkScaleXValue)
        val shrinkAnimator = ObjectAnimator.ofPropertyValuesHolder(holder, shrinkScaleXHolder, shrinkScaleYHolder)
        val shrinkDuration = (firstFrameDuration * 0.8f).toInt().toLong()
        shrinkAnimator.duration = shrinkDuration
        shrinkAnimator.addUpdateListener(this)

        val startXPropertyValueHolder = PropertyValuesHolder.ofInt("x", startX, endX)
        val startYPropertyValueHolder = PropertyValuesHolder.ofInt("y", startY, endY)
        val startEndScaleXHolder = PropertyValuesHolder.ofFloat("scaleX", shrinkScaleXValue, endScale)
        val startEndScaleYHolder = PropertyValuesHolder.ofFloat("scaleY", shrinkScaleXValue, endScale)
        // The flight moves from start to end while easing the scale from the shrink value to
        // endScale.
        val startToEndAnimator = ObjectAnimator.ofPropertyValuesHolder(holder, startXPropertyValueHolder, startYPropertyValueHolder, startEndScaleXHolder, startEndScaleYHolder)
        startToEndAnimator.duration = moveDuration
        startToEndAnimator.startDelay = shrinkDuration
        startToEndAnimator.interpolator = AccelerateDecelerateInterpolator()
        startToEndAnimator.addUpdateListener(this)

        val scaleInOutAnimatorSet = AnimatorSet()
        animators.add(scaleInOutAnimatorSet)
        scaleInOutAnimatorSet.addListener(MyAnimatorListenerAdapter(holder))

        val slideAnimatorSet = ArrayList<Animator>(slideEndXList.size)

        for (i in slideEndXList.indices) {
            val slideEndX = slideEndXList[i]
            val slideEndY = slideEndYList[i]
            val slideEndXPropertyValueHolder = PropertyValuesHolder.ofInt("x", endX, slideEndX)
            val slideEndYPropertyValueHolder = PropertyValuesHolder.ofInt("y", endY, slideEndY)
            // Each slide grows from endScale to 0.8 of peakScale; with peakScale 2 that is 1.6.
            val scaleLittleXHolder = PropertyValuesHolder.ofFloat("scaleX", endScale, peakScale * 0.8f)
            val scaleLittleYHolder = PropertyValuesHolder.ofFloat("scaleY", endScale, peakScale * 0.8f)

            var slideObjectAnimator: ObjectAnimator
            if (i == 0) {
                slideObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(holder, slideEndXPropertyValueHolder, slideEndYPropertyValueHolder, scaleLittleXHolder, scaleLittleYHolder)
            } else {
                // Extra slide copies start at endX and endY, so they appear to split off from the
                // arrived icon.
                val simpleHolder = createHolder(0, url)
                scaleInOutAnimatorSet.addListener(MyAnimatorListenerAdapter(simpleHolder))
                slideObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(simpleHolder, slideEndXPropertyValueHolder, slideEndYPropertyValueHolder, scaleLittleXHolder, scaleLittleYHolder)
            }

            slideObjectAnimator.duration = zoomDuration
            slideObjectAnimator.interpolator = AccelerateDecelerateInterpolator()
            slideObjectAnimator.addUpdateListener(this)
            slideAnimatorSet.add(slideObjectAnimator)
        }

        val endScaleXStartHolder = PropertyValuesHolder.ofFloat("scaleX", peakScale * 0.8f, peakScale)
        val endScaleYStartHolder = PropertyValuesHolder.ofFloat("scaleY", peakScale * 0.8f, peakScale)
        val endScaleLittleAnimator = ObjectAnimator.ofPropertyValuesHolder(holder, endScaleXStartHolder, endScaleYStartHolder)
        // Example: zoomDuration 500 gives 100; the re-grow to peakScale then lasts 80 ms and the
        // final shrink to 0 lasts 100 ms.
        val endZoomLittleDuration = (zoomDuration * 0.2f).toLong()
        endScaleLittleAnimator.duration = (endZoomLittleDuration * 0.8f).toInt().toLong()
        endScaleLittleAnimator.addUpdateListener(this)

        val endScaleXSmallHolder = PropertyValuesHolder.ofFloat("scaleX", peakScale, 0f)
        val endScaleYSmallHolder = PropertyValuesHolder.ofFloat("scaleY", peakScale, 0f)
        val endScaleSmallAnimator = ObjectAnimator.ofPropertyValuesHolder(holder, endScaleXSmallHolder, endScaleYSmallHolder)
        endScaleSmallAnimator.duration = endZoomLittleDuration
        // The final shrink waits shrinkDuration, which comes from moveDuration, not zoomDuration.
        endScaleSmallAnimator.startDelay = shrinkDuration
        endScaleSmallAnimator.addUpdateListener(this)

        startToEndAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The star effect plays only when the icon splits into more than one slide target.
                if (slideEndXList.size > 1) {
                    svgaImageView?.bringToFront()
                    svgaImageView?.startAnimation()
                }
            }

        })
        // Chain: pop, shrink, flight, all slides together, then re-grow and vanish, both keyed to
        // the last slide's end.
        scaleInOutAnimatorSet.play(scaleInOutAnimator)
                .before(shrinkAnimator)
        scaleInOutAnimatorSet.play(shrinkAnimator)
                .before(startToEndAnimator)
        scaleInOutAnimatorSet.play(startToEndAnimator).before(slideAnimatorSet[0])
        val scaleOutBuilder = scaleInOutAnimatorSet.play(slideAnimatorSet[0])
        for (i in 1 until slideAnimatorSet.size) {
            scaleOutBuilder.with(slideAnimatorSet[i])
        }
        scaleInOutAnimatorSet.play(slideAnimatorSet[slideAnimatorSet.size - 1]).before(endScaleLittleAnimator)
        scaleInOutAnimatorSet.play(endScaleLittleAnimator).before(endScaleSmallAnimator)
        scaleInOutAnimatorSet.start()
    }

    /**
     * Only one outer listener is kept; a new call replaces the previous one.
     */
    fun setOnAnimationListener(mOnAnimationListener: OnAnimationListener) {
        this.listener = mOnAnimationListener
    }

    interface OnAnimationListener {
        fun onAnimationStart()
        fun onAnimationEnd()
    }

    /**
     * Listens to a whole AnimatorSet on behalf of one holder, so its start and end follow the set,
     * not the holder's own animator.
     */
    inner class MyAnimatorListenerAdapter(private val holder: AnimationHolder) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            holder.view?.visibility = View.VISIBLE
            animating = true
            // The outer start is reported only while at most one holder is tracked, which
            // suppresses it for later concurrent plays.
            if (holders.size <= 1) {
                SLog.info(TAG,"onAnimationStart ")
                listener?.onAnimationStart()
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            holder.view?.visibility = View.GONE
            // animation is the set this adapter was added to, so the finished set leaves
            // mAnimators.
            mAnimators.remove(animation)
            holders.remove(holder)
            removeView(holder.view)
            // With MAX_CACHE_SIZE 5 the check allows the cache to reach six views; when it is
            // skipped, the view keeps its reference but is not reused.
            if (recycledViews.size <= MAX_CACHE_SIZE) {
                holder.view?.let { recycledViews.add(it) }
                holder.view = null
            }
            // When the last holder finishes, the outer end is reported and the whole view cache is
            // emptied.
            if (holders.isEmpty()) {
                SLog.info(TAG,"onAnimationEnd ")
                animating = false
                listener?.onAnimationEnd()
                recycledViews.clear()
            }

        }
    }

    companion object {
        private const val TAG = "XhGiftFlyingAnimationView"
        private const val MAX_CACHE_SIZE = 5
        private const val LOOP_COUNT = 1
    }
}
