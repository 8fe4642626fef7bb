/*
 * Holds one numbered rule line as list data. Its item view is always the common_dialog_rules_item
 * layout, which the companion also exposes so holders can get it without an instance.
 */
package com.duowan.makefriends.common.ui.data

import com.duowan.makefriends.R
import com.duowan.makefriends.framework.adapter.BaseAdapterData

class RulesBean(num:String, rule:String) : BaseAdapterData {
    private val num : String
    private val rule : String


    /**
     * The type is nullable, but the value is never null, because both backing fields are non-null
     * Strings.
     */
    val displayNum : String?
        get() = num
    val displayRule : String?
        get() = rule


    init {
        this.num = num
        this.rule = rule
    }

    override fun getItemViewId(): Int {
        return itemLayoutRes
    }

    companion object {

        private val itemLayoutRes = R.layout.common_dialog_rules_item

        fun getItemLayoutResId(): Int {
            return itemLayoutRes
        }
    }

}
