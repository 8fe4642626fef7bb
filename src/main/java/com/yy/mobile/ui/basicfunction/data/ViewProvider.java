/*
 * Lets an implementer expose one Android View through a single getter.
 */
package com.yy.mobile.ui.basicfunction.data;

import android.view.View;

public interface ViewProvider {
    /**
     * 获取View
     * @return View
     */
    public View getView();
}
