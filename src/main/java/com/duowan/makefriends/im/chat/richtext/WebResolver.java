/*
 * Finds web links in a chat message and makes each one clickable. resolve scans the Spannable with
 * a single regex and attaches a WebURLSpan over each match. When a link is tapped, the span adds a
 * scheme to the URL if it lacks one and opens it as an in-app web page.
 */
package com.duowan.makefriends.im.chat.richtext;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.web.IWeb;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebResolver implements Resolver {
    @Override
    public void resolve(TextView textView, Spannable text, SparseArray<Object> richTextSpan, RichTexts.RichTextClickListener clickListener) {
        Pattern pattern = Pattern.compile("(https?://|www[0-9]*\\.|wap\\.|[0-9]+g\\.)[-A-Za-z0-9+&@#/%?=~_|!:,.;]*[-A-Za-z0-9+&@#/%=~_|]");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            String group = matcher.group();
            text.setSpan(new WebURLSpan(group), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    private static class WebURLSpan extends URLSpan {

        public WebURLSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            try {
                // The view's context is cast to IFragmentSupport. If that cast or the navigation
                // throws, the error is caught and logged, so a tap never crashes.
                Transfer.getImpl(IWeb.class).toWebPage((IFragmentSupport) widget.getContext(), getURL(), "");
            } catch (Exception e) {
                SLog.error("WebResolver", "跳转网页失败", e);
            }
        }

        @Override
        public String getURL() {
            String urlName = super.getURL();
            String schemes[] = {"http://", "https://", "rtsp://"};
            boolean containsSchemes = false;
            for (int i = 0; i < schemes.length; i++) {
                if (urlName.regionMatches(true, 0, schemes[i], 0,
                        schemes[i].length())) {
                    containsSchemes = true;
                    if (!urlName.regionMatches(false, 0, schemes[i], 0,
                            schemes[i].length())) {
                        urlName = schemes[i] + urlName.substring(schemes[i].length());
                    }
                    break;
                }
            }
            if (!containsSchemes) {
                urlName = schemes[0] + urlName;
            }
            return urlName;
        }
    }
}
