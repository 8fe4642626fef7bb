/*
 * Hosts the five wall slots inflated from ww_layout_random_friend_wall and runs them as one
 * staggered display. refresh reports a show event and starts every slot's cycle with its own delay
 * and a 9000 ms length. stopAnimation stops and hides all slots. Through NotificationCenter the
 * view listens for network changes, restarting the slots when the network returns while the wall
 * is visible. It also listens for user wall info responses and re-requests the show pool after a
 * failure.
 */
package com.duowan.makefriends.home.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.home.HomeCallback;
import com.duowan.makefriends.home.HomeModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

public class UserWallView extends FrameLayout implements NetworkChangeCallbacks, HomeCallback.UserWallInfoCallback {

    List<UserWallItemView> itemViewList = new ArrayList<>();
    PersonModel personModel = null;
    final int delayUnit = 3000;
    private boolean itemInited = false;
    /**
     * Start delay per slot, indexed the same way as itemViewList.
     */
    int[] delay = null;
    private static final int itemAnimatorDuration = 9000;
    private boolean showPoolRetried = false;

    public UserWallView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public UserWallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserWallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        NotificationCenter.INSTANCE.addObserver(this);
        personModel = VLApplication.instance().getModel(PersonModel.class);
        inflate(context, R.layout.ww_layout_random_friend_wall, this);
        itemViewList.add((UserWallItemView) findViewById(R.id.iv_header1));
        itemViewList.add((UserWallItemView) findViewById(R.id.iv_header2));
        itemViewList.add((UserWallItemView) findViewById(R.id.iv_header3));
        itemViewList.add((UserWallItemView) findViewById(R.id.iv_header4));
        itemViewList.add((UserWallItemView) findViewById(R.id.iv_header5));
        delay = new int[itemViewList.size()];
        // Filled only when there are exactly five slots; otherwise every delay stays 0. The values
        // are 0, 0, 3000, 6000 and 6000 ms. Slots 1 and 2 appear first, slot 3 three seconds
        // later, and slots 4 and 5 after six seconds, all then cycling every 9000 ms.
        if (delay.length == 5) {
            delay[0] = 0;
            delay[1] = delayUnit - 3000;
            delay[2] = delayUnit * 1;
            delay[3] = delayUnit * 2;
            delay[4] = delayUnit * 2;
        }
    }


    public void stopAnimation() {
        for (UserWallItemView view : itemViewList) {
            view.stop();
        }
        itemInited = false;
    }

    public void refresh() {
        doRefresh();
    }

    private void doRefresh() {
        PKStaticsHelper.reportHomeUserWallEvent("show", null, 0);
        if (!itemViewList.isEmpty()) {
            for (int i = 0; i < itemViewList.size(); i++) {
                // A slot whose animator is already running ignores this call, so repeated
                // refreshes only restart stopped slots.
                itemViewList.get(i).startAnimation(delay[i], itemAnimatorDuration);
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }
    @Override
    public void onUserWallInfoAck(boolean succ) {
        // On failure the show pool is requested again once, until a response succeeds.
        if (!succ) {
            if (!showPoolRetried) {
                showPoolRetried = true;
                HomeModel.instance.sendGetShowPoolReq();
            }
        } else {
            showPoolRetried = false;
        }
    }

    @Override
    public void onNetWorkStateChanged(boolean isAvailable) {
        // Slots skip refresh while offline, so a returning network restarts them here; the
        // visibility check leaves a hidden wall idle.
        if (isAvailable && getVisibility() == VISIBLE) {
            refresh();
        }
    }

}
