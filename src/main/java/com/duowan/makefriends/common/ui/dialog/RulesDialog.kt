/*
 * Shows a list of numbered rules in a dialog-like fragment. withRulesArray reads a string array
 * resource into RulesBean items numbered from 1. initViews then gives that list to a RecyclerView
 * adapter that draws each item with RulesHolder. Rules have to be added before the views are
 * built, because initViews passes the list to the adapter only once. The close view is wired to
 * setBlockClickArg.
 */
package com.duowan.makefriends.common.ui.dialog

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.duowan.makefriends.R
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.common.ui.data.RulesBean
import com.duowan.makefriends.common.ui.holder.RulesHolder
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel

class RulesDialog : DialogLikeSupportFragment() {
    private var recyclerView: RecyclerView? = null

    private var adapter: BaseRecyclerAdapter<BaseAdapterViewModel>? = null

    private val rules = mutableListOf<RulesBean>()

    override fun getLayoutId(): Int {
        return R.layout.common_dialog_rules
    }

    override fun initViews(rootView: View) {
        recyclerView = rootView.findViewById<RecyclerView>(R.id.fw_rules_bg)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = BaseRecyclerAdapter<BaseAdapterViewModel>(this)
        adapter?.registerHolder(RulesHolder::class.java, RulesBean.getItemLayoutResId())
        recyclerView?.adapter = adapter
        adapter?.setData(rules)
        rootView.findViewById<View>(R.id.fw_rules_close)?.setOnClickListener { setBlockClickArg() }
    }

    fun getDialogMode(): Int {
        return 0x3
    }

    /**
     * Appends to any rules already held, so a second call adds a second run that again starts at
     * 1. For example, a three-string array yields items numbered "1", "2" and "3".
     */
    fun withRulesArray(arrayId : Int) : RulesDialog{
        // Resources come from AppContext rather than the fragment's own context, so this works on
        // a new instance that is not yet attached.
        val context1 = AppContext.instance.context
        val ruleArray = context1.resources.getStringArray(arrayId)
        ruleArray?.let{
            var index  = 1
            for (r in ruleArray){
                rules.add(RulesBean(index.toString(),r))
                index++
            }
        }
        return this
    }

    companion object {
        fun newInstance(): RulesDialog {
            val dialog = RulesDialog()
            return dialog
        }
    }
}
