/*
 * Groups the game room's listener interfaces, each a separate nested type, so a listener
 * subscribes only to the events it needs. RoomGameProtoRes passes protocol responses and pushes
 * through as received. The other interfaces carry plain signals such as join results, panel
 * visibility, score and rank, and changes to room users, the owner and the mic.
 */
package com.duowan.makefriends.voiceroom.gameroom.callback

import com.duowan.makefriends.common.protocol.nano.PkxdGameRoom
import com.duowan.makefriends.common.provider.voiceroom.data.JoinType

interface GameRoomCallbacks {
    /**
     * 请求切换游戏房间信息响应
     */
    interface RoomGameProtoRes {

        /**
         * 配置拉取回调
         */
        fun onChallengeConfigFetched(roomGetChallengeConfigRes: PkxdGameRoom.GameRoomGetChallengeConfigRes)

        /**
         * 状态拉取回调
         */
        fun onTargetRoomStatus(roomGetChallengeStatusRes: PkxdGameRoom.GameRoomGetChallengeStatusRes)

        /**
         * 用户游戏结果数据拉取回调
         */
        fun onGameRoomResult(userGameResult: PkxdGameRoom.GameRoomGetUserGameResultRes)

        /**
         * 奖池发生变化回调
         */
        fun onPrizePool(prizePoolChanged: PkxdGameRoom.GameRoomChallengePrizePoolChangeNotify)

        /**
         * 游戏开始通知
         */
        fun onGameStatedNotify(gameStartedNotify: PkxdGameRoom.GameRoomStartChallengeNotify)
    }

    interface RoomRankNotify {
        /**
         * Matches IRoomGameResult.onGameRankNotify, including the nullable notify, so one class
         * can implement both.
         */
        fun onGameRankNotify(gameRankNotify: PkxdGameRoom.GameRoomChallengeAllGameResultNotify?);
    }


    interface RoomGameNotification {
        fun joinRoomGameSuccess(gameId: String?)
        /**
         * Defaults reason to 0, so callers may omit it.
         */
        fun joinGameFail(reason : Int = 0)
        fun onGameStartedNotify()
    }

    interface GameNoResult {
        fun onGameResultLost()
    }



    interface GameEndTimeChanged {
        fun onEndTimeChanged()
    }

    interface MyGameRank {
        fun refreshGamePanel(rank: Long)
    }

    interface GameResult {
        fun onGameResult(type: String, score: Long, rank: Long)
    }

    interface GamePanel {
        fun showGamePanel()
        fun hideGamePanel()
    }

    interface RollCallback {
        fun disMissRollContent()
        fun showRollContent()
    }

    interface JoinRoomResultCallback {
        /**
         * errorMsg is non-null, so senders must pass a string even when there is no error.
         */
        fun onResult(errorCode: Int, roomType: Int, errorMsg: String)
    }

    interface RoomUserJoinStatusChangeCallback {
        /**
         * extension is untyped and may be null; listeners must check its type before using it.
         */
        fun onJoin(uid: Long, joinType: JoinType, extension: Any?)
    }

    interface RoomUserLeaveStatusChangeCallback {
        fun onLeave(uid: Long)
    }

    interface RoomOwnerStatueChangeCallback {
        fun onRoomOwnerStatueChange(inRoom: Boolean)
    }

    interface RoomOwnerMicChangeCallback {
        fun onRoomOwnerMicChange(open: Boolean)
    }
}
