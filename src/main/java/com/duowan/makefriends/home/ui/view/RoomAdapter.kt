/*
 * Serves ViewPager pages from a private list of items, each pairing a fragment with an optional
 * tab id and title; both mutators notify the pager so it re-reads the count and titles.
 */
package com.duowan.makefriends.home.ui.view

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class RoomAdapter(
        fm: FragmentManager
) : FragmentPagerAdapter(fm) {

    class RoomPagerItem(
            val fragment: Fragment,
            val tabId: Int?,
            val title: String?
    )

    private val pagerItems = ArrayList<RoomPagerItem>()

    override fun getItem(position: Int): Fragment {
        return pagerItems[position].fragment
    }

    override fun getCount(): Int {
        return pagerItems.size
    }

    fun addItem(item: RoomPagerItem) {
        pagerItems.add(item)
        notifyDataSetChanged()
    }

    /**
     * Copies the given items into the private list, so later edits to the caller's list are not
     * seen here.
     */
    fun setItems(items: List<RoomPagerItem>) {
        pagerItems.clear()
        pagerItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return pagerItems[position].title
    }

}
