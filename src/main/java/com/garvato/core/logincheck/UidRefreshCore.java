/*
 * Schedules a daily uid refresh once the service connection is ready and the user is logged in. A
 * READY connection event sets a flag and calls requestUid, which starts the schedule. The
 * scheduled task runs on the main looper, re-posts itself for the next 1:00 and then calls
 * reqUpdateCurrentUid.
 */
package com.garvato.core.logincheck;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.garvato.core.ent.IEntClient;

/**
 * 按天定时刷新当前用户uid
 */
public class UidRefreshCore extends AbstractBaseCore implements IUidCore {

    private Handler handler;
    private Runnable refreshTask;
    /**
     * Set only in onSvcConnectChange and never cleared in this class, so after the first READY
     * event only the login state gates requestUid.
     */
    private boolean svcReady = false;

    public UidRefreshCore() {
        CoreManager3.register(this);
        UidProtocol.registerProtocols();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void reqUpdateCurrentUid(Context context) {
    }

    @Override
    public void requestUid() {
        LogFacade.debug(this, "zs---requestUid-- " + LoginUtil.isLogined() + "isState " + svcReady);
        if (svcReady && LoginUtil.isLogined()) {
            scheduleUidRefresh();
        }
    }

    @CoreEvent(clientClass = IEntClient.class)
    public void onSvcConnectChange(IEntClient.SvcConnectState state) {
        LogFacade.debug(this, "zs---onSvcConnectChange-- " + state);
        if (state == IEntClient.SvcConnectState.STATE_READY) {
            svcReady = true;
            requestUid();
        }
    }

    /**
     * 预约更新uid
     */
    public void scheduleUidRefresh() {
        // Removing the pending task first keeps repeated calls from leaving two daily chains
        // posted.
        if (refreshTask != null) {
            if (handler != null) {
                handler.removeCallbacks(refreshTask);
            }
            refreshTask = null;
        }

        if (refreshTask == null) {
            refreshTask = new Runnable() {
                @Override
                public void run() {
                    //次日凌晨一点再次执行
                    handler.postDelayed(refreshTask, getDelayUntilNextRefresh());
                    reqUpdateCurrentUid(getContext());
                }
            };
        }

        if (handler != null && refreshTask != null) {
            handler.post(refreshTask);
        }
    }


    /**
     * 获取delay的时间
     */
    public long getDelayUntilNextRefresh() {
        long time = System.currentTimeMillis();
        //获取当前的时间
        int hour = TimeUtils.getHour(time);
        int minutes = TimeUtils.getMinute(time);
        int seconds = TimeUtils.getSecond(time);

        // Subtracting the elapsed part of the day from 25 hours gives milliseconds until 1:00 of
        // the following calendar day. At 22:30:00 that is 25h - 22h - 30m = 2.5 hours; at 00:30:00
        // it is 24.5 hours. Milliseconds of the current second are ignored.
        long times = TimeUtils.HOUR.toMillis(25) - TimeUtils.HOUR.toMillis(hour)
                - TimeUtils.MINUTE.toMillis(minutes) - TimeUtils.SECOND.toMillis(seconds);
        LogFacade.debug(this, "zs------getTime()" + times);
        return times;
    }

}
