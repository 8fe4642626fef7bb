/*
 * Row holder that shows an item's remaining time as the plain text of a bare TextView. On click,
 * it toasts the remaining time of the last bound item.
 */
package com.yy.mobile.ui.widget.timeelapse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class DemoViewHolder extends RecyclerView.ViewHolder {
    private TextView mOrderItemView;

    private DemoData mDemoData;
    public DemoViewHolder(TextView itemView) {
        super(itemView);
        mOrderItemView = itemView;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the value at click time, so the toast can differ from the shown text if a
                // tick has changed the item since it was last bound.
                if (mDemoData != null) {
                    Toast.makeText(itemView.getContext(), "remain time:" + mDemoData.getRemainTime(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void update(DemoData demoData) {
        // A null item is ignored, which leaves the previous item and its text in place.
        if (demoData != null) {
            mDemoData = demoData;
            mOrderItemView.setText(demoData.getRemainTime() + "");
        }
    }
}
