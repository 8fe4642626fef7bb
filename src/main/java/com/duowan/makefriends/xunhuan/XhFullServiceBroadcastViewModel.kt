/*
 * Shows server-wide gift broadcasts as a scrolling marquee and sends a tap on the marquee to the
 * room the gift was sent in. The view model joins two broadcast subgroups when created and leaves
 * them when cleared. Each broadcast runs from its gift record, through one-shot lookups of the
 * sender and receiver profiles, into spannable text whose avatar and gift images load in the
 * background. The text is then shown in the marquee, and the next queued broadcast follows 7
 * seconds later. The most recently shown gift is stored in curRoomGiftInfo, and joinXhRoom reads
 * it when the marquee is tapped.
 */
package com.duowan.makefriends.xunhuan

import android.arch.lifecycle.Observer
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.support.v4.app.Fragment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.broadcast.api.FullServiceBroadcastModelPorxy
import com.duowan.makefriends.common.provider.broadcast.data.AllRoomGiftInfo
import com.duowan.makefriends.common.provider.broadcast.data.AllRoomMessageInfo
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.ui.widget.MarqueeLayout
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.sdkp.svc.SvcApi
import com.duowan.makefriends.xunhuan.common.BroadcastConsts
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.dispatcher.BroadcastDispatcher
import com.duowan.makefriends.xunhuan.gift.IXhRoomGift
import com.duowan.makefriends.xunhuan.statics.XhStatics
import com.duowan.makefriends.xunhuan.view.URLDrawable
import com.silencedut.taskscheduler.Task
import com.silencedut.taskscheduler.TaskScheduler

import java.util.concurrent.LinkedBlockingDeque

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
class XhFullServiceBroadcastViewModel : BaseViewModel(), FullServiceBroadcastModelPorxy {
    /**
     * Only writes a log line; the group subscriptions happen in onCreate.
     */
    override fun init() {
        SLog.info("XhFullServiceBroadcastViewModel", "init =====")
    }

    /**
     * The dispatcher logs its setup before either subgroup is joined, so it is ready before any
     * broadcasts arrive.
     */
    override fun onCreate() {
        BroadcastDispatcher.instance.logInit()

        SvcApi.joinGroup(BroadcastConsts.GROUP_ID, BroadcastConsts.SUBGROUP_ID)
        SvcApi.joinGroup(BroadcastConsts.GROUP_ID, BroadcastConsts.SECOND_SUBGROUP_ID)
    }

    /**
     * Leaves the same two subgroups that onCreate joined, before the base class clears its own
     * state.
     */
    override fun onCleared() {
        SvcApi.leaveGroup(BroadcastConsts.GROUP_ID, BroadcastConsts.SUBGROUP_ID)
        SvcApi.leaveGroup(BroadcastConsts.GROUP_ID, BroadcastConsts.SECOND_SUBGROUP_ID)
        super.onCleared()
    }

    /**
     * Pending gift broadcasts; this same deque instance is exposed as broadcastQeuue, and the
     * delayed step in showRichGiftBroadcast takes items from its tail.
     */
    internal var allRoomGiftBroadcast = LinkedBlockingDeque<AllRoomGiftInfo>()
    internal var allRoomMessageInfo = LinkedBlockingDeque<AllRoomMessageInfo>()


    /**
     * Builds avatar, sender name, the room vid, receiver name, gift icon and " X<count>"; the
     * images are placeholders that fill in after they load. If neither gift source knows giftId,
     * an empty builder is returned.
     */
    fun getShowRichBroadOtherViewContent(allRoomGiftInfo: AllRoomGiftInfo, senderInfo: UserInfo, receiverInfo: UserInfo, mMarqueeText: TextView, fragment: Fragment): SpannableStringBuilder {
        val formatStr = SpannableStringBuilder()

        val giftSenderName = allRoomGiftInfo.senderName
        var senderName = senderInfo.nickname
        var receiverName = receiverInfo.nickname
        // Names longer than five characters are cut to five plus "...", so "Alexander" becomes
        // "Alexa..."; a five-character name stays whole.
        if (senderName.length > 5) {
            senderName = senderName.substring(0, 5) + "..."
        }
        if (receiverName.length > 5) {
            receiverName = receiverName.substring(0, 5) + "..."
        }

        val vid = allRoomGiftInfo.vid
        val giftCount = allRoomGiftInfo.giftCount
        // The room's own gift table is checked first, and the general gift config is the fallback.
        var giftInfo = Transfer.get(IXhRoomGift::class.java).xhRoomGiftInfo(allRoomGiftInfo.giftId)
        if(giftInfo == null){
            giftInfo = Transfer.get(IGiftProvider::class.java).getGiftConfig(allRoomGiftInfo.giftId)
        }

        if (giftInfo != null) {
            val icon = giftInfo.desc.staticUrl

            val coclor = ForegroundColorSpan(Color.parseColor("#ffcb67"))
            val givColor = ForegroundColorSpan(Color.parseColor("#ffcb67"))

            var lastStart = formatStr.length
            // Placeholder character that the sender's avatar image span replaces
            formatStr.append("占")
            // The avatar is loaded as a circle, at a size taken from the marquee's text size.
            val imageParser = URLImageParser(mMarqueeText, fragment, mMarqueeText.textSize.toInt(), true)
            val head = senderInfo.portrait
            val drawable = imageParser.getDrawable(head)
            formatStr.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), lastStart, formatStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            formatStr.append(" $senderName")
            // Because the name was appended after a leading space, the span covers only the last
            // senderName.length characters, which is the name without the space.
            formatStr.setSpan(coclor, formatStr.length - senderName.length, formatStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            formatStr.append(" 在房间").append(vid.toString() + " ").append("送给 ").append(receiverName + " ")

            // The receiver name was appended with a trailing space, so the span ends one character
            // early; for "Bob " ending at index L, it covers L-4 to L-1, which is just "Bob".
            formatStr.setSpan(givColor, formatStr.length - receiverName.length - 1, formatStr.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            lastStart = formatStr.length
            // Placeholder character that the gift image span replaces
            formatStr.append("是")

            // The three-argument constructor leaves isCircle false, so the gift icon is not
            // cropped to a circle.
            val imageParser2 = URLImageParser(mMarqueeText, fragment, mMarqueeText.textSize.toInt())
            val drawable2 = imageParser2.getDrawable(icon)
            formatStr.setSpan(ImageSpan(drawable2, ImageSpan.ALIGN_BASELINE), lastStart, formatStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            formatStr.append(" X" + giftCount)

        }
        return formatStr
    }

    /**
     * Records the broadcast as shown, then waits for both profiles before drawing anything.
     */
    override fun showRichGiftBroadcast(allRoomGiftInfo: AllRoomGiftInfo, textView: TextView, mMarqueeLayout: MarqueeLayout, fragment: Fragment) {
        XhStatics.instance.getCommonReport().reportFullServiceBroadcast("rolling_show", allRoomGiftInfo.sendTime)

        val senderLiveData = Transfer.get(IPersonal::class.java).getUserInfo(allRoomGiftInfo.senderUid)
        val receiverLiveData = Transfer.get(IPersonal::class.java).getUserInfo(allRoomGiftInfo.receiverUid)

        // The gift is stored before the profiles arrive, so a tap during loading already targets
        // this gift.
        curRoomGiftInfo = allRoomGiftInfo
        senderLiveData.observeForever(object : Observer<UserInfo> {
            override fun onChanged(currSender: UserInfo?) {
                // Each observer removes itself on its first callback, which makes the lookup
                // one-shot; the receiver is observed only after the sender has been delivered.
                senderLiveData.removeObserver(this)

                receiverLiveData.observeForever(object : Observer<UserInfo> {
                    override fun onChanged(currReceived: UserInfo?) {
                        receiverLiveData.removeObserver(this)

                        // If either profile is null, nothing is shown and no follow-up is posted,
                        // so the queue is not drained until another broadcast is shown from
                        // elsewhere.
                        if (currSender != null && currReceived != null) {
                            textView.text = getShowRichBroadOtherViewContent(allRoomGiftInfo, currSender, currReceived, textView, fragment)

                            if (!TextUtils.isEmpty(allRoomGiftInfo.bgUrl)) {
                                // The background image is fetched off the main thread and applied
                                // only when a bitmap comes back; if the load fails, the layout
                                // keeps its current background.
                                TaskScheduler.a(object : Task<Bitmap?>() {
                                    override fun doInBackground(): Bitmap? {
                                        var bitmap: Bitmap? = null
                                        try {
                                            val requestBuilder = Images.with(fragment)
                                                    .asBitmap()
                                                    .load(allRoomGiftInfo.bgUrl)
                                            bitmap = requestBuilder.bitmap
                                        } catch (e: Throwable) {
                                            SLog.e("setBackgroundDrawable", "->doInBackground $e")
                                        }

                                        return bitmap
                                    }

                                    override fun onSuccess(bitmap: Bitmap?) {
                                        if (bitmap != null) {
                                            mMarqueeLayout.setBackgroundDrawable(BitmapDrawable(bitmap))
                                        }
                                    }
                                })
                            }

                            mMarqueeLayout.visibility = View.VISIBLE
                            // Tags the layout with the gift so code outside this class that reads
                            // this tag gets the broadcast being shown.
                            mMarqueeLayout.setTag(R.id.xh_marqueeTag, allRoomGiftInfo)
                            mMarqueeLayout.startScroll()

                            // Show the next queued broadcast once the current one has been displayed
                            mMarqueeLayout.postDelayed({
                                // Shows the next item by calling this method again, so draining
                                // continues one item every 7 seconds until the deque is empty or a
                                // profile comes back null.
                                if (!allRoomGiftBroadcast.isEmpty()) {
                                    allRoomGiftBroadcast.pollLast()?.let {
                                        showRichGiftBroadcast(it, textView, mMarqueeLayout, fragment)
                                    }
                                }
                            }, 7000)

                        }
                    }
                })
            }
        })
    }


    /**
     * Written by showRichGiftBroadcast and read by joinXhRoom.
     */
    var curRoomGiftInfo : AllRoomGiftInfo? = null
    /**
     * Does nothing without a jump URL; TextUtils.isEmpty treats null the same as empty.
     */
    override fun joinXhRoom(fragment: IFragmentSupport, callback: (Boolean) -> Unit) {
        val jumpUrl = curRoomGiftInfo?.jumpUrl
        if (TextUtils.isEmpty(jumpUrl)) {
            return
        }



        XhStatics.instance.getCommonReport().reportFullServiceBroadcast("rolling_click", curRoomGiftInfo?.sendTime ?: 0L)

        // Missing fields default to 0, so the RoomKey and resource id are never null.
        val sid: Long = curRoomGiftInfo?.sid ?: 0
        val ssid: Long = curRoomGiftInfo?.ssid ?: 0
        val vid: Long = curRoomGiftInfo?.vid ?: 0
        val userId: Long = curRoomGiftInfo?.giftId ?: 0
        val resource: Long = curRoomGiftInfo?.roomId ?: 0

        val roomKey = RoomKey(sid, ssid, vid)
        val roomInfo = Transfer.get(IXhRoomCommonLogic::class.java).getRoomInfo()

        // A null roomType becomes the string "null", which counts as a non-XUN_HUAN room and uses
        // the voice-room entry.
        val isxh = "XUN_HUAN" == curRoomGiftInfo?.roomType.toString()

        // When the user is not in this module's room, the general current room is used for the
        // sid/ssid comparison.
        if (!Transfer.get(IXhRoomCommonLogic::class.java).isMeInRoom()) {
            val currRoomInfo = Transfer.get(IRoomLogic::class.java).currRoomInfo()
            // A join happens when either sid or ssid differs from the current room. If both
            // match, the click does nothing and the callback is not invoked. A null current
            // room counts as differing.
            if (currRoomInfo?.sid != sid ||
                    currRoomInfo?.ssid != ssid) {
                // The callback fires before the join request, and it is called with true only.
                callback.invoke(true)
                if (isxh) {
                    Transfer.get(IXhRoomApi::class.java).joinRoom(fragment, true, roomKey, null)
                } else {
                    Transfer.get(IVoiceRoomProvider::class.java).entryRoom(fragment, resource, true)
                }
            }

        } else {
            // When the user is already in this module's room, its key is compared; if sid and ssid
            // both match, neither the callback nor a join happens.
            if (roomInfo?.key?.sid != sid || roomInfo?.key?.ssid != ssid) {

                callback.invoke(true)

                if (isxh) {
                    Transfer.get(IXhRoomApi::class.java).joinRoom(fragment, true, roomKey, null)
                } else {
                    Transfer.get(IVoiceRoomProvider::class.java).entryRoom(fragment, resource, true)
                }
            }
        }
    }

    /**
     * Exposes the same deque rather than a copy, so items added through it are the ones shown
     * later by showRichGiftBroadcast.
     */
    override val broadcastQeuue: LinkedBlockingDeque<AllRoomGiftInfo>
        get() = allRoomGiftBroadcast

    /**
     * Turns an image URL into a Drawable that can be placed in a span at once and is filled in
     * after the download finishes.
     */
    class URLImageParser {

        private var mTextView: TextView
        private var mFragment: Fragment
        private var mImageSize: Int
        private var isCircle: Boolean = false

        constructor(textView: TextView, fragment: Fragment, imageSize: Int) {
            mTextView = textView
            mFragment = fragment
            mImageSize = imageSize
        }

        constructor(textView: TextView, fragment: Fragment, imageSize: Int, isCircle: Boolean) {
            mTextView = textView
            mFragment = fragment
            mImageSize = imageSize
            this.isCircle = isCircle
        }

        /**
         * Returns an empty URLDrawable right away; the scheduled task later sets its delegate and
         * bounds.
         */
        fun getDrawable(url: String): Drawable {
            val urlDrawable = URLDrawable()

            TaskScheduler.a(ImageGetterAsyncTask(mFragment, url, urlDrawable, mTextView, isCircle, mImageSize))

            return urlDrawable
        }

        class ImageGetterAsyncTask(val fragment: Fragment,
                                   val source: String,
                                   val urlDrawable: URLDrawable,
                                   val textView: TextView,
                                   val isCircle: Boolean,
                                   val mImageSize: Int) : Task<Bitmap>() {

            /**
             * Requests the bitmap at three times the display size, so a 14 px text size gives a
             * 42×42 request.
             */
            override fun doInBackground(): Bitmap? {
                var bitmap: Bitmap? = null
                try {
                    val requestBuilder = Images.with(fragment)
                            .asBitmap()
                            .load(source)
                    if (isCircle) {
                        requestBuilder.transformCircle()
                    }
                    // Any exception during loading is logged and gives null.
                    bitmap = requestBuilder.into(mImageSize * 3, mImageSize * 3) as Bitmap
                } catch (e: Exception) {
                    SLog.e("URLImageParser", "->doInBackground $e")
                    return null
                }

                return bitmap
            }

            /**
             * A null bitmap throws at the !! step and ends up in the catch, which leaves the
             * placeholder empty.
             */
            override fun onSuccess(bitmap: Bitmap?) {
                try {
                    val proportion = bitmap!!.width * 1f / bitmap.height
                    val drawable = BitmapDrawable(fragment.context?.resources, bitmap)
                    // Height is set to the text size and width follows the aspect ratio: an 84×42
                    // bitmap gives a proportion of 2, so with size 14 the bounds become 28×14.
                    drawable.setBounds(0, 0, (mImageSize * proportion).toInt(), mImageSize)

                    // The wrapper's bounds must match the delegate's, because the span measures
                    // the wrapper and not the bitmap.
                    urlDrawable.setBounds(0, 0, (mImageSize * proportion).toInt(), mImageSize)
                    urlDrawable.delegate = drawable
                    urlDrawable.invalidateSelf()

                    // Redraws the TextView so the line is laid out again with the loaded image's
                    // new size.
                    textView.invalidate()
                } catch (e: Exception) {
                    SLog.e("URLImageParser", "->onPostExecute $e")
                }

            }
        }
    }
}
