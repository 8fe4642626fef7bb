/*
 * Binds a RichTextView to a set of Resolver classes and reruns them over its text after every
 * change. Resolver classes are registered first and instantiated on first use. Listeners are
 * matched to them by simple class name. applyResolvers makes sure the view holds a Spannable, then
 * hands that Spannable, the shared tags array and the matching listener to each resolver.
 */
package com.duowan.makefriends.im.chat.richtext;

import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.widget.TextView;

import java.util.HashMap;

public class RichTextWrapper {
    private RichTextView textView;
    private SparseArray<Object> tags = new SparseArray<>();
    /**
     * A null value marks a registered class not yet instantiated. HashMap iteration order is not
     * defined, so resolvers run in no fixed order.
     */
    private HashMap<Class<? extends Resolver>, Resolver> resolvers = new HashMap<>();
    private ArrayMap<String, RichTexts.RichTextClickListener> listeners = new ArrayMap<>();

    public RichTextWrapper(RichTextView textView) {
        // With a null view, nothing is stored or attached.
        if (textView == null) return;
        this.textView = textView;
        this.textView.setClickable(true);
        textView.setMovementMethod(RTMovementMethod.getInstance());
        this.textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each text change, including setText, so spans follow the current
                // text.
                applyResolvers();
            }
        });
    }

    public final @SafeVarargs void registerResolvers(Class<? extends Resolver>... types) {
        for (Class<? extends Resolver> type : types) {
            // Checking first keeps an already built resolver from being reset to null; duplicates
            // are ignored.
            if (!resolvers.containsKey(type)) {
                resolvers.put(type, null);
            }
        }
    }

    public void setOnRichTextListener(Class<? extends Resolver> type, RichTexts.RichTextClickListener listener) {
        // The key is the simple name, so two resolver classes with the same simple name share one
        // listener.
        listeners.put(type.getSimpleName(), listener);
    }

    public TextView getTextView() {
        return textView;
    }

    public void applyResolvers() {
        if (!(textView.getText() instanceof Spannable)) {
            textView.setText(new SpannableString(textView.getText()));
        }
        Spannable text = (Spannable) textView.getText();
        for (Class<? extends Resolver> type : resolvers.keySet()) {
            Resolver resolver = resolvers.get(type);
            // Resolvers are created lazily on first use
            if (resolver == null) {
                try {
                    // newInstance needs an accessible no-argument constructor. If it fails, the
                    // map still holds null, so the next call tries again.
                    resolver = type.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    continue;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    continue;
                }
                resolvers.put(type, resolver);
            }
            RichTexts.RichTextClickListener listener = listeners.get(resolver.getClass().getSimpleName());
            resolver.resolve(textView, text, tags, listener);
        }
    }

    public void setTextAndResolve(CharSequence text) {
        textView.setText(text);
        applyResolvers();
    }

    public void setVisibility(int visibility) {
        textView.setVisibility(visibility);
    }
}
