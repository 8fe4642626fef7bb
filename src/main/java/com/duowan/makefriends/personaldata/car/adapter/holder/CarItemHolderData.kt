/*
 * Holds the image URL and name of one car for the grid adapter, converting the provider's
 * CarItemData list into that form.
 */
package com.duowan.makefriends.personaldata.car.adapter.holder

import com.duowan.makefriends.common.provider.privilege.data.CarItemData
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import java.io.Serializable

data class CarItemHolderData(
        val carUrl: String,
        val carName: String
) : BaseAdapterData, Serializable {
    /**
     * Points the adapter at CarHolder's layout, matching the id the holder is registered under.
     */
    override fun getItemViewId(): Int {
        return CarHolder.getLayoutId()
    }

    companion object {
        /**
         * A null input gives an empty list; otherwise order and duplicates are kept, one entry per
         * car.
         */
        fun fromCarItems(carItems: List<CarItemData>?) : List<CarItemHolderData> {
            return ArrayList<CarItemHolderData>().also { list ->
                carItems?.let {
                    for (carItem in it) {
                        list.add(CarItemHolderData(carItem.carUrl, carItem.carName))
                    }
                }
            }
        }
    }
}
