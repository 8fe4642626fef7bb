/*
 * Shows preset quick-chat labels and a tap target for free text in a game room. Tapping a label
 * sends its text to the group through INVNGroupLogicApi. Tapping the tap target opens
 * InputDialogActivity with the current draft in the "input_cotent" extra. When the dialog
 * finishes, onActivityResult reads the same extra back into inputText, so the next dialog opens
 * with that draft again.
 */
package com.duowan.makefriends.game.nvngame.room.fragment

import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseWidgetFragment
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.layout.label.FlowLayout
import com.duowan.makefriends.framework.ui.widget.layout.label.LabelAdapter
import com.duowan.makefriends.framework.ui.widget.layout.label.LabelFlowLayout
import com.duowan.makefriends.framework.util.AndroidBug5497Workaround
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.game.R
import com.duowan.makefriends.game.nvngame.room.api.INVNGroupLogicApi

class DanmakuInputFragment : BaseWidgetFragment() {
    companion object {
        /**
         * Matched in onActivityResult; InputDialogActivity also reads it through getRequestCode
         * and passes it to setResult.
         */
        private val inputRequestCode: Int = 101

        fun getRequestCode() : Int {
            return inputRequestCode
        }

    }

    /**
     * Both lazy lookups need rootView to be set, so touching them before the layout is inflated
     * makes the !! throw.
     */
    val labelFlow: LabelFlowLayout by lazy { rootView!!.findViewById<LabelFlowLayout>(R.id.labels)!! }
    val triggerInput : TextView by lazy { rootView!!.findViewById<TextView>(R.id.say_something)!! }

    private var adapter: LabelAdapter<LabelData>? = null

    override fun getLayoutId(): Int {
        return R.layout.danmaku_input
    }

    override fun isDefaultEnabled(): Boolean {
        return false
    }

    class LabelData {
        var text : String? = null
        var backgroundRes : Int = 0
    }

    /**
     * mapOf keeps insertion order, so the label order on screen and the positions used by the
     * click listener follow the order written here. Each key is both the shown text and the
     * message sent.
     */
    private val labelBackgrounds= mapOf(
            "稍等一下" to R.drawable.label_bg_3,
            "速度开始" to R.drawable.label_bg_6,
            "再来一局" to R.drawable.label_bg_1,
            "我拉个人" to R.drawable.label_bg_2,
            "求大神带飞" to R.drawable.label_bg_7,
            "准备好了么？发车了哦!" to R.drawable.label_bg_8,
            "交个朋友^-^" to R.drawable.label_bg_5
    )

    override fun initViews(view: View?) {
        super.initViews(view)
        val labelList = ArrayList<LabelData>(labelBackgrounds.size)
        for (entry in labelBackgrounds.entries) {
          var data = LabelData()
          data.text = entry.key
          data.backgroundRes = entry.value
            labelList.add(data)
        }
        val labelPadding = DimensionUtil.dipToPx(5f)
        val labelMargin = DimensionUtil.dipToPx(5f)
        // The adapter and the click listener share labelList, so a click position always points at
        // the label drawn there.
        adapter = object : LabelAdapter<LabelData>(labelList) {
            override fun getView(parent: FlowLayout?, position: Int, data: LabelData?): View {
                val tv = TextView(parent?.context)
                // A null item still returns a plain, unstyled TextView, so the layout always gets
                // a view.
                if (data != null) {
                    tv.text = data.text
                    tv.setBackgroundResource(data.backgroundRes)
                    // Horizontal padding is twice the vertical: with 5dp this gives 10dp left and
                    // right and 5dp top and bottom.
                    tv.setPadding(labelPadding * 2, labelPadding, labelPadding * 2, labelPadding)
                    val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.rightMargin = labelMargin
                    layoutParams.bottomMargin = labelMargin
                    tv.layoutParams = layoutParams
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
                    parent?.resources?.getColor(android.R.color.white)?.let { tv.setTextColor(it) }
                    tv.typeface = Typeface.DEFAULT_BOLD
                }
                return tv
            }
        }

        labelFlow.adapter = adapter
        labelFlow.setOnLabelClickListener { view, position, checked, parent ->
            Transfer.getImpl(INVNGroupLogicApi::class.java).sendGroupMsg(labelList[position].text.toString())
            true
        }

        triggerInput.setOnClickListener {
            context?.let {

                AndroidBug5497Workaround.setEnabled(false)

                val msg = Intent()
                // Passes the current draft so the dialog opens pre-filled. The key must match the
                // one InputDialogActivity reads and returns.
                msg.putExtra("input_cotent", inputText)
                msg.setClass(context!!, InputDialogActivity::class.java)
                startActivityForResult(msg, getRequestCode())
            }
        }

    }

    /**
     * Draft text shared with the dialog. It starts empty and only onActivityResult changes it.
     */
    var inputText : String = ""
     private set

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked. A null Intent or a missing extra keeps the previous
        // draft. An empty string returned after a send clears it.
        if (requestCode == inputRequestCode) {
            val getInput = data?.getStringExtra("input_cotent")
            inputText = getInput ?: inputText
        }
    }
}
