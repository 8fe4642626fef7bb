/*
 * Wraps a TextView so that every change to its text is passed to RichTextManager.processRichText
 * along with the current max width and tag. The constructor can turn on link clicks, then init
 * registers the text watcher. setRichText and setPlainText store the tag first and then set the
 * text, which triggers the watcher. setRichText also puts the text up to the end of the first
 * image tag on its own line.
 */
package com.yy.mobile.richtext.wrap;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.media.ImageMediaFilter;

import java.util.regex.Matcher;

public class RichTextViewWrapper {

    private TextView textView;
    /**
     * This value is passed to processRichText on every change. It stays Integer.MAX_VALUE until
     * setMaxWidth is called, and a new value only affects later text changes.
     */
    private int mMaxWidth = Integer.MAX_VALUE;

    public void setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
    }

    public TextView getTextView() {
        return textView;
    }

    public RichTextViewWrapper(TextView textView, boolean needClickAbility) {
        this.textView = textView;
        if (needClickAbility) {
            // Without this, clickable spans in the processed text are drawn but do not respond to
            // taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        init();
    }

    public RichTextViewWrapper(TextView textView) {
        this(textView, true);

    }

    public void setText(CharSequence text) {
        setRichText(text, null);
    }

    private Object tag;

    public void setRichText(CharSequence text, Object tag) {
        // The tag is stored before setText because TextView calls afterTextChanged from inside
        // setText, and the watcher reads this field at that point. The text must be non-null
        // because toString is called on it.
        this.tag = tag;
        String originText = text.toString();
        StringBuilder sb = new StringBuilder();
        if (ImageMediaFilter.containsTag(originText)) {
            sb.reverse();
            Matcher matcher = ImageMediaFilter.matchTags(originText);
            if (matcher.find()) {
                // Everything up to the end of the first match becomes the first line. If the match
                // ends at index 5 of a 9-character string, characters 0–4 come first, then a
                // newline, then characters 5–8. If nothing follows the match, no newline is added.
                String tagStr = originText.substring(0, matcher.end());
                String otherStr = originText.substring(matcher.end(), originText.length());
                if (TextUtils.isEmpty(otherStr)) {
                    sb.append(tagStr);
                } else {
                    sb.append(tagStr).append("\n");
                    sb.append(otherStr);
                }
            }
        } else {
            sb.append(text);
        }

        textView.setText(sb.toString());
    }

    public void setPlainText(CharSequence text, Object tag, boolean needResolveEmotion) {
        this.tag = tag;
        textView.setText(text);
    }

    private void init() {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                RichTextManager.getInstance().processRichText(textView.getContext(), s, mMaxWidth, tag);
            }
        });
    }


    public void setVisibility(int visibility) {
        textView.setVisibility(visibility);
    }
}
