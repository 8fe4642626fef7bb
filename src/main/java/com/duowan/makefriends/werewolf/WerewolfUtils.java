package com.duowan.makefriends.werewolf;

import com.duowan.makefriends.framework.ui.widget.layout.percentlayout.PercentLayoutHelper;

public class WerewolfUtils {
    // Scales a size given against a 1294-unit reference to the current layout size
    public static int toPercentWidth(int width) {
        return (int) (width / 1294.0F * PercentLayoutHelper.getScreenWidth());
    }

}
