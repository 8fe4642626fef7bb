/*
 * Keeps a newest-first room search history of at most 30 keywords in HomePref, stored as one JSON
 * array string of objects that each hold the word under "keyword", and tints keyword matches in
 * display text. saveKeyWord reads the list through getSearchKeyWords, reorders it and writes it
 * back, so both methods rely on the same stored string and format.
 */
package com.duowan.makefriends.home.util

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.home.R
import com.duowan.makefriends.home.pref.HomePref
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class RoomSearchUtils {
    companion object {

        private val keyWordKey = "keyword"
        /**
         * Cap on stored keywords; because saveKeyWord trims before inserting, a save that starts
         * from at most 30 entries ends with at most 30.
         */
        private val maxHistorySize = 30
        private val logger = SLoggerFactory.getLogger("RoomSearchUtils")

        /**
         * 保存关键词
         */
        fun saveKeyWord(keyWord: String) {
            // A repeated keyword is removed first so it moves to the front instead of appearing
            // twice.
            val keyWords: MutableList<String> = this.getSearchKeyWords()
            if (keyWords.contains(keyWord)) {
                keyWords.remove(keyWord)
            }
            // Drops the tail, which is the oldest entry; e.g. 30 stored words plus a new one
            // leaves 30, with the oldest gone.
            if (keyWords.size >= maxHistorySize) {
                keyWords.removeAt(keyWords.size - 1)
            }
            keyWords.add(0, keyWord)

            var string = ""
            try {
                val array = JSONArray()
                for (kw in keyWords) {
                    val obj = JSONObject()
                    obj.put(keyWordKey, kw)
                    array.put(obj)
                }
                string = array.toString();
            } catch (e: Exception) {
                logger.error("[saveKeyWord] error", e)
            }
            logger.info("[saveKeyWord] string = $string")
            SharedPreferenceHelper.getPref(HomePref::class.java).saveRoomSearchKeyWord(string)
        }

        /**
         * 获取搜索历史关键词
         */
        fun getSearchKeyWords(): MutableList<String> {
            val keyWords = mutableListOf<String>()
            val string = SharedPreferenceHelper.getPref(HomePref::class.java).roomSearchKeyWord
            logger.info("[getSearchKeyWords] string = $string")
            if (string.isNullOrEmpty()) {
                return keyWords
            }
            // On malformed JSON or a missing key, the entries parsed before the failure are kept
            // and returned.
            try {
                val array = JSONArray(string)
                val length = array.length()
                for (i in 0 until length) {
                    val obj = array.getJSONObject(i)
                    val keyWord = obj.getString(keyWordKey)
                    keyWords.add(keyWord)
                }
            } catch (e: JSONException) {
                logger.error("[getSearchKeyWords] error", e)
            }
            return keyWords
        }

        /**
         * 高亮关键词
         */
        fun highlightKeyWords(keyWords: Array<String>?, text: String?): CharSequence? {
            // Returns null for a null array or null/empty text; an empty array yields the text
            // with no spans.
            if (null == keyWords || text.isNullOrEmpty()) {
                return null
            }
            // Search start within text; it is reset to 0 after each keyword so every keyword is
            // searched across the whole text.
            var index = 0
            val spanBuilder = SpannableString(text)
            for (keyWord in keyWords) {
                if (keyWord.isEmpty()) {
                    continue
                }
                while (true) {
                    index = text!!.indexOf(keyWord, index)
                    if (index == -1) {
                        break
                    }
                    val endIndex = index + keyWord.length
                    spanBuilder.setSpan(ForegroundColorSpan(AppContext.applicationContext.resources.getColor(R.color.ww_primary_color)), index, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) //高亮显示已匹配文本
                    // The next search resumes after the match, so overlapping matches are skipped:
                    // "aa" in "aaa" tints only 0..2.
                    index = endIndex
                }
                index = 0
            }
            return spanBuilder
        }

    }
}
