/*
 * Shows a user's cars in a four-column grid inside a profile screen, or a placeholder when the
 * user has none. The host fragment calls initView once. That call inflates the layout, wires the
 * adapter, and keeps the fragment and its PersonInfoFragmentViewModel. setData is then called with
 * car items as they arrive. Tapping a car opens CarInfoDialog; if the dialog reports the car can
 * be bought, the mall page opens, and four seconds later the view model's request-after-resume
 * flag is set. The shop button opens the mall page directly.
 */
package com.duowan.makefriends.personaldata.car

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.pistachio.api.ITaskPage
import com.duowan.makefriends.common.provider.privilege.data.CarItemData
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.recyclerview.GridSpaceItemDecoration
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.personaldata.R
import com.duowan.makefriends.personaldata.car.adapter.holder.CarHolder
import com.duowan.makefriends.personaldata.car.adapter.holder.CarItemHolderData
import com.duowan.makefriends.personaldata.car.dialog.CarInfoDialog
import com.duowan.makefriends.personaldata.viewmodel.PersonInfoFragmentViewModel

class PersonInfoCarAreaView : ConstraintLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    private var carList: RecyclerView? = null
    private var emptyView: View? = null
    private var adapter: BaseRecyclerAdapter<BaseAdapterViewModel>? = null
    private var fragment: BaseSupportFragment? = null
    private var viewModel: PersonInfoFragmentViewModel? = null
    /**
     * Guards initView so repeated calls don't inflate the layout or add the item decoration a
     * second time.
     */
    private var attached: Boolean = false

    /**
     * Must run before setData; until then the views and adapter are null, and setData's safe calls
     * change nothing.
     */
    fun initView(attachFragment: BaseSupportFragment) {
        if (attached) {
            return
        }
        attached = true
        fragment = attachFragment
        viewModel = ModelProvider.getModel(attachFragment, PersonInfoFragmentViewModel::class.java)

        View.inflate(context, R.layout.pd_car_area, this)
        carList = findViewById(R.id.car_list_cars)
        emptyView = findViewById(R.id.car_none_car_area)

        val layoutManager = GridLayoutManager(context, 4)
        carList?.setLayoutManager(layoutManager)
        carList?.setNestedScrollingEnabled(false)
        // Uses the same column count as the layout manager, with 10dp gaps converted to pixels.
        carList?.addItemDecoration(GridSpaceItemDecoration(4,DimensionUtil.dipToPx(10f),DimensionUtil.dipToPx(10f),true))

        adapter = BaseRecyclerAdapter(context)
        adapter?.registerHolder(CarHolder::class.java, CarHolder.getLayoutId())
        carList?.setAdapter(adapter)
        adapter?.setHolderClickListener(object : BaseRecyclerAdapter.HolderClickListener<BaseAdapterData> {
            override fun onHolderClicked(index: Int, adapterData: BaseAdapterData) {
                // Every item supplied by setData is a CarItemHolderData, so the cast matches; a
                // null result stops the handling.
                val carItemData = adapterData as CarItemHolderData?
                if (carItemData == null) {
                    return
                }

                val fragment = fragment
                fragment?.let {
                    // The callback receives whether the car can be bought and the dialog itself.
                    CarInfoDialog.show(it, carItemData, fun(isCanBuy, dialog) {
                        if (isCanBuy) {
                            val fragment = this@PersonInfoCarAreaView.fragment
                            fragment?.let {
                                // The fragment is only checked for null here; the mall page is
                                // started from the dialog.
                                Transfer.getImpl(ITaskPage::class.java).startMallPageWithPop(dialog, 2)
                            }
                            // The 4000 ms delay is scheduled even when the fragment is null, and
                            // then sets the view model's request-after-resume flag to true.
                            postDelayed({
                                viewModel?.setReqCarInfoAfterResume(true)
                            }, 4000)
                        } else {
                            dialog.setBlockClickArg()
                        }
                    })
                }
            }
        })

        // The layout must contain car_go_shop, otherwise the non-null assertion throws during
        // initView.
        findViewById<View>(R.id.car_go_shop)!!.setOnClickListener {
            val fragment = fragment
            fragment?.let {
                Transfer.getImpl(ITaskPage::class.java).startMallPage(it, 2)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * A null list is ignored and leaves the current display as it is. An empty list shows the
     * placeholder without clearing the adapter.
     */
    fun setData(carItems: List<CarItemData>?) {
        if (carItems == null) {
            return
        }
        if (carItems.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
            carList?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            carList?.visibility = View.VISIBLE
            // Each CarItemData becomes one grid cell; for example, three cars fill three of the
            // four columns in the first row.
            adapter?.setData(CarItemHolderData.fromCarItems(carItems))
        }
    }
}
