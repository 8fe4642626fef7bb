package com.duowan.makefriends.framework.scrollchoice;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel that shows a list of texts and lets the user scroll to one of them.
 */
public class ScrollChoice extends NumberPicker {

    private final List<String> items = new ArrayList<>();

    public ScrollChoice(Context context) {
        super(context);
    }

    public ScrollChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollChoice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows these texts, with the one at defaultIndex selected. */
    public void addItems(List<String> newItems, int defaultIndex) {
        items.clear();
        items.addAll(newItems);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        if (!items.isEmpty()) {
            setDisplayedValues(items.toArray(new String[0]));
        }
        setSelectedItemPosition(defaultIndex);
    }

    /** The selected text; null while there are no items. */
    public String getCurrentSelection() {
        return items.isEmpty() ? null : items.get(getValue());
    }

    public int getSelectedItemPosition() {
        return getValue();
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }
}
