/*
 * Registered via HubInject as INVNGameLogicApi, it owns one match logic object and one play logic
 * object, each built lazily on first request. The match object serves as both the match logic and
 * the proto receiver, so notifications and queries reach one instance. joinGame copies session
 * details from it into the play logic.
 */
package com.duowan.makefriends.game.nvngame.game.logic

import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.game.nvngame.game.api.INVNGameLogicApi
import com.duowan.makefriends.game.nvngame.game.api.INVNMatchLogic
import com.duowan.makefriends.game.nvngame.game.api.INVNMatchProtoReceiver
import com.duowan.makefriends.game.nvngame.game.api.INVNPlayLogic
import com.duowan.makefriends.game.nvngame.game.matchlogic.NVNGameMatchLogicImpl
import com.duowan.makefriends.game.nvngame.game.playlogic.NVNGamePlayLogicImpl
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [INVNGameLogicApi::class])
class NVNGameLogicImpl : INVNGameLogicApi {
    private val log: SLogger = SLoggerFactory.getLogger("NVNGameLogicImpl")
    private val nvnMatchLogic : NVNGameMatchLogicImpl by lazy { NVNGameMatchLogicImpl() }
    private val nvnPlayLogic : NVNGamePlayLogicImpl by lazy { NVNGamePlayLogicImpl() }

    override fun onCreate() {

    }

    // 匹配逻辑消息
    override fun getNVNMatchProtoReceiver(): INVNMatchProtoReceiver {
        return nvnMatchLogic
    }

    override fun getNVNMatchLogic(): INVNMatchLogic {
        return nvnMatchLogic
    }

    // 游戏进程逻辑消息
    override fun getNVNPlayLogic(): INVNPlayLogic {
        return nvnPlayLogic
    }

    override fun joinGame(gameId : String , pkIdList : ArrayList<String>) {
        log.info("[joinGame] gameId: $gameId")
        // Values are read from the match object at call time, so the join uses whatever entry
        // type, session, sid and token it holds now.
        getNVNPlayLogic().joinGame(gameId,nvnMatchLogic.getFromType(),nvnMatchLogic.getMatchSessionId(),nvnMatchLogic.getSid(),nvnMatchLogic.getToken(),pkIdList)
    }
}
