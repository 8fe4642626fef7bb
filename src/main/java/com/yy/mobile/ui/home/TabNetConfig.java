/*
 * Gson model of the tab config response, holding a code, a message and a data object with the home
 * tabs and discover tabs; both getters return null when data is missing.
 */
package com.yy.mobile.ui.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TabNetConfig {
    @SerializedName(value = "code")
    private int code;
    @SerializedName(value = "data")
    private TabNetData data;
    @SerializedName(value = "message")
    private String message;

    private class TabNetData {
        @SerializedName(value = "discoverTabs")
        private List<HomeTabInfo> discoverTabs;
        @SerializedName(value = "tabs")
        private List<HomeTabInfo> tabs;
    }

    public List<HomeTabInfo> getDiscoverTab() {
        return this.data == null ? null : this.data.discoverTabs;
    }

    public List<HomeTabInfo> getHomeTab() {
        return this.data == null ? null : this.data.tabs;
    }
}
