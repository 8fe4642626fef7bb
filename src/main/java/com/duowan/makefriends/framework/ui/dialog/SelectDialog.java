/*
 * showItems builds the whole content view in code each time it runs: a vertical LinearLayout
 * holding an optional title TextView and a ListView backed by the item texts. It then shows the
 * dialog. The click handler reads the same text list that feeds the adapter, so the position and
 * the text always agree.
 */
package com.duowan.makefriends.framework.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that lists choices (each item shown as its text) under an optional title and tells the listener which
 * one was tapped, with its position and text. The listener dismisses the dialog when it wants to.
 */
public class SelectDialog extends Dialog {

    public interface OnListener {
        void onItemClick(SelectDialog dialog, int position, String itemName);
    }

    public SelectDialog(Context context) {
        super(context);
    }

    /**
     * A null list gives an empty list. Each item goes through String.valueOf, so a null item shows
     * as "null".
     */
    public void showItems(CharSequence title, List<?> items, final OnListener listener) {
        final List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(String.valueOf(item));
            }
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // A null or empty title adds no header view.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            root.addView(titleView);
        }
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, texts));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener, taps do nothing and the dialog stays open.
                if (listener != null) {
                    listener.onItemClick(SelectDialog.this, position, texts.get(position));
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        show();
    }

    /**
     * Behaves exactly like showItems.
     */
    public void showList(CharSequence title, List<?> items, OnListener listener) {
        showItems(title, items, listener);
    }
}
