package com.garvato.core.live.livedata;

/**
 * One row of the ym live home lists: the module it belongs to, the module/row type (e.g. 108 a
 * separator, 109 the list footer, 1004 a column module), the adapter view type (1-based place of the
 * type in the type order, so it stays a small number), an optional sub type and the row's data
 * (DoubleLiveInfo, TitleInfo, ... cast by the adapter after its type), with the module's content style.
 */
public class HomeItem {

    public int moduleId;
    public int type;
    public int viewType;
    public int subType;
    public Object data;
    public ContentStyle contentStyle;

    public HomeItem() {
    }

    public HomeItem(int moduleId, int type, int viewType) {
        this.moduleId = moduleId;
        this.type = type;
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "HomeItem{moduleId=" + moduleId + ", type=" + type + ", viewType=" + viewType + ", subType=" + subType + "}";
    }
}
