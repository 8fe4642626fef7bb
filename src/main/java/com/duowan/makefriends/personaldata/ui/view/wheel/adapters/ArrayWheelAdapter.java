/*
 * Turns an array into wheel rows: each element becomes centred dark-gray 18 sp text, CharSequence
 * elements as they are and others through String.valueOf. setItems swaps the array and notifies
 * the registered observers, which lets a WheelView redraw through its data observer.
 */
package com.duowan.makefriends.personaldata.ui.view.wheel.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows each element of an array as one centred line of text.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final Context context;
    /**
     * Holds the observers setItems notifies; a WheelView registers here from setViewAdapter.
     */
    private final DataSetObservable observable = new DataSetObservable();
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the items; the wheel shows them on its next refresh.
     */
    public void setItems(T[] items) {
        // The array itself is kept, so later writes into it show only after the wheel's next
        // refresh.
        this.items = items;
        observable.notifyChanged();
    }

    public CharSequence getItemText(int index) {
        // No array or an index out of range gives null, which getItem shows as an empty line.
        if (items == null || index < 0 || index >= items.length) {
            return null;
        }
        T item = items[index];
        // A null element becomes the text "null" through String.valueOf.
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // The convert view is reused only when it is a TextView; its style is set again every
        // time.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        CharSequence text = getItemText(index);
        view.setText(text == null ? "" : text);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
