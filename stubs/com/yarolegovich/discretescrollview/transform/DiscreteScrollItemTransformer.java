// Stand-in for the DiscreteScrollView library (com.yarolegovich:discrete-scrollview, not served): item transformer.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: 0 for the centred item, -1/1 one slot to either side. */
    void transformItem(View item, float position);
}
