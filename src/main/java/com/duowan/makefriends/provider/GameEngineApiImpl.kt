/*
 * Exposes engine upkeep to other modules: deleting a game's engine directory, starting the console
 * log config fetch, and reporting the runtime engine version. The logger comes from IEngineLogApi
 * and is created on first use.
 */
package com.duowan.makefriends.provider

import com.duowan.makefriends.common.provider.gameengine.IGameEngineApi
import com.duowan.makefriends.common.provider.taglog.IEngineLogApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.repository.FileHelper
import com.duowan.makefriends.kxdengine.EngineFileUtil
import com.duowan.makefriends.x5engine.gameweb.api.IGameConsoleLogApi
import com.silencedut.hub_annotation.HubInject
import com.silencedut.taskscheduler.TaskScheduler
import com.yy.webgame.runtime.GameLauncher

@HubInject(api = [IGameEngineApi::class])
class GameEngineApiImpl: IGameEngineApi {
    private val mLog by lazy { Transfer.getImpl(IEngineLogApi::class.java).getLogger("GameEngineApiImpl") }

    override fun onCreate() {
    }

    override fun clearEngineCache(gameId: String) {
        val gamePath = EngineFileUtil.getGameDirectory(gameId)
        mLog.info("[clearEngineCache] gameId: $gameId, path: $gamePath")
        // The path is resolved and logged before the deletion goes to TaskScheduler.a, so the log
        // names the targeted directory.
        TaskScheduler.a {
            FileHelper.deleteFileByPath(gamePath)
        }
    }

    override fun fetchConsoleLogConfig() {
        Transfer.getImpl(IGameConsoleLogApi::class.java).fetchConfig()
    }

    override fun getGEngineVersion(): String {
        // A null version becomes a fixed fallback text, so callers always get a non-null string.
        return GameLauncher.getVersion() ?: "获取失败"
    }

}
