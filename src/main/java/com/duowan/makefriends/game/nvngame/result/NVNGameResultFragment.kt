/*
 * Shows the end-of-match result page and runs its dialogs in a chain. The view model is fetched
 * first, and its four LiveData streams feed the grade widget. Then the grade level-up dialog
 * opens, then the season inherit dialog, then the win-point animation, each step started by the
 * previous dialog's dismiss callback. The view model's visible flag records that the level-up
 * dialog has opened, so the chain is not restarted.
 */
package com.duowan.makefriends.game.nvngame.result

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.game.R
import com.duowan.makefriends.game.gamegrade.view.PersonSegmentInheritDialog
import com.duowan.makefriends.game.gameresult.ui.PKGradeLevelUpDialog
import com.duowan.makefriends.game.nvngame.result.widget.NVNGameResultGradeWidget
import com.duowan.makefriends.game.nvngame.result.widget.NVNGameResultWidget
import com.duowan.makefriends.game.nvngame.room.fragment.NVNMatchFragment

import me.yokeyword.fragmentation.anim.FragmentAnimator

class NVNGameResultFragment : BaseSupportFragment() {

    /**
     * Must be assigned in onCreateView before onViewCreated reads visible or binds LiveData.
     */
    private lateinit var nvnResultVM: NVNGameResultViewMode

    private lateinit var resultWidget: NVNGameResultWidget
    private lateinit var nvnGradeWidget: NVNGameResultGradeWidget

    companion object {
        @JvmStatic
        fun show(from: BaseSupportFragment) {
            // The calling fragment is popped as this one starts.
            from.startWithPop(NVNGameResultFragment())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.game_fragment_nvn_game_result
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        nvnResultVM = ModelProvider.getModel(this, NVNGameResultViewMode::class.java)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! fails if the layout has no close button. Closing opens the match page instead of
        // popping this one.
        view.findViewById<Button>(R.id.nvn_result_close)!!
                .setOnClickListener {
                    openMatchFragment()
                }
        resultWidget = NVNGameResultWidget(this)
        nvnGradeWidget = NVNGameResultGradeWidget(this)
        bindViewModel()
        // Read before showGradeLevelUpDialog, because that call sets visible to true when it opens
        // the dialog. Reading it afterwards would open the inherit dialog on top of a fresh
        // level-up dialog.
        val levelUpShownBefore = nvnResultVM.visible
        showGradeLevelUpDialog()
        // Runs only if the level-up dialog was already shown before this view was created.
        if (levelUpShownBefore) {
            showInheritDialog()
        }
    }

    private fun bindViewModel() {
        nvnResultVM.gradeChangeLiveData.observe(this, Observer { gradeInfo ->
            gradeInfo?.let {
                nvnGradeWidget.setGradeInfo(it)
                // Grade data can arrive after onViewCreated, so the dialog is tried again here.
                // The visible flag stops it from opening twice.
                showGradeLevelUpDialog()
            }
        })
        nvnResultVM.winPointChangeLiveData.observe(this, Observer { winPointChange ->
            winPointChange?.let {
                nvnGradeWidget.setWinPointChange(it)
            }
        })
        nvnResultVM.hasResultLiveData.observe(this, Observer { hasResult ->
            hasResult?.let {
                // Any non-null value, false included, starts the animation attempt.
                nvnGradeWidget.tryPlayAnim()
            }
        })
        nvnResultVM.rankLiveData.observe(this, Observer { rank ->
            rank?.let {
                nvnGradeWidget.setWinPointRank(it)
            }
        })
    }

    // Back press is consumed; the page is left only through the close button
    override fun onBackPressedSupport(): Boolean {
        return true
    }

    override fun createToastTags(): MutableList<String> {
        return mutableListOf("all")
    }

    override fun getStatusBarMode(): Int {
        return 3
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        // Zero enter and exit animations mean the page appears and leaves with no transition.
        return FragmentAnimator(0, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The widget was built for this view in onViewCreated, so it is released together with the
        // view.
        nvnGradeWidget.release()
    }

    /**
     * Opens only when the view model reports a grade change and visible is still false. visible is
     * set before show, so repeated calls from later gradeChange emissions open the dialog at most
     * once.
     */
    private fun showGradeLevelUpDialog() {
        if (nvnResultVM.hasGradeChange()) {
            if (!nvnResultVM.visible) {
                nvnResultVM.visible = true
                PKGradeLevelUpDialog.show(context, nvnResultVM.getGradeChangeInfo2(),
                        object : PKGradeLevelUpDialog.PKGradeLevelUpDialogCallback {
                            override fun onGradeLevelUpDialogDismiss() {
                                afterLevelUpDismiss()
                            }
                        })
            }
        }
    }

    /**
     * Needs visible to be true, which means the level-up dialog has already opened. Returns true
     * only when the inherit dialog was shown, so the caller can fall back to the animation.
     */
    private fun showInheritDialog(): Boolean {
        if (nvnResultVM.visible) {
            if (nvnResultVM.hasGradeInfo()) {
                val myUid = Transfer.getImpl(ILogin::class.java).myUid
                PersonSegmentInheritDialog.show(context, myUid, nvnResultVM.getGradeChangeInfo2().seasonInheritInfo,
                        object : PersonSegmentInheritDialog.PKInheritDialogCallback {
                            override fun onGradeInheritDialogDismiss() {
                                afterInheritDismiss()
                            }
                        })
                return true
            }
        }
        return false
    }

    private fun afterLevelUpDismiss() {
        if (!showInheritDialog()) {
            nvnGradeWidget.playWinPointAnim(true)
        }
    }

    private fun afterInheritDismiss() {
        // Ends the chain the same way as a level-up dismissal with no inherit dialog to show.
        nvnGradeWidget.playWinPointAnim(true)
    }

    private fun openMatchFragment() {
        // Leaves the result page for the match page. This and the close button are the only exits,
        // since back press is consumed.
        NVNMatchFragment.start(this)
    }
}
