package com.duowan.makefriends.framework.ui.widget.layout.percentlayout;

import android.view.ViewGroup;

/**
 * The framework module's name for the percent layout helper (common.ui.percentlayout): the same
 * helper, percentages and layout params, used by the game screens.
 */
public class PercentLayoutHelper extends com.duowan.makefriends.common.ui.percentlayout.PercentLayoutHelper {

    public PercentLayoutHelper(ViewGroup host) {
        super(host);
    }
}
