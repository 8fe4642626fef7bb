/*
 * Recording countdown built on TickTimer, with both durations passed straight to it. Each tick
 * only logs, and when the countdown finishes it calls stop(true) on WeMediaManager.
 */
package com.webank.facelight.ui.facelive;

import com.webank.facelight.tools.TickTimer;
import com.webank.normal.tools.WLogger;
import com.webank.record.WeMediaManager;

class RecordTimer extends TickTimer
{
    final FaceLiveFragment fragment;

    RecordTimer(FaceLiveFragment facelivefragment, long l, long l1)
    {
        super(l, l1);
        fragment = facelivefragment;
    }

    @Override
    public void onTick(long l)
    {
        WLogger.i("FaceLiveFragment", "record");
    }

    @Override
    public void onFinish()
    {
        WLogger.i("FaceLiveFragment", "record finish");
        WeMediaManager.getInstance().stop(true);
    }
}
