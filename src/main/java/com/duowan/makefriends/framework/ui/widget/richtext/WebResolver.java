package com.duowan.makefriends.framework.ui.widget.richtext;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebResolver implements Resolver {
    private static Pattern WEB_URL = Pattern.compile("(https?://|www[0-9]*\\.|wap\\.|[0-9]+g\\.)[-A-Za-z0-9+&@#/%?=~_|!:,.;]*[-A-Za-z0-9+&@#/%=~_|]");

    @Override
    public void resolve(TextView textView, Spannable spannable, SparseArray<Object> spans, RichTexts.RichTextClickListener listener) {
        Matcher matcher = WEB_URL.matcher(spannable);
        while (matcher.find()) {
            String url = matcher.group();
            URLSpan span = new WebURLSpan(url);
            // Inclusive at the start and exclusive at the end: text typed just before a link joins
            // it, text typed after it does not.
            spannable.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    private static class WebURLSpan extends URLSpan {

        /**
         * Constructs a {@link URLSpan} from a url string.
         *
         * @param url url string
         */
        public WebURLSpan(String url) {
            super(url);
        }

        @Override
        public String getURL() {
            String url = super.getURL();
            String[] fixers = new String[]{"http://", "https://", "rtsp://"};//只处理http/htps/rtsp
            boolean hasScheme = false;
            for (String fixer : fixers) {
                if (url.regionMatches(true/*ignore case*/, 0, fixer, 0, fixer.length())) {
                    hasScheme = true;
                    //如果是大写就替换成小写
                    if (!url.regionMatches(false, 0, fixer, 0, fixer.length())) {
                        url = fixer + url.substring(fixer.length());
                    }
                    break;
                }
            }
            // Without a known scheme, default to http://
            return hasScheme ? url : fixers[0] + url;
        }

        /**
         * The empty override stops URLSpan's default click, which would open the link with a view
         * intent.
         */
        @Override
        public void onClick(View widget) {
            //no action here
        }
    }
}
