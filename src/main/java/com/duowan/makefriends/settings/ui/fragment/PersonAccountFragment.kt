/*
 * Shows the account security screen, with the phone binding state and a red dot on the phone
 * entry. initViews binds the views, gets the view model and asks it for the bind state.
 * initBeforeView observes two LiveData values: the mobile status sets the text, colour and icon of
 * the phone label, and the red dot count sets the dot's visibility. Tapping the phone entry opens
 * the bind-phone web page and hides the dot. The view model keeps a record of that tap, so the dot
 * stays hidden on later emissions. Tapping the logout entry opens a help page.
 */
package com.duowan.makefriends.settings.ui.fragment

import android.arch.lifecycle.Observer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.common.provider.web.IWeb
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.MFTitle
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.settings.R
import com.duowan.makefriends.settings.viewmodel.PersonAccountViewModel

class PersonAccountFragment : BaseSupportFragment() {
    companion object {
        fun open(support: IFragmentSupport) {
            support.start(PersonAccountFragment())
        }
    }

    @BindView(R.id.mf_title)
    lateinit var mfTitle: MFTitle
    @BindView(R.id.settings_tv_bind_phone)
    lateinit var mPhoneBindState: TextView
    @BindView(R.id.settings_iv_account_phone_red_point)
    lateinit var mPhoneRedPoint: ImageView

    private var viewModel: PersonAccountViewModel? = null

    /**
     * These accessors return the phone state label and its red dot; the observers below reach the
     * views through them.
     */
    fun getTargetDelegate() = mPhoneBindState
    fun setBlockClickArg() = mPhoneRedPoint
    fun getViewModel() = viewModel

    override fun getLayoutId() = R.layout.settings_activity_person_account

    override fun initViews(view: View?) {
        view ?: return
        ButterKnife.bind(this, view)
        viewModel = ModelProvider.get(this, PersonAccountViewModel::class.java)
        // The fragment is passed in, so the view model can tie the bind state request to this
        // screen.
        viewModel?.reqPhoneBindState2(this)
        mfTitle.setTitle(R.string.settings_personal_center_acount_safe)
        mfTitle.setLeftBtn(R.drawable.settings_common_back, View.OnClickListener { popSelf() })
    }

    override fun initBeforeView() {
        viewModel?.mobileStatusLiveData?.observe(this, Observer<Int?> {
            value: Int? ->
            getTargetDelegate()?.let {
                // Only 0 counts as bound; any other status, 1 for example, shows the unbound text,
                // colour and icon.
                if (value != 0) {
                    //显示：未绑定
                    getTargetDelegate().text = requireContext().getString(R.string.settings_personal_center_unbind_phone)
                    getTargetDelegate().setTextColor(requireContext().getColor(R.color.settings_person_account_phone_unbind))
                    requireContext().getDrawable(R.drawable.settings_person_account_phone_unbind)?.apply {
                        // setCompoundDrawables draws a drawable using its own bounds, so the
                        // bounds are set to the drawable's minimum size first; without them the
                        // icon would not show.
                        setBounds(0, 0, minimumWidth, minimumHeight)
                        getTargetDelegate().setCompoundDrawables(this, null, null, null)
                    }
                } else {
                    //显示：已绑定
                    getTargetDelegate().text = requireContext().getString(R.string.settings_personal_center_bind_phone)
                    getTargetDelegate().setTextColor(requireContext().getColor(R.color.settings_person_account_phone_bind))
                    requireContext().getDrawable(R.drawable.settings_person_account_phone_bind)?.apply {
                        setBounds(0, 0, minimumWidth, minimumHeight)
                        getTargetDelegate().setCompoundDrawables(this, null, null, null)
                    }
                }
            }
        })

        viewModel?.redDot3LiveData?.observe(this, Observer<Int?> {
            dotNum: Int? ->
            setBlockClickArg()?.let {
                // Once the user has tapped the bind entry, the dot stays hidden whatever the
                // count.
                if (getViewModel()?.isAccountBindClicked() == true) {
                    setBlockClickArg().visibility = View.GONE
                } else {
                    // A count of 3 shows the dot, and a count of 0 hides it.
                    setBlockClickArg().visibility = if (dotNum!! > 0) View.VISIBLE else View.GONE
                }

            }
        })
    }

    @OnClick(R.id.settings_tv_account_phone_state)
    fun navBindPhoneNumberWeb() {
        Transfer.get(ISetting::class.java).navBindPhoneNumberWeb(this)
        viewModel?.setBindPhoneWay(2)
        // The tap is recorded only if the dot was showing, and the dot is hidden afterwards in
        // every case.
        if (mPhoneRedPoint.visibility == View.VISIBLE)
            viewModel?.setAccountBindClicked()
        mPhoneRedPoint.visibility = View.GONE
    }

    @OnClick(R.id.settings_tv_account_logout_status)
    fun navPhoneNumberCancelWeb() {
        // Opens the logout help page in the app's web view.
        Transfer.get(IWeb::class.java).toWebPage(this, "https://page.example/help/logout.html", "")
    }
}
