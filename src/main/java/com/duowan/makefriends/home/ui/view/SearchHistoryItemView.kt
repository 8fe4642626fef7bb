/*
 * Inflates one search-history row into this FrameLayout and shows the keyword in its text view.
 */
package com.duowan.makefriends.home.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.duowan.makefriends.home.R

/**
 * A null context throws here; the keyword is written to the text only once, at construction.
 */
class SearchHistoryItemView(context: Context?, var keyWord: String): FrameLayout(context!!) {
    init {
        LayoutInflater.from(context).inflate(R.layout.home_search_history_item_layout, this)
        val keywordTv = findViewById<TextView>(R.id.keyword_tv)
        keywordTv!!.setText(keyWord)
    }
}
