/*
 * A dialog that plays a staged "pair made" animation for two users: avatars, names and scores, a
 * blurred backdrop and hearts floating up from the center. newInstance packs the two uids and two
 * scores into arguments, and initViews reads them back. initViews also finds the views, builds the
 * animators and registers a one-time layout listener that launches the hearts. initBeforeView
 * fills the two side panels and schedules three delayed stages on the shared main handler, while
 * onViewCreated posts the background blur. Runnables, animators and the blur subscription are held
 * in fields so that onDestroyView can cancel whatever is still pending or running.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.arch.lifecycle.Observer
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.bezier.BezierAnim
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.RandomUtil
import com.duowan.makefriends.framework.util.ViewUtils
import com.duowan.makefriends.framework.util.YYImageUtils
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.voiceroom.common.statics.CpRoomReport
import com.duowan.makefriends.voiceroom.common.statics.VoiceRoomCommonStatics
import com.duowan.makefriends.voiceroom.common.ui.dialog.BaseRoomDialogLike
import com.duowan.makefriends.voiceroom.cproom.ui.viewmodel.CpAnimDialogViewModel
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import com.silencedut.taskscheduler.TaskScheduler
import com.yy.duowan.voiceroom.R

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.text.DecimalFormat

/**
 * Not cancelable by back press; the close button's dismissInternal call is the one dismissal in
 * this class.
 */
class CpAnimDialog : BaseRoomDialogLike() {
    /**
     * Read from the "uid1"/"uid2" arguments; userId1 fills the left panel, and userId2 fills the
     * right panel and is the uid used for reports and the chat button.
     */
    private var userId1: Long = 0
    private var userId2: Long = 0
    /**
     * Scores from the arguments, shown with one decimal under each avatar.
     */
    private var score1: Double = 0.toDouble()
    private var score2: Double = 0.toDouble()

    private var animBgView: ImageView? = null
    private var closeView: ImageView? = null
    private var makeCpTextView: TextView? = null
    private var decorateView: ImageView? = null
    private var leftUserView: View? = null
    private var rightUserView: View? = null
    private var centerHeartView: ImageView? = null
    private var imButton: TextView? = null
    private var leftAvatarView: PersonCircleImageView? = null
    private var leftNameView: TextView? = null
    private var leftHeartView: TextView? = null
    private var rightAvatarView: PersonCircleImageView? = null
    private var rightNameView: TextView? = null
    private var rightHeartView: TextView? = null

    private var leftSlideAnim: ValueAnimator? = null
    private var rightSlideAnim: ValueAnimator? = null

    /**
     * No duration is set for these two, so they run for the ValueAnimator default of 300 ms.
     */
    private var textSlideAnim: ValueAnimator? = null
    private var buttonSlideAnim: ValueAnimator? = null

    private var decorScaleXAnim: ValueAnimator? = null
    private var decorScaleYAnim: ValueAnimator? = null

    private var heartScaleXAnim: ValueAnimator? = null
    private var heartScaleYAnim: ValueAnimator? = null


    /**
     * Kept so onDestroyView can remove them from the main handler if they have not run yet; each
     * is non-null only once its stage has been scheduled.
     */
    private var userShowRunnable: Runnable? = null
    private var textShowRunnable: Runnable? = null
    private var decorShowRunnable: Runnable? = null

    private var viewModel: CpAnimDialogViewModel? = null
    /**
     * The background blur subscription; it is disposed and cleared in onDestroyView.
     */
    private var blurDisposable: Disposable? = null

    private val roomReport: CpRoomReport by lazy {
        VoiceRoomCommonStatics.instance.getCpRoomReport()
    }


    override fun getLayoutId(): Int = R.layout.vr_dialog_cp_anim

    /**
     * Posted from onViewCreated and removed in onDestroyView, so the blur is started only after
     * the view exists and is not started after teardown.
     */
    private val initRunnable = Runnable {
        blurBg()
    }

    override fun initViews(rootView: View?) {
        // Obtained even when rootView is null; the report and chat handlers below skip their work
        // when it is null.
        viewModel = ModelProvider.getModel(this, CpAnimDialogViewModel::class.java)
        if (rootView == null) return
        setCancelable(false)
        // The !! throws if the dialog was built without arguments; newInstance writes exactly
        // these four keys.
        userId1 = arguments!!.getLong("uid1")
        userId2 = arguments!!.getLong("uid2")
        score1 = arguments!!.getDouble("score1")
        score2 = arguments!!.getDouble("score2")

        animBgView = rootView.findViewById(R.id.anim_bg) as ImageView?
        closeView = rootView.findViewById(R.id.close) as ImageView?
        makeCpTextView = rootView.findViewById(R.id.make_cp_txt_anim) as TextView?
        decorateView = rootView.findViewById(R.id.decorate_anim) as ImageView?
        leftUserView = rootView.findViewById(R.id.vr_make_cp_success_user_left)
        // Both side panels contain the same child ids, so the avatar, name and score views are
        // looked up inside each panel rather than in rootView.
        rightUserView = rootView.findViewById(R.id.vr_make_cp_success_user_right)
        centerHeartView = rootView.findViewById(R.id.vr_make_cp_center_heart) as ImageView?
        imButton = rootView.findViewById(R.id.vr_make_cp_to_im_btn) as TextView?

        leftAvatarView = leftUserView?.findViewById(R.id.cp_make_user_avatar) as PersonCircleImageView?
        leftNameView = leftUserView?.findViewById(R.id.cp_make_user_name) as TextView?
        leftHeartView = leftUserView?.findViewById(R.id.cp_make_user_heart) as TextView?

        rightAvatarView = rightUserView?.findViewById(R.id.cp_make_user_avatar) as PersonCircleImageView?
        rightNameView = rightUserView?.findViewById(R.id.cp_make_user_name) as TextView?
        rightHeartView = rightUserView?.findViewById(R.id.cp_make_user_heart) as TextView?

        closeView?.setOnClickListener {
            dismissInternal(false)
        }

        // Reports the click with the room owner uid, the start time and userId2, then opens chat
        // with userId2. Nothing happens if viewModel is null.
        imButton?.setOnClickListener {
            val dialogPlanOrRule = viewModel
            if (dialogPlanOrRule != null) {
                roomReport.reportShowCpContent("cp_chat_click ", dialogPlanOrRule.getRoomOwnerUid(), GameRoomStatics.getInstance().startTime, userId2)
                dialogPlanOrRule.openImChat(userId2)
            }
        }

        // The ValueAnimator cast holds because ObjectAnimator extends it. The left panel starts
        // 500 px left of its laid-out position and the right panel 500 px right of its position;
        // both end at 0.
        leftSlideAnim = ObjectAnimator.ofFloat(leftUserView, "translationX", -500f, 0f) as ValueAnimator
        leftSlideAnim?.duration = 500

        rightSlideAnim = ObjectAnimator.ofFloat(rightUserView, "translationX", 500f, 0f) as ValueAnimator
        rightSlideAnim?.duration = 500

        textSlideAnim = ObjectAnimator.ofFloat(makeCpTextView, "translationY", -100f, 0f) as ValueAnimator

        buttonSlideAnim = ObjectAnimator.ofFloat(imButton, "translationY", 100f, 0f) as ValueAnimator

        // Pulses from 1 to 1.5 and back. X and Y are separate animators with equal durations, so
        // they stay in step when started together.
        decorScaleXAnim = ObjectAnimator.ofFloat(decorateView, "scaleX", 1f, 1.5f, 1f) as ValueAnimator
        decorScaleYAnim = ObjectAnimator.ofFloat(decorateView, "scaleY", 1f, 1.5f, 1f) as ValueAnimator
        decorScaleXAnim?.duration = 500
        decorScaleYAnim?.duration = 500

        heartScaleXAnim = ObjectAnimator.ofFloat(centerHeartView, "scaleX", 1f, 1.2f, 1f) as ValueAnimator
        heartScaleYAnim = ObjectAnimator.ofFloat(centerHeartView, "scaleY", 1f, 1.2f, 1f) as ValueAnimator
        heartScaleXAnim?.duration = 500
        heartScaleYAnim?.duration = 500
        // The heart origin needs the center heart's laid-out position, so the hearts wait for a
        // global layout pass.
        rootView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // The listener removes itself on its first call, so hearts fly only once
                        // even when later layout passes occur, such as after the heart views are
                        // added.
                        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    } else {
                        // The pre-API 16 name of the same removal.
                        rootView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    }

                    // ViewUtils gives a point for centerHeartView relative to rootView; flyHeart
                    // uses it as the origin of the hearts.
                    val point = ViewUtils.getCenterOffset(centerHeartView, rootView)
                    flyHeart(point)
                }
            })
        // Reports the show event with userId2 each time initViews runs with a root view.
        viewModel?.run {
            roomReport.reportShowCpContent("cp_success_show", getRoomOwnerUid(), GameRoomStatics.getInstance().startTime, userId2)
        }
    }

    /**
     * Lets a random number of hearts float up from the given point along bezier paths, alternating left and right.
     */
    private fun flyHeart(startPoint: Point) {
        // Without a context the method returns and no hearts are created.
        val ctx = context ?: return
        val dis = DimensionUtil.dipToPx(15f)

        val endHorWPxMin = DimensionUtil.dipToPx(30f)
        val endHorWPxMax = DimensionUtil.dipToPx(70f)

        val endHorHPxMin = DimensionUtil.dipToPx(180f)
        val endHorHPxMax = DimensionUtil.dipToPx(270f)

        // The heart count comes from RandomUtil with bounds 6 and 9.
        val count = RandomUtil.nextRandomInt(6, 9)
        val wPx = DimensionUtil.dipToPx(27f)
        val hPx = DimensionUtil.dipToPx(22.5f)
        // Shifts the origin by half a heart's size so that the heart's top-left corner lands where
        // its center should be. This mutates the Point passed in.
        startPoint.x = startPoint.x - wPx / 2
        startPoint.y = startPoint.y - hPx / 2
        for (i in 0 until count) {
            // Each heart starts invisible; the listener below shows it only when its delayed move
            // starts.
            val heartView = View(ctx)
            heartView.visibility = View.INVISIBLE
            heartView.setBackgroundResource(R.drawable.vr_red_heart)
            val params = ViewGroup.LayoutParams(wPx, hPx)
            (rootView as ViewGroup).addView(heartView, params)

            // Even indices fly left and odd ones fly right, so the hearts alternate sides.
            val leftFly = i % 2 == 0
            val path = ArrayList<Point>()
            // The start point is the origin moved up to 15 dp sideways and up to 15 dp down.
            val startPath = Point(startPoint.x + RandomUtil.nextRandomInt(-dis, dis), startPoint.y + RandomUtil.nextRandomInt(0, dis))
            val endHorHeightPx = RandomUtil.nextRandomStep(endHorHPxMin, endHorHPxMax, 30)
            val endHorWPx = RandomUtil.nextRandomInt(endHorWPxMin, endHorWPxMax)
            // End points are measured from the shifted origin, not from the jittered start, so
            // only the start and control points carry the jitter.
            val leftEnd = Point(startPoint.x - endHorWPx, startPoint.y - endHorHeightPx)
            val rightEnd = Point(startPoint.x + endHorWPx, startPoint.y - endHorHeightPx)
            val endPath = if (leftFly) leftEnd else rightEnd

            path.add(startPath)

            val hs = floatArrayOf(0.27f, 0.55f, 0.68f)
            // The three control points rise to 27%, 55% and 68% of the height and drift sideways
            // by 0.18, 0.57 and a random 1.5 to 2.5 times the end width. For example, with width
            // 50 px, height 200 px and last weight 2.0, a left heart passes (-9,-54), (-28,-110)
            // and (-100,-136), then ends at (-50,-200) from the origin. Because the last weight is
            // above 1, the curve bulges past the end before swinging back.
            val weights = floatArrayOf(0.18f, 0.57f, RandomUtil.nextRandomFloatStep(1.5f, 2.5f, 0.2f))

            for (j in 0..2) {
                if (leftFly) {
                    path.add(Point(startPath.x - (endHorWPx * weights[j]).toInt(), startPath.y - (endHorHeightPx * hs[j]).toInt()))
                } else {
                    path.add(Point(startPath.x + (endHorWPx * weights[j]).toInt(), startPath.y - (endHorHeightPx * hs[j]).toInt()))
                }
            }

            // A copy, so the path does not share the Point instance held in leftEnd or rightEnd.
            path.add(Point(endPath))
            // Each heart gets its own duration from RandomUtil with bounds 1000 and 1900 ms and
            // step 200.
            val duration = RandomUtil.nextRandomStep(1000, 1900, 200).toLong()

            val transAnim = BezierAnim.createBezierMoveAnim(heartView, path, duration)
            transAnim.interpolator = AccelerateInterpolator()

            // The fade uses the same duration and interpolator as the move, so the heart reaches
            // zero alpha as it reaches the end.
            val alphaAnim = ObjectAnimator.ofFloat(heartView, "alpha", 1f, 0.7f, 0f)
            alphaAnim.duration = duration
            alphaAnim.interpolator = AccelerateInterpolator()

            val animSet = AnimatorSet()
            animSet.playTogether(transAnim, alphaAnim)
            // Both the move and the fade wait 1000 ms after layout before starting.
            animSet.startDelay = 1000

            // Only onAnimationStart does any work; it reveals the heart once the delayed move
            // begins.
            transAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    heartView.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })

            animSet.start()
        }
    }

    /**
     * Writes to views and starts animators that were set in initViews; any field that is still
     * null is skipped by the safe calls.
     */
    override fun initBeforeView() {
        // Formats the score with one decimal, e.g. 7.36 gives "7.4" and 0 gives "0.0".
        val leftTxt = String.format("心动指数%s", DecimalFormat("0.0").format(score1))
        val leftSpannable = SpannableStringBuilder(leftTxt)
        // The span starts at index 4, after the four-character label, so only the number is
        // colored.
        leftSpannable.setSpan(ForegroundColorSpan(Color.parseColor("#ff4989")), 4, leftSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        leftHeartView?.text = leftSpannable

        val rightTxt = String.format("心动指数%s", DecimalFormat("0.0").format(score2))
        val rightSpannable = SpannableStringBuilder(rightTxt)
        rightSpannable.setSpan(ForegroundColorSpan(Color.parseColor("#ff4989")), 4, rightSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        rightHeartView?.text = rightSpannable

        // Uses the user info's current value when present. Otherwise it observes the same holder
        // for this fragment's lifecycle and fills the left panel when info for userId1 arrives.
        val userInfo1 = Transfer.getImpl(IPersonal::class.java).getUserInfo(userId1).value
        if(userInfo1 != null){
            Images.with(this).loadPortrait(userInfo1.portrait).into(leftAvatarView)
            leftNameView?.text = userInfo1.nickname
        } else {
            Transfer.getImpl(IPersonal::class.java).getUserInfo(userId1).observe(this@CpAnimDialog, object : Observer<UserInfo> {
                override fun onChanged(info: UserInfo?) {
                    // Ignores a null update or an update for another uid.
                    if (info != null && info.uid == userId1) {
                        Images.with(this@CpAnimDialog).loadPortrait(info.portrait).into(leftAvatarView)
                        leftNameView?.text = info.nickname
                    }
                }
            })
        }

        // The same lookup for the right panel and userId2.
        val userInfo2 = Transfer.getImpl(IPersonal::class.java).getUserInfo(userId2).value
        if(userInfo2 != null){
            Images.with(this).loadPortrait(userInfo2.portrait).into(rightAvatarView)
            rightNameView?.text = userInfo2.nickname
        } else {
            Transfer.getImpl(IPersonal::class.java).getUserInfo(userId2).observe(this, object : Observer<UserInfo> {
                override fun onChanged(info: UserInfo?) {
                    if (info != null && info.uid == userId2) {
                        Images.with(this@CpAnimDialog).loadPortrait(info.portrait).into(rightAvatarView)
                        rightNameView?.text = info.nickname
                    }
                }
            })
        }
        // The stages are scheduled right away, even while names and portraits may still be
        // loading.
        startAnimations()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting defers the snapshot to a later main-thread pass rather than running it inside
        // onViewCreated.
        TaskScheduler.getMainHandler().post(initRunnable)
    }

    /**
     * There are three stages on the shared main handler: side panels at 200 ms, decoration at 700
     * ms, and text and button at 1200 ms. Each stage starts as the previous 500 ms animation ends,
     * e.g. 200 + 500 = 700.
     */
    private fun startAnimations() {
        startUserAnimations()
        startDecorAnimations()
        startTextAnimations()
    }

    private fun startUserAnimations() {
        // The panels become visible only here, just before they slide in from 500 px out.
        userShowRunnable = Runnable {
            leftUserView?.visibility = View.VISIBLE
            rightUserView?.visibility = View.VISIBLE
            leftSlideAnim?.start()
            rightSlideAnim?.start()
        }
        TaskScheduler.getMainHandler().postDelayed(userShowRunnable!!, 200)
    }

    private fun startDecorAnimations() {
        decorShowRunnable = Runnable {
            decorateView?.visibility = View.VISIBLE
            centerHeartView?.visibility = View.VISIBLE
            // The decoration and the center heart pulse together for 500 ms.
            decorScaleYAnim?.start()
            decorScaleXAnim?.start()

            heartScaleXAnim?.start()
            heartScaleYAnim?.start()
        }
        TaskScheduler.getMainHandler().postDelayed(decorShowRunnable!!, 700)
    }


    private fun startTextAnimations() {
        // The title slides down from 100 px above its position and the button slides up from 100
        // px below its position.
        textShowRunnable = Runnable {
            makeCpTextView?.visibility = View.VISIBLE
            imButton?.visibility = View.VISIBLE
            textSlideAnim?.start()
            buttonSlideAnim?.start()
        }
        TaskScheduler.getMainHandler().postDelayed(textShowRunnable!!, 1200)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each cleanup block runs only if its stage was scheduled. It removes the runnable if it
        // is still pending and cancels animators that are already running.
        if (textShowRunnable != null) {
            TaskScheduler.getMainHandler().removeCallbacks(textShowRunnable!!)
            textSlideAnim?.cancel()
            buttonSlideAnim?.cancel()
        }
        if (userShowRunnable != null) {
            TaskScheduler.getMainHandler().removeCallbacks(userShowRunnable!!)
            leftSlideAnim?.cancel()
            rightSlideAnim?.cancel()
        }

        if (decorShowRunnable != null) {
            TaskScheduler.getMainHandler().removeCallbacks(decorShowRunnable!!)
            decorScaleXAnim?.cancel()
            decorScaleYAnim?.cancel()

            heartScaleXAnim?.cancel()
            heartScaleYAnim?.cancel()
        }
        // Removing initRunnable stops a pending blur start, and disposing the subscription stops a
        // blur already in flight, so no bitmap is delivered to animBgView after teardown.
        TaskScheduler.getMainHandler().removeCallbacks(initRunnable)
        if (blurDisposable != null) {
            blurDisposable!!.dispose()
            blurDisposable = null
        }
    }

    /**
     * Uses a blurred, downscaled snapshot of the previous fragment's view as the dialog background.
     */
    private fun blurBg() {
        // preFragment comes from the base class; if it is not a Fragment or has no view, the
        // dialog gets no blurred background.
        val parentFrg = preFragment

        if (parentFrg is Fragment) {
            val view = parentFrg.view
            if (view != null) {
                // The snapshot is taken on the io scheduler and delivered on the main thread.
                blurDisposable = Observable.create(ObservableOnSubscribe<Bitmap> { emitter ->
                    val width = view.width / 4
                    val height = view.height / 4
                    val bitmap = YYImageUtils.getZoomedViewBitmap(view, width, height)
                    // A null snapshot emits nothing but completion, so the consumer is never
                    // called.
                    if (bitmap != null) {
                        emitter.onNext(bitmap)
                    }
                    emitter.onComplete()
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Bitmap> { bitmap ->
                    if (bitmap != null) {
                        // Blurs the snapshot with radius 40 into the background image view.
                        Images.with(this).load(bitmap).skipCaChe().transformBlur(40).into(animBgView)
                    }
                })

            }
        }
    }

    fun getPriority(): Int {
        return 3
    }

    companion object {
        /**
         * The keys must match the ones read in initViews; uid1 and score1 go to the left panel,
         * and uid2 and score2 go to the right.
         */
        fun newInstance(uid1: Long, uid2: Long, score1: Double, score2: Double): CpAnimDialog {
            val args = Bundle()
            args.putLong("uid1", uid1)
            args.putLong("uid2", uid2)
            args.putDouble("score1", score1)
            args.putDouble("score2", score2)
            val fragment = CpAnimDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
