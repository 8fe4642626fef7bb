package com.duowan.makefriends.singlegame.callback;

import com.duowan.makefriends.singlegame.redpacket.RedPacketsFaceThemeConfig;

import nativemap.java.Types;

/**
 * Observers (NotificationCenter) of the single games of the old generation: the red-packet
 * face-dance game and the page shown before a single game. The interface itself is told of the
 * red-packet game configuration.
 */
public interface SingleGameCallback {

    void onRedPacketConfigAck(Types.SRedPacketXXLConfig xxlConfig);

    /** Number of games the user may still play today. */
    interface JoinGameCallback {
        void onRemainGameCountAck(int remainCount);
    }

    /** Same answer as JoinGameCallback, for screens that only show the count. */
    interface RemainGameCountCallback {
        default void onRemainGameCountAck(int remainCount) {
        }
    }

    /** Screens that follow the invite verification and the join/leave answer of a game. */
    interface InviteVerifyCallback {
        default void onInviteVerifyAvailable(boolean available) {
        }

        default void onPKSingleJoinGame(Types.TRoomResultType result, boolean joinOrLeave) {
        }
    }

    /** Whether the invite verification may be submitted now. */
    interface InviteVerifyCallback2 {
        void onInviteVerifyAvailable(boolean available);
    }

    /** Answer to joining (true) or leaving (false) a game; the face theme follows it. */
    interface FaceThemeConfigCallback {
        void onPKSingleJoinGame(Types.TRoomResultType result, boolean joinOrLeave);

        default void onRedPacketsFaceThemeConfigAck(RedPacketsFaceThemeConfig config) {
        }
    }

    interface RedPacketsFaceThemeConfigCallback {
        void onRedPacketsFaceThemeConfigAck(RedPacketsFaceThemeConfig config);
    }

    interface GameResultCallback {
        void onGameResultAck(Types.TRoomResultType result, Types.SRedPacketXXLGameResult gameResult);
    }

    /** The game ends at once, with the reason shown to the user. */
    interface ForceQuitCallback {
        void onForceQuit(String reason);
    }

    /** Red-packet time starts; matchCount is the number of matches reported by the server. */
    interface HongbaoTimeListener {
        void onHongbaoTime();

        void onMatchHongbao(int matchCount);
    }

    interface GameStageListener {
        void onGameStart(int totalSeconds);

        void onGameLevelGap(int levelGapCount);

        void onGameEnd();
    }

    /** Info of the page shown before a single game (best score, rank, title). */
    interface MiddlePageCallback {
        void onGetSingleGameMiddlePageInfo(Types.SPKSingleGetMiddlePageInfoRes result);
    }
}
