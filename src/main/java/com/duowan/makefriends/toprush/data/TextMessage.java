/*
 * Builds chat lines for a list adapter. getItemViewType returns a layout resource id as the row
 * type. getFormatString joins the nickname and the text with one space and colours each part with
 * its own foreground span.
 */
package com.duowan.makefriends.toprush.data;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.INoProGuard;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class TextMessage implements INoProGuard, BaseAdapterData {

    /**
     * Both colours are parsed once and shared by all instances. The name span uses this one and
     * the message span uses msgColor.
     */
    private static int nameColor = Color.parseColor("#FFEB58");
    private static int msgColor = Color.parseColor("#FFFFFF");

    public final String nickName;
    public final String text;

    public TextMessage(String nickName, String text) {
        this.nickName = nickName;
        this.text = text;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_toprush_channel_text_item;
    }

    /**
     * nickName must be non-null, because its length sets where the two spans meet. Example: "Ann"
     * and "hi" give "Ann hi", with the name span at [0,3) and the message span at [3,6), space
     * included.
     */
    public CharSequence getFormatString() {
        StringBuilder sb = new StringBuilder();
        sb.append(nickName).append(" ").append(text);

        SpannableStringBuilder ssb = new SpannableStringBuilder(sb);
        ssb.setSpan(new ForegroundColorSpan(nameColor), 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(msgColor), nickName.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
