/*
 * Shows the result screen after a new-user game. A score passed in through the arguments is shown
 * with its number bold and the trailing 分 sized 32 px. With no score, a success tip is shown
 * instead. The back key and the enter button both pop back to a NewUserGameWebFragment if one is
 * found, and otherwise pop only this fragment. Create it with newInstance so the score reaches
 * initViews.
 */
package com.duowan.makefriends.newuser.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder
import com.duowan.makefriends.newuser.R

class NewUserGameResultFragment : BaseSupportFragment() {

    override fun getLayoutId(): Int {
        return R.layout.nu_game_result_layout
    }

    override fun onBackPressedSupport(): Boolean {
        val fragment = SupportFragmentFinder.findFragment(
            context,
            NewUserGameWebFragment::class.java
        )
        fragment?.let {
            popTo(it.javaClass, true)
        } ?: popSelf()
        // Returning true marks the back press as handled here.
        return true
    }

    override fun initViews(view: View?) {
        // Null when the arguments are missing, which leads to the tip branch.
        var gameScore = arguments?.getString(gameScoreKey)
        var resultTxt = view?.findViewById<TextView>(R.id.result_grade)
        var tipsTxt = view?.findViewById<TextView>(R.id.result_tips)
        var enterKxd = view?.findViewById<Button>(R.id.enter_kxd_btn)
        enterKxd?.setOnClickListener(View.OnClickListener {
            val fragment = SupportFragmentFinder.findFragment(
                context,
                NewUserGameWebFragment::class.java
            )
            fragment?.let {
                popTo(it.javaClass, true)
            } ?: popSelf()
        })
        if (!TextUtils.isEmpty(gameScore)) {
            val showScore = SpannableStringBuilder(gameScore + "分")
            // For "85", the text is "85分" (length 3), so bold covers indices 0 to 2, the digits.
            showScore.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                showScore.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The size span covers only the last index, the 分 character, at an absolute 32 px.
            showScore.setSpan(
                AbsoluteSizeSpan(32),
                showScore.length - 1,
                showScore.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            resultTxt?.text = showScore
            resultTxt?.visibility = View.VISIBLE
            tipsTxt?.visibility = View.GONE
        } else {
            tipsTxt?.text = "恭喜闯关成功"
            resultTxt?.visibility = View.GONE
            tipsTxt?.visibility = View.VISIBLE
        }
    }

    override fun getStatusBarMode(): Int {
        return 3
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Bundle key shared by newInstance and initViews.
         */
        private val gameScoreKey = "gameScore"

        @JvmStatic
        fun newInstance(gameScore: String): NewUserGameResultFragment {
            val fragment = NewUserGameResultFragment()
            val bundle = Bundle()
            bundle.putString(gameScoreKey, gameScore)
            fragment.arguments = bundle
            return fragment
        }
    }
}
