/*
 * Room title bar. It inflates its layout once, then lets callers set the title, an edit icon
 * beside it, the room ID with online count, and back/more click handlers. initRoomTags intersects
 * the room's game IDs with the full game list. It then reuses, adds or removes TextView children
 * of tagsLinearLayout so one tag shows per matched game, each outlined and tinted by styleTagView.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.duowan.makefriends.common.provider.xunhuan.data.GangUpGameInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.xunhuan.R

class XhRoomTitle : RelativeLayout {

    /**
     * Assigned in initView during construction; the !! there fails fast if the layout lacks the
     * tags container.
     */
    lateinit var tagsLinearLayout: LinearLayout

    private var initialized = false
    private var titleView: TextView? = null
    private var onlineCountView: TextView? = null
    private var editable = false

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        if (initialized) return
        initialized = true
        View.inflate(context, R.layout.xh_room_title_layout, this)
        titleView = findViewById<TextView>(R.id.room_title)
        onlineCountView = findViewById<TextView>(R.id.online_count)
        tagsLinearLayout = findViewById(R.id.tags)!!
    }

    fun setTitle(title: String) {
        titleView?.text = title
    }


    fun setTitleOnClickListener(l: View.OnClickListener?) {
        titleView?.setOnClickListener(l)
    }

    fun setTitleEditable(editable: Boolean) {
        this.editable = editable
        if (editable && this.editable) {
            titleView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.room_name_edit, 0)
        } else {
            titleView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    fun setIdAndOnLine(roomId: Long, online: Int) {
        // For example, room 1234 with 56 online gives "ID：1234 在线：56".
        onlineCountView?.text = String.format("ID：%d 在线：%d", roomId, online)
    }

    fun setSetBackBntListener(listener: () -> Unit) {
        // Requires a view with ID back in the inflated layout; the !! throws otherwise. The same
        // holds for more below.
        findViewById<View>(R.id.back)!!.setOnClickListener { listener.invoke() }
    }

    fun setSetMoreBntListener(listener: () -> Unit) {
        findViewById<View>(R.id.more)!!.setOnClickListener { listener.invoke() }
    }

    /**
     * 初始化游戏标签信息
     */
    fun initRoomTags(roomInfo: RoomInfo?, gameInfos: List<GangUpGameInfo>) {
        // A null room leaves the existing tags untouched, unlike the empty cases below, which
        // clear them.
        roomInfo ?: return
        val gameIds = roomInfo.gangUpGameIds
        if (gameIds == null || gameIds.isEmpty()) {
            if (tagsLinearLayout.childCount != 0) tagsLinearLayout.removeAllViews()
            return
        }
        logger.debug("initRoomTags: gameIds.size = ${gameIds.size}, ${gameIds}")
        if (gameInfos.isEmpty()) {
            if (tagsLinearLayout.childCount != 0) tagsLinearLayout.removeAllViews()
            return
        }
        //将房间的支持游戏列表和所有游戏列表取交集，得到房间支持的游戏列表
        val map = HashMap<Long, GangUpGameInfo>(gameInfos.size)
        // A later entry with a duplicate id replaces the earlier one in the map.
        for (info in gameInfos) {
            map[info.id] = info
        }
        // LinkedHashSet keeps the room's own order and drops repeats. For example, room IDs [3, 1,
        // 3, 9] with only 1 and 3 known give [3, 1].
        val set = LinkedHashSet<Long>()
        for (gameId in gameIds) {
            if (map.containsKey(gameId)) {
                set.add(gameId)
            }
        }
        val filterGameIdList = ArrayList(set)
        logger.debug("initRoomTags: filterGameIdList.size = ${filterGameIdList.size}")
        // Existing tag views are reused, and only the difference is added or removed. With 2
        // children and 5 matches, 3 views are added. With 4 children and 1 match, removeViews(1,
        // 3) drops the last three.
        if (filterGameIdList.size > tagsLinearLayout.childCount) {
            val numNeedAddTagView = filterGameIdList.size - tagsLinearLayout.childCount
            for (i in 0 until numNeedAddTagView) {
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                lp.setMargins(DimensionUtil.dipToPx(context, 3f), 0, 0, 0)
                val tagView = TextView(context)
                tagsLinearLayout.addView(tagView, lp)
            }
        } else if (filterGameIdList.size < tagsLinearLayout.childCount) {
            tagsLinearLayout.removeViews(filterGameIdList.size, tagsLinearLayout.childCount - filterGameIdList.size)
        }

        // After resizing, the child count equals the filtered list size, so index i always has a
        // game ID.
        for (i in 0 until tagsLinearLayout.childCount) {
            val tagView = tagsLinearLayout.getChildAt(i) as TextView
            val gameInfo = map[filterGameIdList[i]]
            tagView.text = gameInfo?.tagText
            logger.debug("initRoomTags: ROOM TAG: ${gameInfo?.name}, ${gameInfo?.id}")
            // Each tag uses the game's own tagColor for its outline and text.
            styleTagView(Color.parseColor(gameInfo?.tagColor), tagView)
        }
    }

    /**
     * Builds a transparent rounded rectangle with a 1dp stroke in the given color, then applies it
     * along with matching text color, horizontal padding and text size.
     */
    private fun styleTagView(color: Int, tagView: TextView) {
        val background = GradientDrawable()
        background.setColor(Color.TRANSPARENT) //背景颜色
        tagView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        background.cornerRadius = DimensionUtil.dipToPx(context, 2f).toFloat()             //矩形的四个角圆弧半径
        background.setStroke(DimensionUtil.dipToPx(context, 1f), color) //外轮廓颜色
        val padding = DimensionUtil.dipToPx(context, 5f)
        tagView.setPadding(padding, 0, padding, 0)
        tagView.setTextColor(color)
        // The dimension is already in pixels, so COMPLEX_UNIT_PX stops it from being scaled again.
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.fw_font16px).toFloat())
        tagView.setBackgroundDrawable(background)
    }

    /**
     * Declared last, but property initializers run before any constructor body, so it is set
     * before initRoomTags can be called.
     */
    private val logger = SLoggerFactory.getLogger(XhRoomTitle::class.java.simpleName)

}
