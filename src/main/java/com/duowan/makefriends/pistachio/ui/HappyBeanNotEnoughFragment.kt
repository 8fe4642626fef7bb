/*
 * Shows a full-page notice that the user lacks happy beans. It offers a close action and a link to
 * the task page for earning more. Either show overload opens it through the delegate. When a text
 * is passed, it is stored under contentKey and copied into the content view once the view exists;
 * otherwise that view keeps its layout text.
 */
package com.duowan.makefriends.pistachio.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.OnClick

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.pistachio.api.ITaskPage
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.pistachio.R

import me.yokeyword.fragmentation.anim.FragmentAnimator

class HappyBeanNotEnoughFragment : BaseSupportFragment() {

    override fun getLayoutId(): Int = R.layout.happybean_activity_notenough

    companion object {
        /**
         * Shared by the show overload that writes the text and afterViewCreated, which reads it.
         */
        private val contentKey = "content"

        fun show(delegate: IFragmentSupport) {
            // Empty bundle: getString later returns null, so the layout text is kept.
            val bundle = Bundle().apply {
            }

            HappyBeanNotEnoughFragment().apply {
                arguments = bundle
            }.apply {
                delegate.startNotHideSelf(this)
            }
        }

        fun show(delegate: IFragmentSupport, text: String) {
            val bundle = Bundle().apply {
                putString(contentKey, text)
            }

            HappyBeanNotEnoughFragment().apply {
                arguments = bundle
            }.apply {
                delegate.startNotHideSelf(this)
            }
        }
    }

    override fun initViews(view: View?) {
        contentView = view?.findViewById<TextView>(R.id.content)
        // Must run after contentView is assigned, or the text would be written to null and lost.
        afterViewCreated()
    }

    private fun afterViewCreated() {
        arguments?.apply {
            getString(contentKey)?.let {
                contentView?.text = it
            }
        }
    }

    private var contentView: TextView? = null

    @OnClick(R.id.close_area)
    fun onClickClose(view: View) {
        popSelf()
    }

    @OnClick(R.id.getMore)
    fun onClick(view: View) {
        // The hosting activity is cast to IFragmentSupport; a host of another type throws
        // ClassCastException.
        Transfer.getImpl(ITaskPage::class.java).startHappyBeansPage(supportDelegate.activity as IFragmentSupport, true, 3)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)
        unbinder = null
        return result
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * No enter or exit animation for this page.
     */
    override fun onCreateFragmentAnimator(): FragmentAnimator = FragmentAnimator(0, 0)
}
