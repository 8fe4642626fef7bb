/*
 * Maps view-type codes to row holders and binds ITimeElapse items to them; the adapter owned by
 * PushMessageManager delegates both of its calls here.
 */
package com.yy.mobile.ui.widget.timeelapse;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

public class ItemView {

    public interface Type {
        int DEMO = 0;
    }

    /**
     * Returns null for any type other than Type.DEMO.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result = null;
        switch (viewType) {
            case Type.DEMO: {
                result = new DemoViewHolder(new TextView(parent.getContext()));
            }
            break;
        }
        return result;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, ITimeElapse data, int viewType) {
        switch (viewType) {
            case Type.DEMO:
                // Binding is skipped when the item is not a DemoData, so the row keeps its old
                // text.
                if (data instanceof DemoData) {
                    ((DemoViewHolder)holder).update(((DemoData) data));
                }
                break;
        }
    }

}
