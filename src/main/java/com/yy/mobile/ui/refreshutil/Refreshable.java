package com.yy.mobile.ui.refreshutil;

/**
 * A page that reloads its data.
 */
public interface Refreshable {
    void refresh();
}
