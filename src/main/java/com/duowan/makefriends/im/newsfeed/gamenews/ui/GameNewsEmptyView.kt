/*
 * An empty-state view for the news feed, shown when the feed holds no messages from the account it
 * is showing (uid 103 or 104, taken from the fragment's view model). It receives message callbacks
 * only while attached to a window. The first callback that finds the fragment picks game or room
 * mode, builds the child views once and sets visibility. After that, callbacks can only hide it.
 * Its button opens a game page or a random voice room.
 */
package com.duowan.makefriends.im.newsfeed.gamenews.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder
import com.duowan.makefriends.common.provider.game.IGame
import com.duowan.makefriends.common.provider.voiceroom.IRoomMainPage
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.RandomUtil
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.im.R
import com.duowan.makefriends.im.callback.MsgCallback
import com.duowan.makefriends.im.msg.ImMessage
import com.duowan.makefriends.im.newsfeed.MsgNewsFeedFragment
import com.duowan.makefriends.im.newsfeed.MsgNewsFeedViewModel

class GameNewsEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MsgCallback.ChatMsgUpdate {

    private val TAG = "GameNewsEmptyView"
    /**
     * Becomes true after the first initViews call, so later callbacks never add the children
     * again.
     */
    var mHasJudge: Boolean = false
    private var fragment: BaseSupportFragment? = null
    /**
     * Defaults to true and is set in onChatMsgArrived before initViews runs. Both the texts and
     * the click branch read it.
     */
    private var isGameNews = true

    /**
     * Each call appends three more children, so it must run only once. The view starts GONE, so
     * nothing shows until the caller sets visibility.
     */
    private fun initViews() {
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = LinearLayout.VERTICAL
        visibility = View.GONE
        setBackgroundResource(R.color.fw_white)
        //图标
        var icon = ImageView(context)
        icon.setImageResource(R.drawable.im_game_news_empty_icon)
        icon.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).also {
            it.topMargin = DimensionUtil.dpToPx(25.0f)
        }
        addView(icon)
        //描述
        var hintText = TextView(context)
        hintText.gravity = Gravity.CENTER
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtil.dpToPx(16.0f).toFloat())
        hintText.setTextColor(Color.parseColor("#232323"))
        hintText.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
            it.topMargin = DimensionUtil.dpToPx(27.0f)
        }
        addView(hintText)
        //跳转按钮
        var goBtn = Button(context)
        // The texts are fixed when the view is built. The click listener reads isGameNews at click
        // time, so a later mode change alters the action but not the labels.
        if (isGameNews) {
            hintText.setText(R.string.im_game_news_empty_text)
            goBtn.setText(R.string.im_game_news_empty_btn_text)
        } else {
            hintText.setText(R.string.im_room_news_empty_text)
            goBtn.setText(R.string.im_room_news_empty_btn_text)
        }
        goBtn.setTextColor(Color.parseColor("#000000"))
        goBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtil.dpToPx(18.0f).toFloat())
        goBtn.setPadding(
            DimensionUtil.dpToPx(20.0f),
            DimensionUtil.dpToPx(8.0f),
            DimensionUtil.dpToPx(20.0f),
            DimensionUtil.dpToPx(8.0f)
        )
        goBtn.gravity = Gravity.CENTER
        goBtn.setBackgroundResource(R.drawable.ww_default_btn_bg_cycle)
        goBtn.layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
            it.topMargin = DimensionUtil.dpToPx(25.0f)
        }
        addView(goBtn)
        goBtn.setOnClickListener {
            if (isGameNews) {
                Transfer.getImpl(IGame::class.java).toGame(
                    SupportFragmentFinder.findFragment(
                        context,
                        MsgNewsFeedFragment::class.java
                    ) as IFragmentSupport, "-1024"
                )
            } else {
                // Uses the room list's current value. A null or empty list shows a toast and ends
                // the click.
                var voiceRooms = Transfer.getImpl(IRoomMainPage::class.java).roomList().value
                if (FP.isEmpty(voiceRooms)) {
                    ToastUtil.showCenteredToast("暂时没有合适的语音房间")
                    return@setOnClickListener
                }
                voiceRooms?.let { rooms ->
                    var randomRoomId = rooms[RandomUtil.nextRandomInt(0, rooms.size)].roomList?.roomInfo?.roomId
                        ?: return@setOnClickListener
                    // fragment is set only in onChatMsgArrived. If no callback has found the
                    // fragment yet, no room is entered.
                    fragment?.let {
                        Transfer.getImpl(IVoiceRoomProvider::class.java).entryRoom(it as IFragmentSupport, randomRoomId, true)
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribing here and unsubscribing on detach limit callbacks to the time the view is on
        // screen.
        Transfer.subscribe(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Transfer.unsubscribe(this)
    }

    override fun onChatMsgArrived(msgs: MutableList<ImMessage>?, newMsg: Boolean) {
        // The fragment is looked up again on every arrival. When it is not found, the whole
        // callback does nothing.
        fragment = SupportFragmentFinder.findFragment(context, MsgNewsFeedFragment::class.java)
        fragment?.let {
            val model = ModelProvider.getModel(it, MsgNewsFeedViewModel::class.java)
            SLog.info(TAG, "attachFragment: $it")
            // For example, a model uid of 104 gives isGameNews false, so only messages with uid
            // 104 count. Any uid other than 103 selects room mode.
            isGameNews = model.uid.toInt() == 103
            // filter is null when msgs is null.
            val filter = if (isGameNews) {
                msgs?.filter { msg -> msg.uid == 103L }
            } else {
                msgs?.filter { msg -> msg.uid == 104L }
            }
            var isEmpty = FP.isEmpty(filter)
            // Runs on every callback. Once the view is built, a non-empty list hides it, but an
            // empty list leaves visibility unchanged.
            if (!isEmpty) visibility = View.GONE
            if (mHasJudge) {//已经初始化过，后续消息变动就不再执行
                return
            }
            initViews()
            mHasJudge = true
            // Only this first judgement can make the view visible.
            visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }

    override fun onDeleteMsg(deleteMsg: ImMessage?) {
        //DO NOTHING
    }

    override fun onMsgUpdate(updatedMsg: ImMessage?) {
        //DO NOTHING
    }
}
