/*
 * Supplies the three report implementations, each created lazily on first request and then reused
 * for the life of this object. Every getter uses the same double-checked pattern on a volatile
 * field and locks on this, so concurrent first calls create only one instance per report. Because
 * all three getters share that lock, first-time creation of different reports also waits on each
 * other.
 */
package com.duowan.makefriends.game.report;

public class GameStatics_Impl extends GameStatics {

    private volatile com.duowan.makefriends.game.report.GameRoomReport gameRoomReport;

    @Override
    public com.duowan.makefriends.game.report.GameRoomReport getGameRoomReport() {
        if (null != gameRoomReport) {
            return gameRoomReport;
        }

        synchronized (this) {
            // The second null check inside the lock stops a thread that lost the race from
            // replacing the instance another thread has just stored.
            if (gameRoomReport == null) {
                gameRoomReport = new com.duowan.makefriends.game.report.GameRoomReport_Impl();
            }
            return gameRoomReport;
        }
    }

    private volatile com.duowan.makefriends.game.report.SingleGameReport singleGameReport;

    @Override
    public com.duowan.makefriends.game.report.SingleGameReport getSingleGameReport() {
        if (null != singleGameReport) {
            return singleGameReport;
        }

        synchronized (this) {
            if (singleGameReport == null) {
                singleGameReport = new com.duowan.makefriends.game.report.SingleGameReport_Impl();
            }
            return singleGameReport;
        }
    }

    private volatile VoiceRoomAndCardReport voiceRoomAndCardReport;

    @Override
    public VoiceRoomAndCardReport getVoiceRoomAndCardReport() {
        if (null != voiceRoomAndCardReport) {
            return voiceRoomAndCardReport;
        }

        synchronized (this) {
            if (voiceRoomAndCardReport == null) {
                voiceRoomAndCardReport = new VoiceRoomAndCardReport_Impl();
            }
            return voiceRoomAndCardReport;
        }
    }
}
