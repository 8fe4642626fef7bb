/*
 * Callbacks for a row list changing: rows inserted at inOf, or count rows changed starting at
 * position.
 */
package com.garvato.core.live.livedata;

import java.util.List;

/**
 * <p>数组数据改变回调</p >
 */

public interface LineDataListener{
    void onItemsInserted(List<LineData> lines, int inOf);
    void onItemRangeChanged(int position, int count);
}
