/*
 * Describes one list row: a module type and a view type, plus an untyped data payload. The
 * constructor sets only the two ints, so data stays null until a caller assigns it, and toString
 * leaves data out.
 */
package com.yy.mobile.ui.common.baselist;

public class ItemTypeData{
    /**
     * Module type
     */
    public int moduleType;
    /**
     * ListItem type
     */
    public int viewType;
    /**
     * item Data object
     */
    public Object data;

    public ItemTypeData(int moduleType, int itemType) {
        this.moduleType = moduleType;
        this.viewType = itemType;
    }

    @Override
    public String toString() {
        return "ItemTypeData{" +
                "moduleType=" + moduleType +
                ", viewType=" + viewType +
                '}';
    }
}
