/*
 * Finds and extracts the first [dyimg]...[/dyimg] image marker in chat text, and checks text for
 * web addresses. All helpers are stateless companion functions.
 */
package com.duowan.makefriends.xunhuan.chat.util

import android.text.TextUtils
import com.duowan.makefriends.framework.ui.widget.richtext.RichTexts

class MessageUtils {

    companion object {
        private val imgOpenTag = "[dyimg]"
        private val imgCloseTag = "[/dyimg]"

        private val urlPattern = "\\(?(https?://|www[.])[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]"

        fun hasImgTag(content: String): Boolean {
            if (TextUtils.isEmpty(content)) {
                return false
            }
            val firstPos = content.indexOf(imgOpenTag)
            if (firstPos < 0) {
                return false
            }

            // The closing-tag search starts at the opening tag, so a closing tag that appears only
            // before it does not count.
            return content.indexOf(imgCloseTag, firstPos) > 0
        }

        fun parseImgTag(content: String): RichTexts.TaggedInfo? {
            if (TextUtils.isEmpty(content)) {
                return null
            }

            val firstPos = content.indexOf(imgOpenTag)
            if (firstPos < 0) {
                return null
            }
            val lastPos = content.indexOf(imgCloseTag, firstPos)
            if (lastPos > 0) {
                val url = content.substring(firstPos + imgOpenTag.length, lastPos)
                // For "a[dyimg]x[/dyimg]": firstPos=1, lastPos=9, url=substring(8,9)="x",
                // end=9+8=17, just past the closing tag.
                return RichTexts.TaggedInfo(firstPos, lastPos + imgCloseTag.length, url)
            }
            return null
        }

        fun containsUrl(content: String): Boolean {
            // Matches anywhere in the text, and the pattern is compiled again on every call.
            return urlPattern.toRegex().containsMatchIn(content)
        }
    }
}
