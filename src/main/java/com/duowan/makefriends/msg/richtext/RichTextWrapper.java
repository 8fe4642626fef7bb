package com.duowan.makefriends.msg.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.SparseArray;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Binds a TextView of the older chat screens to a set of resolvers (images, emoticons, links):
 * each setText runs them over the new text, passing the click listener set for that resolver.
 */
public class RichTextWrapper {
    private final TextView textView;
    private final SparseArray<Object> tags = new SparseArray<>();
    private final Map<Class<? extends Resolver>, Resolver> resolvers = new LinkedHashMap<>();
    private final Map<Class<? extends Resolver>, RichTexts.RichTextClickListener> listeners = new LinkedHashMap<>();

    public RichTextWrapper(TextView textView) {
        this.textView = textView;
        if (textView != null) {
            textView.setClickable(true);
            textView.setMovementMethod(RTMovementMethod.getInstance());
        }
    }

    /** Registers resolver types; each is made once, on first use, and runs in the order added. */
    @SafeVarargs
    public final void addResolver(Class<? extends Resolver>... types) {
        for (Class<? extends Resolver> type : types) {
            if (!resolvers.containsKey(type)) {
                resolvers.put(type, null);
            }
        }
    }

    public void setOnRichTextListener(Class<? extends Resolver> type, RichTexts.RichTextClickListener listener) {
        listeners.put(type, listener);
    }

    /** Shows the text and runs the resolvers on it. */
    public void setText(CharSequence text) {
        Spannable span = text instanceof Spannable ? (Spannable) text : new SpannableString(text == null ? "" : text);
        for (Map.Entry<Class<? extends Resolver>, Resolver> entry : resolvers.entrySet()) {
            Resolver resolver = entry.getValue();
            if (resolver == null) {
                try {
                    resolver = entry.getKey().newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    continue;
                }
                entry.setValue(resolver);
            }
            resolver.resolve(textView, span, tags, listeners.get(entry.getKey()));
        }
        textView.setText(span);
    }

    public TextView getTextView() {
        return textView;
    }

    public Context getContext() {
        return textView.getContext();
    }

    public void setMaxWidth(int maxWidth) {
        textView.setMaxWidth(maxWidth);
    }

    public void setVisibility(int visibility) {
        textView.setVisibility(visibility);
    }
}
