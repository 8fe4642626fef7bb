/*
 * Shows a confirmation dialog for a make-up check-in. show stores a cost and a day index in the
 * arguments. initBeforeView formats the cost into the label. The confirm button sends the index
 * through ISignInner.sendCheckinOpReq, which Transfer resolves lazily.
 */
package com.duowan.makefriends.signin.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.ColdTimer
import com.duowan.makefriends.signin.R
import com.duowan.makefriends.signin.api.ISignInner

class SignFillFragment:DialogLikeSupportFragment() {
    private var costPayView: TextView?= null
    private val apiSignInner by lazy { Transfer.getImpl(ISignInner::class.java) }
    /**
     * Throttles the confirm button: a click is dropped whenever checkInterval reports true.
     */
    val clickItemColdTimer by lazy { ColdTimer(2000) }
    override fun getLayoutId(): Int {
        return R.layout.sign_sign_fill_dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViews(rootView: View?) {
        costPayView=  rootView?.findViewById(R.id.cost_pay)
        val cancelBnt = rootView?.findViewById<View>(R.id.sign_cancel)
        val signFillBnt = rootView?.findViewById<View>(R.id.sign_sure)
        // Cancel only calls setBlockClickArg and sends no request.
        cancelBnt?.setOnClickListener {
            setBlockClickArg()
        }
        signFillBnt?.setOnClickListener {
            if (clickItemColdTimer.checkInterval()){
                return@setOnClickListener
            }
            // Bundle.getInt returns 0 for a missing key, so index is null only when arguments
            // itself is null.
            val index= arguments?.getInt(INDEX)
            if (index!=null){
                apiSignInner.sendCheckinOpReq(index)
                setBlockClickArg()
            }
        }
    }

    override fun initBeforeView() {
        super.initBeforeView()
        val arguments = arguments
        arguments?.apply {
            // Cost falls back to 0 when the key is absent. The getString below resolves to the
            // Fragment's resource-format overload, because Bundle has no getString that takes an
            // Int resource id.
            val cost= arguments?.getInt(COSTPAY)
            if (cost!=null){
                costPayView?.text = getString(R.string.sign_cost_pay, cost)
            }
        }
    }

    override fun isRootPaddingTop(): Boolean {
        return false
    }

    companion object{
        const val COSTPAY="cost"
        const val INDEX="index"
        fun show(support: IFragmentSupport, costPay: Int, index: Int){
            val bundle = Bundle()
            val dialog = SignFillFragment()
            bundle.putInt( COSTPAY, costPay)
            bundle.putInt( INDEX, index)
            dialog.arguments=bundle
            dialog.showInRoot(support)
        }
    }
}
