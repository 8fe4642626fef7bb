/*
 * Routes adapter item clicks to live data keyed by view type. createClickLiveData registers one
 * live data per view type, and dispatchClick then delivers clicks of that type to it. So
 * registration must happen first, or clicks are dropped.
 */
package com.duowan.makefriends.framework.viewmodel

import com.duowan.makefriends.framework.adapter.BaseAdapterClickData
import com.duowan.makefriends.framework.adapter.BaseAdapterData

abstract class BaseAdapterViewModel: BaseViewModel() {

    private val liveDataMap = HashMap<Int, SafeLiveData<BaseAdapterClickData<BaseAdapterData>>>()

    @Suppress("UNCHECKED_CAST")
    fun dispatchClick(viewType: Int, data: BaseAdapterClickData<*>) {
        // Clicks for a view type with no registered live data are ignored.
        if (liveDataMap.containsKey(viewType)) {
            liveDataMap[viewType]?.setValueIfActive(data as BaseAdapterClickData<BaseAdapterData>)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <V : BaseAdapterData> createClickLiveData(viewType: Int): SafeLiveData<BaseAdapterClickData<V>> {
        val liveData = SafeLiveData<BaseAdapterClickData<V>>()
        // Registering the same view type again replaces the earlier live data, which then gets no
        // more clicks.
        liveDataMap[viewType] = liveData as SafeLiveData<BaseAdapterClickData<BaseAdapterData>>
        return liveData
    }
}
