/*
 * Renders one seat in a two-person voice room, with a portrait, nickname, mic icon, empty-seat
 * placeholder and a speaking pulse. setRole decides how updateLinkState toggles the views: a HOST
 * swaps the mic icon for a leave tip, a GUEST swaps the portrait for a placeholder, and NONE
 * changes nothing. Portrait loading is delegated to an injected OnImageLoad, so setImageLoad has
 * to precede updateUser. Speaking levels for the shown uid trigger a fixed 600 ms animation burst,
 * guarded by the animating flag.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.callback.OnImageLoad
import com.yy.duowan.voiceroom.R

private const val TAG = "CPGuestView"

class CPGuestView @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null, defStyleAttr : Int =0) : RelativeLayout(context, attrs, defStyleAttr) {

    private var headImage : PersonCircleImageView? = null
    private var hostView : View? = null
    private var nickNameText : TextView? = null
    private var headVoiceView : ImageView? = null
    private var micCloseIcon : ImageView? = null
    private var nonePersonView : View? = null
    private var imageLoader : OnImageLoad? = null
    private var voiceAnimation : AnimationDrawable? = null
    /**
     * True from the start of a burst until hideRunnable runs. It keeps overlapping bursts from
     * restarting the animation.
     */
    private var animating = false
    private var role : Role = Role.NONE
    private var micOpen = false
    private var linked = false
    var uid : Long = 0
        private set
    private var hostLeaveTip : View? = null

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.vr_cp_guest_view_layout, this, true)
        headImage = findViewById(R.id.head_img)
        hostView = findViewById(R.id.host_view)
        nickNameText = findViewById(R.id.nick_name)
        headVoiceView = findViewById(R.id.head_voice_view)
        micCloseIcon = findViewById(R.id.mic_close)
        nonePersonView = findViewById(R.id.none_person_view)
        // The layout's head_voice_view background must be an AnimationDrawable, otherwise this
        // cast throws during construction.
        voiceAnimation = headVoiceView?.background as AnimationDrawable
        hostLeaveTip = findViewById(R.id.host_leave_tip)
    }

    fun setRole(role : Role){
        this.role = role
        // Only hides the host badge. Switching back to HOST later does not show it again.
        if (role != Role.HOST){
            hostView?.visibility = View.GONE
        }
    }

    fun updateUser(uid : Long, nickName : String, portrait : String) {
        SLog.info(TAG, "updateUser $uid $nickName $portrait")
        this.uid = uid
        nickNameText?.text = nickName
        headImage?.let {
            // Does nothing if no loader has been set yet, so the nickname updates but the portrait
            // does not.
            imageLoader?.onImageLoad(it, portrait)
        }
    }

    fun setImageLoad(imageLoad : OnImageLoad){
        this.imageLoader = imageLoad
    }

    fun setMicOpen(open: Boolean){
        // The icon is only swapped on a change. Since micOpen starts false, a first call with
        // false keeps the layout's default icon.
        if (micOpen != open) {
            micCloseIcon?.setBackgroundResource(if (open) R.drawable.vr_mic_open_icon else R.drawable.vr_mic_close_icon)
        }
        micOpen = open
    }

    fun updateLinkState(linked: Boolean) {
        this.linked = linked
        when(role){
            Role.HOST -> {
                if (linked == false) {
                    micCloseIcon?.setVisibility(View.GONE)
                    hostLeaveTip?.setVisibility(View.VISIBLE)
                } else {
                    hostLeaveTip?.setVisibility(View.GONE)
                    micCloseIcon?.setVisibility(View.VISIBLE)
                }
            }

            Role.GUEST -> {
                if (linked == false) {
                    // An unlinked guest seat shows invite text in place of the nickname. Relinking
                    // does not restore the name, so updateUser must run again.
                    nickNameText?.text = "连麦互动"
                    nonePersonView?.setVisibility(View.VISIBLE)
                    headImage?.setVisibility(View.GONE)
                    micCloseIcon?.setVisibility(View.GONE)
                } else {
                    nonePersonView?.visibility = View.INVISIBLE
                    headImage?.setVisibility(View.VISIBLE)
                    micCloseIcon?.setVisibility(View.VISIBLE)
                }
            }

            else -> {
            }
        }
    }

    fun onSpeakingLevel(uid : Long, level : Int){
        // Levels for other users, or levels arriving while the seat is unlinked, are ignored.
        if (linked && uid == this.uid) {
            // Example: a level of 20 while idle starts a burst, and further levels of 15 or more
            // within the next 600 ms return early.
            if (level >= 15){
                if (animating) {
                    return
                }
                animating = true
                startVoiceAnimation()
            }
        }
    }

    /**
     * Ends a burst by hiding the pulse view and clearing the flag. The drawable itself keeps
     * running and is only stopped on detach.
     */
    private val hideRunnable = object : Runnable{
        override fun run() {
            headVoiceView?.visibility = View.INVISIBLE
            animating = false
        }
    }

    private fun startVoiceAnimation() {
        headVoiceView?.visibility = View.VISIBLE
        voiceAnimation?.start()
        // The burst length is fixed at 600 ms from its start, regardless of how long the user
        // keeps speaking.
        postDelayed(hideRunnable, 600)
    }

    override fun onDetachedFromWindow() {
        // Stops the drawable, but a hideRunnable posted by postDelayed may still be pending.
        voiceAnimation?.stop()
        super.onDetachedFromWindow()
    }

    /**
     * NONE is the initial role, and updateLinkState ignores it.
     */
    enum class Role{
        NONE, GUEST,HOST
    }

}
