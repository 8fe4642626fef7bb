/*
 * Picks and builds the game engine for one game id: getEngine rejects an empty id, asks
 * getEngineCreator for a creator and calls its create with the caller's lifecycle, id and safe
 * area. On builds where AppInfo.isSnapshot2() is true, the engineType setting forces a creator. In
 * every other case, KxdGameEngineCreator is chosen only when IDownload reports modular load mode
 * for the id and EngineFileUtil gives a non-empty game path; otherwise X5EngineCreator is used.
 */
package com.duowan.makefriends

import android.arch.lifecycle.Lifecycle
import android.graphics.Rect

import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload
import com.duowan.makefriends.common.provider.gameengine.IEngine
import com.duowan.makefriends.common.provider.gameengine.IGameEngineFactoryApi
import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.common.provider.taglog.IEngineLogApi
import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.kxdengine.EngineFileUtil
import com.duowan.makefriends.kxdengine.KxdGameEngineCreator
import com.duowan.makefriends.x5engine.X5EngineCreator
import com.silencedut.hub_annotation.HubInject

/**
 * The annotation binds this class as the implementation of IGameEngineFactoryApi.
 */
@HubInject(api = [IGameEngineFactoryApi::class])
class GameEngineFactoryApiImpl : IGameEngineFactoryApi{

    /**
     * Resolved once, when the instance is constructed, so IEngineLogApi must already be available
     * through Transfer.
     */
    private val logger = Transfer.getImpl(IEngineLogApi::class.java).getLogger("GameEngineFactoryApiImpl")

    override fun onCreate() {

    }


    override fun getEngine(lifecycle: Lifecycle, gameId: String, safeArea: Rect): IEngine? {
        logger.info("[getEngine] lifeCycle: $lifecycle, gameId: $gameId")
        // An empty id returns null before any setting or download state is read; every other id
        // gets an engine, since each branch of getEngineCreator yields a creator.
        if (gameId.isEmpty()){
            return null
        }
        return getEngineCreator(gameId)?.create(lifecycle, gameId, safeArea)
    }

    private fun getEngineCreator(gameId: String) : IEngineCreator?{
        // Snapshot builds let the engineType setting override the choice: 0 runs the automatic
        // check, 1 picks X5EngineCreator, 2 picks KxdGameEngineCreator, and any other value falls
        // back to X5EngineCreator.
        return if(AppInfo.isSnapshot2()){
            when(Transfer.getImpl(ISetting::class.java).engineType){
                // automatic: use the downloaded engine when a game path exists
                0 -> {
                    // For example, engineType 0 with modular load mode on but an empty game path
                    // logs "empty path" and still returns X5EngineCreator.
                    if(Transfer.getImpl(IDownload::class.java).isModulerLoadGameMode(gameId)){
                        val path = EngineFileUtil.getGamePath(gameId)
                        if (path.isNotEmpty()){
                            KxdGameEngineCreator()
                        }else{
                            logger.info("[getEngineCreator] empty path")
                            X5EngineCreator()
                        }
                    }else{
                        X5EngineCreator()
                    }
                }
                1 ->{
                    X5EngineCreator()
                }
                2 ->{
                    // Chosen without checking the game path, unlike the automatic branch.
                    KxdGameEngineCreator()
                }else ->{
                    X5EngineCreator()
                }
            }
        }else {
            // Non-snapshot builds ignore engineType and always apply the same check as automatic
            // mode 0.
            if(Transfer.getImpl(IDownload::class.java).isModulerLoadGameMode(gameId)){
                val path = EngineFileUtil.getGamePath(gameId)
                if (path.isNotEmpty()){
                    KxdGameEngineCreator()
                }else{
                    logger.info("[getEngineCreator] empty path")
                    X5EngineCreator()
                }
            }else{
                X5EngineCreator()
            }
        }
    }
}
