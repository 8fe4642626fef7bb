/*
 * Marks web addresses in a message as clickable links that open in the app's web page screen.
 * resolve finds addresses with a regex and wraps each one in a WebURLSpan. When the link is
 * clicked, the span's getURL supplies a normalised URL.
 */
package com.duowan.makefriends.msg.richtext;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.groupim.GroupImDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebResolver implements Resolver {

    @Override
    public void resolve(TextView textView, Spannable sp, SparseArray<Object> params, RichTexts.RichTextClickListener listener) {
        String regex = "(https?://|www[0-9]*\\.|wap\\.|[0-9]+g\\.)[-A-Za-z0-9+&@#/%?=~_|!:,.;]*[-A-Za-z0-9+&@#/%=~_|]";
        Matcher matcher = Pattern.compile(regex).matcher(sp);
        while (matcher.find()) {
            String matchWebsite = matcher.group();
            WebURLSpan span = new WebURLSpan(matchWebsite);
            sp.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }
    
    private static class WebURLSpan extends URLSpan {

        public WebURLSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View view) {
            if (!GroupImDialog.isShowing) {
                WebActivity.navigateFromIm(view.getContext(), getURL());
            }
        }
        
        @Override
        public String getURL() {
            boolean openIe = false;
            String oriUrl = super.getURL();
            String[] headurl = { "http://", "https://", "rtsp://" };
            // Normalize the scheme's case, or prepend http:// when there is no known scheme
            for (int i = 0; i < headurl.length; i++) {
                if (oriUrl.regionMatches(true, 0, headurl[i], 0, headurl[i].length())) {
                    if (!oriUrl.regionMatches(false, 0, headurl[i], 0, headurl[i].length())) {
                        oriUrl = headurl[i] + oriUrl.substring(headurl[i].length());
                    }
                    openIe = false;
                    break;
                }
                openIe = true;
            }
            if (openIe) {
                oriUrl = headurl[0] + oriUrl;
            }
            return oriUrl;
        }
    }
}
