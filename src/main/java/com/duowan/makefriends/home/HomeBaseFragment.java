/*
 * Base for the home pager fragments, whose hooks return neutral defaults that subclasses can
 * override.
 */
package com.duowan.makefriends.home;

import android.view.MotionEvent;

import com.duowan.makefriends.werewolf.widget.pager.PagerFragment;
import com.yy.mobile.util.log.LogFacade;

public abstract class HomeBaseFragment extends PagerFragment {

    /**
     * By default only logs the slide height; percent is not used.
     */
    public void showCurrentFragmentPercent(int percent, float heightOfSlide) {
        LogFacade.debug(getClass().getSimpleName(), "display percent:" + heightOfSlide);

    }

    public boolean needHandleTouchEvent(MotionEvent event) {
        return false;
    }

    public boolean isGameChooseViewVisible() {
        return false;
    }

}
