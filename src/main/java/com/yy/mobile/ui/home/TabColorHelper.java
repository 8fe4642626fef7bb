/*
 * Maps a tab id to a color resource: 13 gives white and every other id gives common_color_7.
 */
package com.yy.mobile.ui.home;

import com.garvato.baseapi.R;

public class TabColorHelper extends FaceHelperFactory{

    public static int getTabColor(int tabId) {
        switch (tabId) {
            case 13:
                return R.color.white;
            default:
                return R.color.common_color_7;
        }
    }
}
