package com.duowan.makefriends.xunhuan.chat.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object Utils {
    /**
     * Focuses the input and opens the soft keyboard for it.
     */
    @JvmStatic
    fun showSoftInput(editText: EditText) {
        editText.requestFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
