/*
 * Shows the room's XhRichManInfo holder: portrait, name, a countdown of remaining display time and
 * a money-threshold text. On view creation it observes the holder LiveData from IXhGodRichApi and
 * then requests a fresh value. Each emission goes to updateGodRich, which switches between an
 * empty state and a filled state and restarts the countdown when filled. richManUid is shared
 * between updateGodRich and the portrait click handler, and timerDisposable lets each new
 * countdown cancel the previous one.
 */
package com.duowan.makefriends.xunhuan.common.ui.dialog

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.framework.util.ResourceUtil
import com.duowan.makefriends.framework.util.TimeUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.XhRoomFragment
import com.duowan.makefriends.xunhuan.common.api.IXhGodRichApi
import com.duowan.makefriends.xunhuan.common.dialog.BaseRoomDialogLike
import com.duowan.makefriends.xunhuan.data.XhRichManInfo
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class XhGodRichDialogLike: BaseRoomDialogLike() {
    private val logger = SLoggerFactory.getLogger("XhGodRichDialogLike")
    private var richManUid = 0L
    private var timerDisposable: Disposable? = null
    override fun getLayoutId(): Int {
        return R.layout.xh_god_rich_dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 0 is the ARGB value for fully transparent; it is set before the base class builds the
        // view.
        setBackgroundColor(0)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cardView = view.findViewById<PersonCircleImageView>(R.id.dialog_god_rich_portrait)
        cardView?.let {
            it.setOnClickListener { v ->
                if(richManUid > 0L){
                    Transfer.getImpl(IPersonInfoActivitys::class.java).showPersonInfo(getDefaultRoot(), richManUid)
                }
            }
        }
        // The observer is bound to this fragment's lifecycle and registered before requireGodRich,
        // so the requested value arrives through updateGodRich.
        Transfer.getImpl(IXhGodRichApi::class.java).getGodRichManLiveData().observe(this, Observer {
            updateGodRich(it)
        })
        Transfer.getImpl(IXhGodRichApi::class.java).requireGodRich()
    }

    private fun updateGodRich(richInfo: XhRichManInfo?){
        logger.info("[updateGodRich] richMan: $richInfo")
        // Null info becomes uid 0, which selects the empty state below.
        richManUid = richInfo?.uid ?: 0
        if(richManUid <= 0L){
            // In the empty state the name row and portrait become INVISIBLE and keep their space
            // while the label is shown.
            view?.findViewById<LinearLayout>(R.id.dialog_name_layout)?.let {
                it.visibility = View.INVISIBLE
            }
            view?.findViewById<TextView>(R.id.dialog_god_rich_label)?.let {
                it.visibility = View.VISIBLE
            }
            view?.findViewById<PersonCircleImageView>(R.id.dialog_god_rich_portrait)?.let {
                it.visibility = View.INVISIBLE
            }
        }else {
            richInfo?.let {
                view?.findViewById<LinearLayout>(R.id.dialog_name_layout)?.let {
                    it.visibility = View.VISIBLE
                }
                view?.findViewById<TextView>(R.id.dialog_god_rich_name)?.let {
                    it.text = richInfo.nick
                }
                view?.findViewById<TextView>(R.id.dialog_god_rich_label)?.let {
                    it.visibility = View.GONE
                }
                view?.findViewById<PersonCircleImageView>(R.id.dialog_god_rich_portrait)?.let {cardView ->
                    cardView.visibility = View.VISIBLE
                    // The portrait is loaded with this fragment as the image-loading context.
                    Images.with(this).loadPortrait(richInfo.portraitUrl).into(cardView)
                }

                // Each filled update restarts the countdown from the new expireTime in seconds.
                startCountdown(richInfo.expireTime)
            }
        }
        // The threshold text is set in both the empty and filled states.
        view?.findViewById<TextView>(R.id.dialog_god_rich_info)?.let { tv ->
            tv.text = ResourceUtil.getFormattedString(R.string.xh_god_rich_dialog_content, Transfer.getImpl(IXhGodRichApi::class.java).getMoneyThreshold())
        }

    }

    private fun startCountdown(expireTime: Long){
        // Disposing first keeps two timers from writing the same TextView.
        timerDisposable?.dispose()

        // Sets the full remaining time at once, since the first tick only repeats it.
        view?.findViewById<TextView>(R.id.dialog_god_rich_time)?.let { timeView ->
            timeView.text = "剩余显示时间 " + TimeUtil.formatMinuteSecond(expireTime*1000)
        }
        // Ticks once per second for expireTime seconds, stopping when the view is destroyed
        timerDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(expireTime)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Ticks run from 0 to expireTime-1, so for expireTime 3 the text shows 3, 3, 2, 1
                // seconds and then stays at 1. The observeOn above moves the interval's background
                // ticks onto the main thread before touching views. With expireTime 0 no tick
                // fires and only the initial text is shown.
                view?.findViewById<TextView>(R.id.dialog_god_rich_time)?.let { timeView ->
                    timeView.text = "剩余显示时间 " + TimeUtil.formatMinuteSecond((expireTime-it)*1000)
                }
            }
    }

    companion object {
        fun show(support: BaseSupportFragment) {
            // Existing dialogs are looked up with this class's name as the tag. A new one is shown
            // only when none is found or the found one passes isDetached.
            val frag = support.findFragment(XhRoomFragment::class.java)
            // If no XhRoomFragment is found, manager and the lookup are null, so a new dialog is
            // always shown.
            val manager = frag?.childFragmentManager
            var godRichDialog = manager?.findFragmentByTag(XhGodRichDialogLike::class.java.name)
            if(godRichDialog == null || godRichDialog.isDetached) {
                godRichDialog = XhGodRichDialogLike()
                godRichDialog.showOn(support)
            }
        }
    }

    override fun onDestroyView() {
        // The countdown ends through bindUntilEvent(DESTROY_VIEW), so nothing else is released
        // here.
        super.onDestroyView()
    }

}
