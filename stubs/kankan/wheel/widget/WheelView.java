/*
 * Stand-in for the android-wheel library (kankan.wheel): a wheel picker, here built on the
 * platform NumberPicker; it shows the adapter's items and reports changes to its listeners.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends NumberPicker {

    private final List<OnWheelChangedListener> mListeners = new ArrayList<>();
    private ArrayWheelAdapter<?> mAdapter;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                for (OnWheelChangedListener listener : new ArrayList<>(mListeners)) {
                    listener.onChanged(WheelView.this, oldVal, newVal);
                }
            }
        });
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        invalidateWheel(true);
    }

    /** Shows the adapter's items again (the current item is kept when it still exists). */
    public void invalidateWheel(boolean clearCaches) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        int current = getValue();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, count - 1));
        if (count > 0) {
            String[] texts = new String[count];
            for (int i = 0; i < count; i++) {
                texts[i] = String.valueOf(mAdapter.getItemText(i));
            }
            setDisplayedValues(texts);
        }
        setValue(Math.min(current, Math.max(0, count - 1)));
    }

    public int getCurrentItem() {
        return getValue();
    }

    /**
     * NumberPicker.setValue clamps an out-of-range index to the ends, or wraps it when the picker
     * wraps, whereas the library's non-cyclic wheel ignores such an index.
     */
    public void setCurrentItem(int index) {
        int old = getValue();
        setValue(index);
        if (old != getValue()) {
            for (OnWheelChangedListener listener : new ArrayList<>(mListeners)) {
                listener.onChanged(this, old, getValue());
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mListeners.add(listener);
    }
}
