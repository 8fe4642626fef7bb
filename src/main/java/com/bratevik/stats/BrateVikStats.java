/*
 * Measures device-wide received and sent byte counts and reports how much they changed over three
 * intervals (30 seconds, 1 minute, 3 minutes) as TrafficStatisticReq requests sent through the
 * ProtoMgrImpl. The constructor starts a HandlerThread and builds one Timer holding three tasks.
 * startTrafficCollect takes the baselines and schedules the tasks from that handler thread. On
 * each tick a task calls updateTraffic on its own TrafficData and then sends the deltas.
 * stopTrafficCollect posts a timer cancel, then quits and joins the thread.
 */
package com.bratevik.stats;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.duowan.mobile.utils.YLog;
import com.bratevik.outlet.LoginRequest;
import com.bratevik.protomgr.ProtoMgrImpl;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicReference;

public class BrateVikStats {
    
    private final ProtoMgrImpl mProtoMgr;

    public BrateVikStats(ProtoMgrImpl protoMgr) {
        this.mProtoMgr = protoMgr;
        // Field initializers run before this body, so mTrafficStatSupport starts false and becomes
        // true only when the platform returns a real count instead of TrafficStats.UNSUPPORTED.
        if (TrafficStats.getTotalRxBytes() != TrafficStats.UNSUPPORTED){
            mTrafficStatSupport = true;
        }
        HandlerThread thread = new HandlerThread("BrateVikStats");        
        mThread = new AtomicReference<HandlerThread>();
        mThread.set(thread);
        mTrafficTimer = new Timer("Traffic Timer");
        thread.start();        
        // The thread is started first because getLooper waits until the started thread has
        // prepared its looper.
        mThreadHandler = new Handler(thread.getLooper());
        
        // TimerTask bodies run on the Timer's own thread, not on the handler thread.
        m30SecTrafficTask = new TimerTask() {
            public void run(){
                on30SecTrafficTimer();
            }
        };
        
        m1MinTrafficTask = new TimerTask() {
            public void run(){
                on1MinTrafficTimer();
            }
        };
        
        m3MinTrafficTask = new TimerTask() {
            public void run(){
                on3MinTrafficTimer();
            }
        };   
    }
    
    public void startTrafficCollect(){
        mThreadHandler.post(new Runnable() {
            public void run() {
                // Without support no baselines are taken and nothing is scheduled, so the
                // TrafficData fields stay null and no report is sent.
                if (mTrafficStatSupport){
                    m30SecPollData = new TrafficData();
                    m1MinPollData = new TrafficData();
                    m3MinPollData = new TrafficData();
                    // First runs come 5, 20 and 50 seconds after scheduling, so the three reports
                    // start at different times. A TimerTask can be scheduled only once, so this
                    // body can succeed only once per instance.
                    mTrafficTimer.schedule(m30SecTrafficTask, 5000, m30SecPollPeroid);
                    mTrafficTimer.schedule(m1MinTrafficTask, 20000, m1MinPollPeroid);
                    mTrafficTimer.schedule(m3MinTrafficTask, 50000, m3MinPollPeroid);
                }
            }
        });
    }
    public void stopTrafficCollect(){
        final HandlerThread thread = mThread.get();
        if(thread != null){
            mThreadHandler.post(new Runnable() {
                public void run() {
                    mTrafficTimer.cancel();
                }
            });
            
            thread.quit();
            try {
                // join blocks the caller until the handler thread's looper has exited. Setting
                // mThread to null afterwards makes later calls do nothing.
                thread.join();
            } catch (InterruptedException e) {
                YLog.info("YYSDK","stop protostats thread error!!");
                e.printStackTrace();
            }
            
            mThread.set(null);
        }

    }
    
    /**
     * Turns the absolute counters into a delta since the last call and moves the baseline forward.
     * For example, with mTotalRx at 1,000,000 and a current total of 1,250,000, mTotalRxDiff
     * becomes 250,000 and mTotalRx becomes 1,250,000. The difference is narrowed to int, so a gap
     * larger than Integer.MAX_VALUE bytes wraps.
     */
    public void updateTraffic(TrafficData data){
        long tmp = TrafficStats.getTotalRxBytes();
        data.mTotalRxDiff = (int)(tmp - data.mTotalRx);
        data.mTotalRx = tmp;
        
        tmp = TrafficStats.getTotalTxBytes();
        data.mTotalTxDiff = (int)(tmp - data.mTotalTx);
        data.mTotalTx = tmp;
        Log.d("BrateVikStats", "mTotalRxDiff = " + data.mTotalRxDiff +", mTotalTxDiff = " + data.mTotalTxDiff);
        Log.d("BrateVikStats", "mTotalRx = " + data.mTotalRx +", mTotalTx = " + data.mTotalTx);
    }
    
    public void on30SecTrafficTimer() { 
        Log.d("BrateVikStats", "on30SecTrafficTimer");
        updateTraffic(m30SecPollData);
        // Sends period code 0 together with the deltas just computed.
        mProtoMgr.sendRequest(new LoginRequest.TrafficStatisticReq(POLL_PEROID_30SEC, m30SecPollData.mTotalRxDiff, m30SecPollData.mTotalTxDiff));
    }

    public void on1MinTrafficTimer() { 
        Log.d("BrateVikStats", "on1MinTrafficTimer");
        updateTraffic(m1MinPollData);
        mProtoMgr.sendRequest(new LoginRequest.TrafficStatisticReq(POLL_PEROID_1MIN, m1MinPollData.mTotalRxDiff, m1MinPollData.mTotalTxDiff));
    }

    public void on3MinTrafficTimer() { 
        Log.d("BrateVikStats", "on3MinTrafficTimer");
        updateTraffic(m3MinPollData);
        mProtoMgr.sendRequest(new LoginRequest.TrafficStatisticReq(POLL_PEROID_3MIN, m3MinPollData.mTotalRxDiff, m3MinPollData.mTotalTxDiff));        
    }    
    // 统计上报
    private final byte POLL_PEROID_30SEC = 0;
    private final byte POLL_PEROID_1MIN = 1;
    private final byte POLL_PEROID_3MIN = 2;
    /**
     * Periods in milliseconds: 30,000, 60,000 and 180,000, which pair with period codes 0, 1 and
     * 2.
     */
    private final long m30SecPollPeroid = 30 * 1000;
    private final long m1MinPollPeroid = 60 * 1000;
    private final long m3MinPollPeroid = 180 * 1000;
    /**
     * Holds one interval's last absolute totals and the delta from its last update. Construction
     * captures the current totals as the first baseline when support is present; otherwise they
     * stay 0.
     */
    class TrafficData {
        public TrafficData(){
            if (mTrafficStatSupport){
                mTotalRx = TrafficStats.getTotalRxBytes();
                mTotalTx = TrafficStats.getTotalTxBytes();
            }
        }
        public long mTotalRx = 0;
        public int mTotalRxDiff = 0;
        public long mTotalTx = 0;
        public int mTotalTxDiff = 0;
    }
    /**
     * These stay null until startTrafficCollect runs on the handler thread.
     */
    TrafficData m30SecPollData = null;
    TrafficData m1MinPollData = null;
    TrafficData m3MinPollData = null;
    
    private Boolean mTrafficStatSupport = false;
    private final TimerTask m30SecTrafficTask;
    private final TimerTask m1MinTrafficTask;
    private final TimerTask m3MinTrafficTask;
    private final Timer mTrafficTimer;
    private final Handler mThreadHandler;
    private AtomicReference<HandlerThread> mThread;
    
}
