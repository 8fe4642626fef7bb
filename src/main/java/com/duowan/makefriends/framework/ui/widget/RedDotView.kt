/*
 * Shows a red dot image while at least one token is held. Callers take a token to show it and hand
 * it back to hide it, and the dot is hidden once the set of tokens is empty.
 */
package com.duowan.makefriends.framework.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.duowan.makefriends.framework.R

class RedDotView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                           defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr) {
    private val tokens = mutableSetOf<Token>()

    init {
        setImageResource(R.drawable.fw_red_dot)
        visibility = View.GONE
    }

    /**
     * Each call makes a new token, so two callers never share one, and the dot becomes visible.
     */
    fun addToken(): Token {
        val token = Token()
        tokens.add(token)
        if (tokens.isNotEmpty()) {
            visibility = View.VISIBLE
        }
        return token
    }

    /**
     * A null token or one already removed changes nothing. The dot is hidden only when no tokens
     * remain.
     */
    fun removeToken(token: Token?) {
        if (null != token) {
            tokens.remove(token)
        }
        if (tokens.isEmpty()) {
            visibility = View.GONE
        }
    }

    class Token
}
