/*
 * One province: its name plus its cities, held in an Int-keyed SparseArray.
 */
package com.duowan.makefriends.common.provider.location.data

import android.util.SparseArray

data class ProvInfo(val provName: String, val cities: SparseArray<String>)
