/*
 * Builds a PK setup panel that picks a PK type plus game and punishment durations, then starts a
 * PK through the template API. Two child panels, settings and a time picker, swap by visibility. A
 * pick button records which duration is being edited and opens the picker, whose OK writes the
 * chosen label into that field. Durations are kept only as text like "300s" and are parsed to
 * seconds on confirm.
 */
package com.duowan.makefriends.xunhuan.owneremotion.toolpage

import android.arch.lifecycle.Observer
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnClick

import com.duowan.makefriends.common.provider.xunhuan.api.IXhPkTemplateApi
import com.duowan.makefriends.common.provider.xunhuan.data.PKTemplateConfig
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.scrollchoice.ScrollChoice
import com.duowan.makefriends.framework.util.ResourceUtil
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.xunhuan.R

class PKSettingSubPage(
        ctx: Context,
        private val pageHost: IToolPageHost
) : FrameLayout(ctx), IToolSubPage {

    private val inflater = LayoutInflater.from(ctx)

    @BindView(R.id.xh_pk_setting_pk_type_group)
    lateinit var pkTypeGroup: RadioGroup

    @BindView(R.id.xh_pk_setting_game_time_tv)
    lateinit var gameDurationTV: TextView

    @BindView(R.id.xh_pk_setting_punish_time_tv)
    lateinit var punishDurationTV: TextView

    @BindView(R.id.xh_pk_setting_root)
    lateinit var settingRootView: View

    @BindView(R.id.xh_pk_setting_time_picker_lay)
    lateinit var timePickerRootView: View

    @BindView(R.id.xh_pk_setting_time_picker)
    lateinit var pkTimePickerView: ScrollChoice

    /**
     * Picker labels, which the picker writes into the duration fields as is and which are parsed
     * later by dropping the trailing "s".
     */
    private val timeOptions = arrayListOf("600s", "500s", "400s", "300s", "200s", "100s", "50s")

    /**
     * Picker start positions in timeOptions: 3 is "300s" and 5 is "100s", matching the defaults
     * set in onPageStart.
     */
    private var gameDurationIndex= 3
    private var punishDurationIndex= 5

    /**
     * Tells onTimeSelectOkClick which field gets the picked label; each pick button sets it before
     * opening the picker.
     */
    private var isEditingGameDuration = false;

    init {
        inflater.inflate(R.layout.xh_pk_setting_layout, this)
        ButterKnife.bind(this)

        // Must run after ButterKnife.bind, because pkTimePickerView is only assigned there.
        pkTimePickerView.addItems(timeOptions, 0)
    }

    @OnClick(R.id.xh_pk_setting_back)
    fun onBackClick() {
        pageHost.endPage(this)
    }

    @OnClick(R.id.xh_pk_setting_ok)
    fun onOKClick() {
        // The result is observed against the host's fragment, so the callback follows that
        // fragment's lifecycle.
        Transfer.getImpl(IXhPkTemplateApi::class.java)
                .startPK(PKTemplateConfig(getGameDuration(), getPunishDuration(), ""), getPKType())
                .observe(pageHost.getAttachFragment(), Observer { rst ->
                    // 77: the PK could not start because a team has nobody in it
                    if (rst != null && rst == 77) {
                        ToastUtil.showCenteredToast("无法开启PK,红蓝队各需至少一人")
                    }
                })

        // Dismisses right away without waiting for the startPK result.
        pageHost.dismissHost(false, this)
    }

    @OnCheckedChanged(R.id.pk_type_gift)
    fun onPKTypeGiftChanged(button: RadioButton, isCheck: Boolean) {
        updateRadioTextColor(button, isCheck)
    }
    @OnCheckedChanged(R.id.pk_type_popularity)
    fun onPKTypePopularityChanged(button: RadioButton, isCheck: Boolean) {
        updateRadioTextColor(button, isCheck)
    }

    /**
     * Keeps each radio's text color in step with its checked state; both type buttons share this.
     */
    private fun updateRadioTextColor(button: RadioButton, isChecked: Boolean) {
        button.setTextColor(
                ResourceUtil.getColor2(if (isChecked) R.color.xh_pk_type_checked_color else R.color.xh_pk_type_unchecked_color)
        )
    }

    @OnClick(R.id.xh_pk_setting_pick_game_time_btn)
    fun onGameTimePickClick() {
        isEditingGameDuration = true
        openTimePicker(gameDurationIndex)
    }

    @OnClick(R.id.xh_pk_setting_pick_punish_time_btn)
    fun onPunishTimePickClick() {
        isEditingGameDuration = false
        openTimePicker(punishDurationIndex)
    }

    @OnClick(R.id.xh_pk_setting_time_picker_cancel_btn)
    fun onTimeSelectCancelClick() {
        showSettingPanel()
    }

    @OnClick(R.id.xh_pk_setting_time_picker_ok_btn)
    fun onTimeSelectOkClick() {
        // The picked label is stored as is, so the field always holds a "NNNs" string.
        val sel = pkTimePickerView.currentSelection

        if (isEditingGameDuration) {
            gameDurationTV.text = sel
        } else {
            punishDurationTV.text = sel
        }

        showSettingPanel()
    }

    private fun showSettingPanel() {
        settingRootView.visibility = View.VISIBLE
        timePickerRootView.visibility = View.GONE
    }

    private fun showTimePickerPanel() {
        settingRootView.visibility = View.GONE
        timePickerRootView.visibility = View.VISIBLE
    }

    private fun openTimePicker(defaultSelection: Int) {
        // Sets the position before the picker is shown, so it opens on that item.
        pkTimePickerView.selectedItemPosition = defaultSelection

        showTimePickerPanel()
    }

    private fun getPKType():Int{
        // Popularity maps to 1, and gift or no selection maps to 0.
        return  if (pkTypeGroup.checkedRadioButtonId == R.id.pk_type_popularity) 1 else 0;
    }

    private fun getGameDuration(): Int {
        val txt = gameDurationTV.text
        if (txt.isNotEmpty()) {
            // Drops the last character, so "300s" gives 300; empty or non-numeric text gives 0.
            return txt.subSequence(0, txt.length - 1).toString().toIntOrNull() ?: 0
        } else {
            return 0
        }
    }

    private fun getPunishDuration(): Int {
        val txt = punishDurationTV.text
        if (txt.isNotEmpty()) {
            // Same parsing as getGameDuration, so "100s" gives 100.
            return txt.subSequence(0, txt.length - 1).toString().toIntOrNull() ?: 0
        } else {
            return 0
        }
    }

    override fun getView(): View {
        // The FrameLayout itself is the page's view.
        return this
    }
    override fun onPageStart() {
        // Resets the fields on every start, so earlier picks are not carried over.
        gameDurationTV.text = "300s"
        punishDurationTV.text = "100s"
    }

}
