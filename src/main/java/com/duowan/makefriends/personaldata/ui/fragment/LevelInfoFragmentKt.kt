/*
 * Holds the privilege detail page address that getDetailUrl returns to the fragment.
 */
package com.duowan.makefriends.personaldata.ui.fragment

private var detailUrl = "http://page.example/xh_growing/detail.html"

fun getDetailUrl(): String {
    return detailUrl
}
