/*
 * Builds one speaking-behaviour record for the current player and posts it to the report URL.
 * reportSpeakerBehaviour takes the phase and game id from the caller. It reads the channel id,
 * seat, occupied-seat uids and game mode from the shared WerewolfModel.instance, and the durations
 * from SpeakPercentage and TestMicListener. It also picks a game type from the class of the
 * current model. The filled EventBean is wrapped in a SpeakReport, and HttpClient.postToJavaServer
 * sends that wrapper. Any exception during collection or posting is logged and the report is
 * dropped, so callers never see a failure.
 */
package com.duowan.makefriends.werewolf.statiscs;

import com.duowan.makefriends.guard.GuardModel;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.httputil.api.HttpUrl;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.werewolf.IWWModelInterface;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;

public class SpeakReport {

    /**
     * Game type codes for the report; 0 is sent when the current model is none of these three
     * classes.
     */
    private static final int GAME_TYPE_WEREWOLF = 1;
    private static final int GAME_TYPE_SPY = 2;
    private static final int GAME_TYPE_GUARD = 3;

    /**
     * Starts at 1, and this class never reassigns it.
     */
    private int type = 1;

    private EventBean event;

    /**
     * Each call creates a fresh SpeakReport and EventBean, so calls share no report state.
     * speakPercentage may be null, and then all four mic and interrupt durations are sent as 0. A
     * null testMicListener throws inside the try, so the catch logs it and nothing is posted.
     */
    public static void reportSpeakerBehaviour(int phase, long gameId, SpeakPercentage speakPercentage, TestMicListener testMicListener) {
        try {
            SpeakReport report = new SpeakReport();
            EventBean bean = new EventBean();
            bean.setPhase(phase);
            bean.setGameId(gameId);
            bean.setSid(WerewolfModel.instance.getCurrentSid());
            bean.setSsid(WerewolfModel.instance.getCurrentSid());
            if (speakPercentage == null) {
                bean.realInterruptSpeakDuration = 0;
                bean.totalInterruptSpeakDuration = 0;
                bean.realSpeakDuration = 0;
                bean.totalSpeakDuration = 0;
            } else {
                // The outer class can reach EventBean's private fields, so they are assigned
                // directly; each value passes through an int cast before it is stored in a long
                // field.
                bean.realInterruptSpeakDuration = (int) speakPercentage.allMyInterruptTime;
                // The cast applies to the difference, so muted time is taken out of the time the
                // player could interrupt: 30 interruptible minus 5 muted gives 25. If muted time
                // exceeds interruptible time, the result is negative and is sent as is.
                bean.totalInterruptSpeakDuration = (int) (speakPercentage.allMyInterruptAbleTime - speakPercentage.allMutedTime);
                bean.realSpeakDuration = (int) speakPercentage.allMyMicSpeakingTime;
                bean.totalSpeakDuration = (int) speakPercentage.allMyMicTime;
            }
            // Integer division truncates: a testMicAllTime of 4500 becomes 4, and anything under
            // 1000 becomes 0.
            bean.realPrepareSpeakDuration = (int) (testMicListener.testMicAllTime / 1000);
            bean.totalPrepareSpeakDuration = (int) (testMicListener.timeBeforeGame / 1000);
            // Collects the uids of occupied seats in seat order. Seats whose uid is 0 or negative
            // are skipped, so the list can be shorter than mSeats and may be empty.
            List<Long> uidList = new ArrayList<>();
            for (int i = 0; i < WerewolfModel.instance.mSeats.length; i++) {
                long uid = WerewolfModel.instance.getUidBySeat(i);
                if (uid > 0) {
                    uidList.add(uid);
                }
            }
            bean.setUidList(uidList);
            bean.setSeat(WerewolfModel.instance.getMySeatIndex());
            bean.setUid(NativeMapModel.myUid());

            // The type is chosen by the runtime class of the current model, checked in this order;
            // a null model fails every instanceof and gives 0.
            IWWModelInterface model = WerewolfModel.getCurrentModel();
            if (model instanceof WerewolfModel) {
                bean.setGameType(GAME_TYPE_WEREWOLF);
            } else if (model instanceof SpyModel) {
                bean.setGameType(GAME_TYPE_SPY);
            } else if (model instanceof GuardModel) {
                bean.setGameType(GAME_TYPE_GUARD);
            } else {
                bean.setGameType(0);
            }

            bean.setGameMode(WerewolfModel.instance.getGameMode());

            // The bean goes inside the SpeakReport wrapper, and the wrapper, not the bean itself,
            // is what gets posted.
            report.setEvent(bean);
            HttpClient.postToJavaServer(HttpUrl.getReportUrl(), report);
        } catch (Exception e) {
            Logger.info("SpeakReport", "generateSpeakReport errpr ", e);
        }
    }

    public EventBean getEvent() {
        return event;
    }

    public void setEvent(EventBean event) {
        this.event = event;
    }

    /**
     * Payload of the report: the durations are declared long but their setters accept int, and the
     * other fields hold the values gathered in reportSpeakerBehaviour.
     */
    public static class EventBean {
        private int phase;
        private long gameId;
        private long uid;
        private int seat;
        private long realPrepareSpeakDuration;
        private long totalPrepareSpeakDuration;
        private long realInterruptSpeakDuration;
        private long totalInterruptSpeakDuration;
        private long realSpeakDuration;
        private long totalSpeakDuration;
        /**
         * Uids of occupied seats; the setter keeps the list reference it is given.
         */
        private List<Long> uidList;
        private int gameType;
        private int gameMode;
        private long sid;
        private long ssid;

        public int getPhase() {
            return phase;
        }

        public void setPhase(int phase) {
            this.phase = phase;
        }

        public long getGameId() {
            return gameId;
        }

        public void setGameId(long gameId) {
            this.gameId = gameId;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public int getSeat() {
            return seat;
        }

        public void setSeat(int seat) {
            this.seat = seat;
        }

        public long getRealPrepareSpeakDuration() {
            return realPrepareSpeakDuration;
        }

        public void setRealPrepareSpeakDuration(int realPrepareSpeakDuration) {
            this.realPrepareSpeakDuration = realPrepareSpeakDuration;
        }

        public long getTotalPrepareSpeakDuration() {
            return totalPrepareSpeakDuration;
        }

        public void setTotalPrepareSpeakDuration(int totalPrepareSpeakDuration) {
            this.totalPrepareSpeakDuration = totalPrepareSpeakDuration;
        }

        public long getRealInterruptSpeakDuration() {
            return realInterruptSpeakDuration;
        }

        public void setRealInterruptSpeakDuration(int realInterruptSpeakDuration) {
            this.realInterruptSpeakDuration = realInterruptSpeakDuration;
        }

        public long getTotalInterruptSpeakDuration() {
            return totalInterruptSpeakDuration;
        }

        public void setTotalInterruptSpeakDuration(int totalInterruptSpeakDuration) {
            this.totalInterruptSpeakDuration = totalInterruptSpeakDuration;
        }

        public long getRealSpeakDuration() {
            return realSpeakDuration;
        }

        public void setRealSpeakDuration(int realSpeakDuration) {
            this.realSpeakDuration = realSpeakDuration;
        }

        public long getTotalSpeakDuration() {
            return totalSpeakDuration;
        }

        public void setTotalSpeakDuration(int totalSpeakDuration) {
            this.totalSpeakDuration = totalSpeakDuration;
        }

        public List<Long> getUidList() {
            return uidList;
        }

        public void setUidList(List<Long> uidList) {
            this.uidList = uidList;
        }

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public int getGameMode() {
            return gameMode;
        }

        public void setGameMode(int gameMode) {
            this.gameMode = gameMode;
        }

        public long getSid() {
            return sid;
        }

        public void setSid(long sid) {
            this.sid = sid;
        }

        public long getSsid() {
            return ssid;
        }

        public void setSsid(long ssid) {
            this.ssid = ssid;
        }
    }
}
