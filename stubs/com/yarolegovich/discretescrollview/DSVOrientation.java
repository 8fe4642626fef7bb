// Stand-in for the DiscreteScrollView library (com.yarolegovich:discrete-scrollview, not served): the orientation enum.
package com.yarolegovich.discretescrollview;

import android.support.v7.widget.RecyclerView;

public enum DSVOrientation {
    HORIZONTAL(RecyclerView.HORIZONTAL), VERTICAL(RecyclerView.VERTICAL);

    final int recyclerOrientation;

    DSVOrientation(int recyclerOrientation) {
        this.recyclerOrientation = recyclerOrientation;
    }
}
