/*
 * Groups section items with an index. items starts as an empty list, so it is non-null after
 * construction unless reassigned.
 */
package com.garvato.core.live.livedata;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>分区数据</p >
 */

public class SectionGroup {
    public List<HomeItemInfo> items;
    public int index;//下标

    public SectionGroup() {
        items = new ArrayList<>();
    }
}
