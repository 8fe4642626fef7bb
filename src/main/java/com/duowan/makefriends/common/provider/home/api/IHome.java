/*
 * Declares the home module's entry points. These cover moving to the login and home activities,
 * starting fragments and adding or removing web fragments, selecting a game and jumping to a room,
 * requests for recent play data, sign-in awards and login reports, and page-load timeout and
 * finish reports.
 */
package com.duowan.makefriends.common.provider.home.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.support.v4.app.Fragment;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.ui.BaseFragment;

public interface IHome extends ICoreApi {

    void toLoginActivityByHome(Context context, boolean loginForGuest, String loginFrom);

    void startFragment(BaseSupportFragment fragment);

    /**
     * This overload also takes the Intent received from a scheme link; the overload below takes
     * only the Context.
     */
    void toHomeActivity(Context context, Intent intentFromScheme);

    void toHomeActivity(Context context);

    Intent newIntent(Context context);

    void sendABNewUserGameInfoReq();

    void randJumpRoom(IFragmentSupport iFragmentSupport);

    /**
     * The limit argument is passed through as given; the interface itself sets no bound on it.
     */
    void sendGetRecentPlayData(BaseFragment fragment, int limit);

    void selectGame(String gameId, IFragmentSupport iFragmentSupport);

    void webPageLoadTimeout(String url);
    void webPageLoadFinish(String url);

    Fragment getKxdRoomFragment();

    void addWebFragmentInRoot(BaseSupportFragment fragment, String url);

    void removeWebFragmentInRoot(BaseSupportFragment fragment, String url);

    /**
     * Reads and writes one stored Point together with setHappyBeanPos.
     */
    Point getHappyBeanPos();

    void setHappyBeanPos(Point pos);

    void signInAwardReq();

    void reportLoginReq();

}
