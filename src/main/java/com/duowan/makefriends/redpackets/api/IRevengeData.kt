/*
 * Splits fetching a page of revenge entities into a request call and a separate result handler.
 */
package com.duowan.makefriends.redpackets.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.redpackets.data.RevengeEntity

interface IRevengeData: ICoreApi {
    fun getRevengePersonList(offset: Int, limit: Int)
    fun onGetRevengePersonList(result: ArrayList<RevengeEntity>)
}
