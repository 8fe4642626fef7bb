/*
 * Shows a two-column grid of room backgrounds, previews a tapped one at once and sends it to the
 * server only when the view is torn down. initData gets the view model and subscribes to clicks on
 * the bg_preview view of each item. onViewCreated builds the adapter, records which theme is in
 * use and loads the last change time from preferences. Each click updates the selection and
 * broadcasts the new image URL. onDestroyView checks the network and a 3-second throttle before
 * sending the chosen theme and reporting it.
 */
package com.duowan.makefriends.xunhuan.common.ui.dialog

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhRoomCallback
import com.duowan.makefriends.framework.adapter.BaseAdapterClickData
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.NetworkUtils
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.XhRoomFragment
import com.duowan.makefriends.xunhuan.chat.pref.XhRoomBgPref
import com.duowan.makefriends.xunhuan.common.dialog.BaseRoomDialogLike
import com.duowan.makefriends.xunhuan.common.ui.fragment.viewmodel.XhRoomBgViewModel
import com.duowan.makefriends.xunhuan.statics.XhStatics
import com.duowan.makefriends.xunhuan.view.viewholder.XhRoomBgItemBean
import com.duowan.makefriends.xunhuan.view.viewholder.XhRoomBgViewHolder
import kotlinx.android.synthetic.main.xh_room_bg_choice_dialog.*

/**
 * 聊天背景选择弹框
 */
class XhRoomBgDialogLike : BaseRoomDialogLike() {

    // Created in onViewCreated; until then onBgItemSelected returns without doing anything.
    private var bgAdapter: BaseRecyclerAdapter<XhRoomBgViewModel>? = null
    private var viewModel: XhRoomBgViewModel? = null
    // Theme id in use when the list was loaded; it stays -1 if no item is marked in use. It is
    // compared with the selection to decide whether a request is sent.
    private var initThemeId = -1
    // Loaded from preferences in onViewCreated and compared with the current time in onDestroyView
    // for the 3000 ms throttle; 0 means no earlier change is recorded, so the throttle is skipped.
    private var lastChangeTime: Long = 0//换背景的请求时间
    private val logger = SLoggerFactory.getLogger("XhRoomBgDialogLike")

    private val bgPref = SharedPreferenceHelper.getPreference(XhRoomBgPref::class.java)

    companion object {
        fun show(baseSupportFragment: BaseSupportFragment) {
            val parentFragment = baseSupportFragment.findFragment(XhRoomFragment::class.java)
            val dialogFragment = parentFragment?.childFragmentManager?.findFragmentByTag(XhRoomBgDialogLike::class.java.name)
            // A new dialog is created only when no fragment tagged with this class name is found,
            // or when the found one passes isDetached.
            if (dialogFragment == null || dialogFragment.isDetached) {
                XhRoomBgDialogLike().showOn(baseSupportFragment)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.xh_room_bg_choice_dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setBackgroundColor(0)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initData() {
        // Fetched before super.initData() so the view model exists before the base setup and
        // observeBgPreview run.
        viewModel = ModelProvider.getModel(this, XhRoomBgViewModel::class.java)
        super.initData()
        observeBgPreview()
    }

    private fun observeBgPreview() {
        // Emits when a bg_preview view inside a grid item is clicked; null emissions are ignored.
        viewModel?.createClickLiveData<XhRoomBgItemBean>(R.id.bg_preview)?.observe(this, Observer<BaseAdapterClickData<XhRoomBgItemBean>> {
            if (null != it) {
                onBgItemSelected(it.data, it.position)
            }
        })
    }

    private fun onBgItemSelected(bgBean: XhRoomBgItemBean, position: Int) {
        val dataList = bgAdapter?.data ?: return
        // Clears the flag on every item first so only the tapped item is left marked in use.
        dataList.forEach {
            (it as XhRoomBgItemBean).isUsing = false
        }
        logger.debug("setBg,themeId:" + bgBean.themeId)
        bgBean.isUsing = true
        selectedBg = bgBean
        bgAdapter?.notifyDataSetChanged()
        // The new background is broadcast immediately as a preview; the server request waits until
        // onDestroyView.
        Transfer.getDispatcher(IXhRoomCallback.IXhRoomBgChange::class.java).onChangeRoomBg(bgBean.bgUrl)
        logger.info("setOnItemClickListener $position" + "bgUrl:" + bgBean.bgUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mLayoutManager = GridLayoutManager(context, 2)

        // 1 is the vertical orientation, so items flow down in rows of two.
        mLayoutManager.orientation = 1
        choice_box.setLayoutManager(mLayoutManager)
        // Falls back to a fresh view model if none was obtained, so the adapter always has one.
        bgAdapter = BaseRecyclerAdapter<XhRoomBgViewModel>(this, viewModel ?: XhRoomBgViewModel())
        bgAdapter?.registerHolder(XhRoomBgViewHolder::class.java, XhRoomBgItemBean.getBgItemLayoutId())
        choice_box.setAdapter(bgAdapter)

        val curroombg = viewModel?.getRoomThemeList()
        // If several items are marked in use, the last one wins.
        curroombg?.forEach {
            if (it.isUsing) {
                initThemeId = it.themeId
                logger.debug("initThemeId:" + initThemeId)
            }
        }
        bgAdapter?.setData(curroombg as ArrayList<BaseAdapterData>)

        lastChangeTime = bgPref.getChangeRoomTimeInterval()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDismiss")
        // Without network the dialog closes without sending anything, although the preview
        // broadcast from onBgItemSelected has already happened.
        if (!NetworkUtils.isNetworkAvailable(AppContext.context)) {
            ToastUtil.showCenteredToast("切换背景失败\n记得联网才能冲浪哦！")
            return
        }
        // Example: with a change saved at 10,000 ms and a close at 12,000 ms, the difference is
        // 2,000 ms, which is under 3,000, so nothing is sent.
        if (lastChangeTime > 0 && System.currentTimeMillis() - lastChangeTime < 3000) {
            logger.info("背景切换太快")
            ToastUtil.showCenteredToast("背景切换太快\n宝宝跟不上你的节奏！")
            return
        }
        // The time is stored before the changed check, so closing the dialog without a new choice
        // also restarts the 3-second window.
        bgPref.setChangeRoomTimeInterval(System.currentTimeMillis())
        // Sends only when a background was tapped and its theme differs from the one in use at
        // load time.
        if (selectedBg != null && selectedBg!!.themeId != initThemeId) {
            viewModel?.sendSetRoomTheme(selectedBg?.themeId ?: initThemeId, selectedBg?.themeType ?: initThemeId, selectedBg?.templateType ?: initThemeId)
            XhStatics.instance.reportWallpaperChange2(selectedBg?.bgUrl ?: "")
        } else {
            logger.info("背景没有切换")
        }
    }

    // Null until an item is tapped; it is read in onDestroyView.
    private var selectedBg: XhRoomBgItemBean? = null
}
