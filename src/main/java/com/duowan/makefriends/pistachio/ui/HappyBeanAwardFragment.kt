/*
 * Shows a dialog-like overlay announcing a happy-bean award, then closes it after a short delay.
 * The companion helpers pack the award type, counts and a bean-animation flag into the arguments,
 * and initBeforeView reads them to fill the title, tip and count. It also starts the bean SVGA
 * animation and posts animRunnable to that view for 3000 ms later. animRunnable either finishes at
 * once or hides the dialog and flies beans toward the home happy-bean position. Either way it ends
 * with setBlockClickArg and dismissCallback, and onDestroyView cancels the pending runnable.
 */
package com.duowan.makefriends.pistachio.ui

import android.graphics.Point
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.home.api.IHome
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.SvgaView
import com.duowan.makefriends.pistachio.R
import com.duowan.makefriends.pistachio.ui.beananim.BeanAnimView

import me.yokeyword.fragmentation.anim.FragmentAnimator

class HappyBeanAwardFragment : DialogLikeSupportFragment() {

    /**
     * Posted to mSvgaManyBean so onDestroyView can remove the same instance.
     */
    private var animRunnable: Runnable? = null

    /**
     * Only showTodayAward sets this; on the other paths it stays null and the invoke calls do
     * nothing.
     */
    private var dismissCallback: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.happybean_activity_award

    companion object {
        fun showAward(manager: FragmentManager, containerViewId: Int, nextGetAwardNum: Int, curGetAwardNum: Int) {
            val bundle = Bundle().apply {
                // Type 1 selects the login-award title and the next-day tip in initBeforeView;
                // bean animation is always on for this path.
                putInt("type", 1)
                putInt("nextGet", nextGetAwardNum)
                putInt("curGet", curGetAwardNum)
                putBoolean("beanAnim", true)
            }

            HappyBeanAwardFragment().apply {
                arguments = bundle
            }.showWithBackStack(containerViewId, manager, false)
        }

        fun showAwardWithSupport(delegate: IFragmentSupport, nextGetAwardNum: Int, curGetAwardNum: Int) {
            val bundle = Bundle().apply {
                putInt("type", 1)
                putInt("nextGet", nextGetAwardNum)
                putInt("curGet", curGetAwardNum)
                putBoolean("beanAnim", true)
            }

            HappyBeanAwardFragment().apply {
                arguments = bundle
            }.showInRoot(delegate)
        }

        fun showTodayAward(delegate: IFragmentSupport, todayGetTime: Int, curGetAwardNum: Int, isBeanAnim: Boolean, dismissCallback: () -> Unit) {
            val bundle = Bundle().apply {
                // Type 2 selects the system-award title and the today-time tip; bean animation
                // depends on the caller.
                putInt("type", 2)
                putInt("todayTime", todayGetTime)
                putInt("curGet", curGetAwardNum)
                putBoolean("beanAnim", isBeanAnim)
            }

            HappyBeanAwardFragment().apply {
                arguments = bundle
                this.dismissCallback = dismissCallback
            }.showInRoot(delegate)
        }
    }

    override fun initBeforeView() {
        arguments?.apply {
            // Any other type leaves the title, tip and count as inflated.
            when(getInt("type")) {
                1 -> {
                    mAwardTitle.setBackgroundResource(R.drawable.pistachio_login_award_title)
                    // Only this tip is run through Html.fromHtml, so markup in the formatted
                    // string is rendered rather than shown as text.
                    mNextGetAwardTip.text = Html.fromHtml(this@HappyBeanAwardFragment.getString(R.string.next_day_get_happybean, getInt("nextGet")))
                    mAwardCount.text = "x" + getInt("curGet")
                }
                2 -> {
                    mAwardTitle.setBackgroundResource(R.drawable.pistachio_system_award_title)
                    mNextGetAwardTip.text = this@HappyBeanAwardFragment.getString(R.string.today_get_happybean_time, getInt("todayTime"))
                    mAwardCount.text = "x" + getInt("curGet")
                }
            }
        }

        mSvgaManyBean.apply {
            setSvgaResid(R.raw.pistachio_sgva_many_bean)
            setPlaying(true); load()
            setLoops(0)
        }

        // After the award animation, either close directly or fly the beans to the home happy-bean icon
        animRunnable = Runnable {
            // Null when arguments or the key are missing, which is handled the same as false.
            val beanAnim = arguments?.get("beanAnim") as Boolean?
            if (beanAnim == null || !beanAnim) {
                setBlockClickArg()
                dismissCallback?.invoke()
                return@Runnable
            }
            // The dialog is hidden so that only the flying beans remain visible.
            mDialogArea.visibility = View.GONE

            val coords = IntArray(2)
            mSvgaManyBean.getLocationInWindow(coords)
            // The centre is in window coordinates: for coords (100, 200) on a 300×400 view it is
            // (250, 400).
            val centerPos = Point(coords[0] + mSvgaManyBean.width / 2 , coords[1] + mSvgaManyBean.height / 2)

            val happyBeanPos = Transfer.getImpl(IHome::class.java).happyBeanPos
            // If the home module gives no target position, the fragment finishes without the
            // flight.
            if (happyBeanPos != null) {
                BeanAnimView.addBeanAnimView(rootView as ViewGroup, centerPos, happyBeanPos) {
                    setBlockClickArg()
                    dismissCallback?.invoke()
                }
            } else {
                setBlockClickArg()
                dismissCallback?.invoke()
            }
        }

        // Delay before animRunnable runs, giving the award animation 3 seconds on screen.
        mSvgaManyBean.postDelayed(animRunnable, 3000L)
    }

    @BindView(R.id.dialogArea)
    lateinit var mDialogArea: View

    @BindView(R.id.award_title)
    lateinit var mAwardTitle: View

    @BindView(R.id.nextGetAwardTip)
    lateinit var mNextGetAwardTip: TextView

    @BindView(R.id.award_count)
    lateinit var mAwardCount: TextView

    @BindView(R.id.svgaManyBean)
    lateinit var mSvgaManyBean: SvgaView

    @OnClick(R.id.imgGetAward)
    fun onClick(view: View) {
    }

    override fun initViews(view: View?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)
        unbinder = null
        return result
    }

    override fun onDestroyView() {
        mSvgaManyBean.setPlaying(false)
        // Removes a pending animRunnable, so it cannot touch views after they are destroyed.
        mSvgaManyBean.removeCallbacks(animRunnable)
        super.onDestroyView()
    }

    /**
     * Zero animations, so the overlay appears and leaves without a transition.
     */
    override fun onCreateFragmentAnimator(): FragmentAnimator = FragmentAnimator(0, 0)

    /**
     * Consumes the back press, so the overlay cannot be closed with back.
     */
    override fun onBackPressedSupport() = true
}
