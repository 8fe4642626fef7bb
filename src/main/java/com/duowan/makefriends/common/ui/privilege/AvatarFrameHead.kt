/*
 * Draws a circular user portrait with an optional privilege frame image centred over it at 1.3
 * times the portrait size. The constructor reads size, border and colour attributes, builds both
 * child views and creates an AvatarFrameHeadViewModel. The fragment-based load methods put the
 * portrait in through Images, attach the view model to the fragment's lifecycle, ask it for the
 * frame of a uid and observe its avatarFrameUrl. A blank url leaves the frame invisible, and a
 * non-blank one shows and loads it. loadPrivilegeFrame instead takes the frame url from a given
 * XhUserGrownInfo, without asking the view model to load anything.
 */
package com.duowan.makefriends.common.ui.privilege

import android.arch.lifecycle.Observer
import android.content.Context
import android.support.v4.app.Fragment
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.duowan.makefriends.R
import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.framework.util.DimensionUtil

/**
 * privilege avatar frame
 */
class AvatarFrameHead @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    var portraitSize = 0

    var portrait : PersonCircleImageView

    private var defaultBorderWidth = 0

    var mBorderWidth = defaultBorderWidth

    private var defaultBorderColor = 0

    var mBorderColor = defaultBorderColor

    var mInnerBorderWidth = defaultBorderWidth

    var mInnerBorderColor = defaultBorderColor

    private var defaultCircleBkColor = 0

    var mCircleBkColor = defaultCircleBkColor

    /**
     * Becomes true on the first load that has a fragment, so only one observer is ever added to
     * avatarFrameUrl. Later loads reuse that observer, along with the first call's fragment and
     * callbacks.
     */
    private var observing = false

    var viewModel : AvatarFrameHeadViewModel

    var avatarFrameHead : ImageView

    init {
        val attr = context.obtainStyledAttributes(attrs, R.styleable.fw_avatar_frame_head, defStyleAttr,0);
        // Falls back to 70dp when the layout does not set the attribute.
        portraitSize = attr.getDimensionPixelSize(R.styleable.fw_avatar_frame_head_fw_avatar_frame_portrait, DimensionUtil.dipToPx(70F))
        mBorderWidth = attr.getDimensionPixelSize(R.styleable.fw_avatar_frame_head_fw_avatar_frame_pciv_border_width, defaultBorderWidth)
        mBorderColor = attr.getColor(R.styleable.fw_avatar_frame_head_fw_avatar_frame_pciv_border_color,defaultBorderColor)
        mInnerBorderColor = attr.getColor(R.styleable.fw_avatar_frame_head_fw_avatar_frame_pciv_inner_border_color,defaultBorderColor)
        mInnerBorderWidth = attr.getDimensionPixelSize(R.styleable.fw_avatar_frame_head_fw_avatar_frame_pciv_inner_border_width, defaultBorderWidth)
        mCircleBkColor = attr.getColor(R.styleable.fw_avatar_frame_head_fw_avatar_frame_pciv_circle_bk_color,defaultCircleBkColor)
        attr.recycle()

        portrait = PersonCircleImageView(context)
        val lp = LayoutParams(portraitSize, portraitSize)
        // RelativeLayout.TRUE turns the centring rule on.
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        portrait.borderColor = mBorderColor
        portrait.borderWidth = mBorderWidth
        portrait.setInnerBorderColor(mInnerBorderColor)
        portrait.setInnerBorderWidth(mInnerBorderWidth)
        addView(portrait,lp)

        portrait.id = R.id.commonfw_avatar_frame_portrait

        avatarFrameHead = ImageView(context)
        // For example, a 100px portrait gives a 130px frame, so the frame reaches 15px past each
        // side of the centred portrait.
        val lp2 = LayoutParams((portraitSize * 1.3).toInt(), (portraitSize * 1.3).toInt())
        lp2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)

        // Starts GONE and becomes visible only once a non-blank frame url arrives.
        avatarFrameHead.visibility = View.GONE
        avatarFrameHead.scaleType = ImageView.ScaleType.FIT_CENTER

        addView(avatarFrameHead,lp2)

        viewModel = AvatarFrameHeadViewModel()

    }

    fun initAvatarFrameHead(attatchFragment: Fragment?, uid:Long,portraitUrl:String){
        loadAvatarFrameWithCallbacks(attatchFragment, uid, portraitUrl, {}, {})
    }

    /** Loads the portrait and the user's privilege frame (no callbacks); a null url loads an empty portrait. */
    fun loadAvatarFrame(attatchFragment: Fragment?, uid: Long, portraitUrl: String?) {
        loadAvatarFrameWithCallbacks(attatchFragment, uid, portraitUrl ?: "", {}, {})
    }

    fun loadAvatarFrameWithCallbacks(
        attatchFragment: Fragment?,
        uid: Long,
        portraitUrl: String,
        hasPrivCallback: () -> Unit,
        nonePrivCallback: () -> Unit
    ) {
        // With a null fragment the call does nothing, and even the portrait is not loaded.
        attatchFragment?.let {
            Images.with(it).loadPortrait(portraitUrl).into(portrait)
            it.lifecycle.addObserver(viewModel)
            viewModel.loadAvatarFrame(uid)
            if(!observing) {
                observing = true
                viewModel.avatarFrameUrl.observe(it, Observer<String> {url->
                    updateFrame(url, it)
                    if (url.isNullOrBlank()) {
                        nonePrivCallback.invoke()
                    } else {
                        hasPrivCallback.invoke()
                    }
                })
            }
        }
    }

    fun hideFrame() {
        avatarFrameHead.visibility = View.GONE
    }

    private fun updateFrame(url: String?, fragment: Fragment) {
        // A blank url makes the frame INVISIBLE, so it keeps its layout space, whereas hideFrame
        // sets it to GONE.
        if(url.isNullOrBlank()) {
            avatarFrameHead.visibility = View.INVISIBLE
        } else {
            avatarFrameHead.visibility = View.VISIBLE
            Images.with(fragment).load(url).into(avatarFrameHead)
        }
    }

    fun loadPrivilegeFrame(attatchFragment: Fragment, portraitUrl: String, info:XhUserGrownInfo?){
        Images.with(attatchFragment).loadPortrait(portraitUrl).into(portrait)
        // Null info means no frame url, which updateFrame turns into an invisible frame view.
        var frameUrl = if(info != null) viewModel.findAvatarFrameUrl(info) else null
        updateFrame(frameUrl, attatchFragment)
    }

    /**
     * Shows a local image and hides the frame. A frame url observed later can still make the frame
     * visible again.
     */
    fun setPortaitImgSrc(resId: Int) {
        portrait.setImageResource(resId)
        hideFrame()
    }

}
