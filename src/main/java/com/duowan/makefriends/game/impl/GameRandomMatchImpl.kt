/*
 * Picks one random game id from the games that are downloaded, have known game info, are not full,
 * pass a game-mode check, and are marked for automatic download either through the H5 package map
 * or the home-page auto-download list. Both public methods run the same chain of narrowing filters
 * and differ only in the accepted gameMode: exactly 1 versus 1 through 3. Any stage that leaves
 * nothing, or a final pool of fewer than three games, makes the method return "-1024" and logs
 * which stage stopped it. Game data is fetched through Transfer on every call; the instance holds
 * only the logger and the Random.
 */
package com.duowan.makefriends.game.impl

import com.duowan.makefriends.common.provider.game.IGameRandomMatch
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.pkgame.data.IPKModulerData
import com.silencedut.hub_annotation.HubInject
import java.util.Random

@HubInject(api = [IGameRandomMatch::class])
class GameRandomMatchImpl: IGameRandomMatch {

    private val logger = SLoggerFactory.getLogger("GameRandomMatchImpl")
    /**
     * One generator is shared by both methods; nextInt(n) returns 0..n-1, so the index drawn below
     * always falls inside the list.
     */
    private val random = Random()

    override fun onCreate() {
    }

    /**
     * Accepts only gameMode 1. Example: downloaded [a, b, c, d], where a is full and b has mode 2,
     * leaves [c, d]; that pool is below three, so "-1024" is returned even if both are
     * auto-download games.
     */
    override fun getRandomGameForRp(): String {
        //下载的游戏
        val downloadGameIds = Transfer.getImpl(IDownload::class.java).downloadedGameIds
        if( FP.isEmpty(downloadGameIds) ) {
            logger.info("getRandomGameId empty download games, gameId: %s", "-1024")
            return "-1024"
        }

        //过滤游戏
        val gameIds = downloadGameIds.filter {
            val gameInfo = Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(it)
            // An id with no game info (null) or with fullPeople set is dropped.
            gameInfo != null && gameInfo.gameMode == 1 && !gameInfo.fullPeople
        }
        if( FP.isEmpty(gameIds) ) {
            logger.info("getRandomGameId empty filter gameIds, gameId: %s", "-1024")
            return "-1024"
        }

        val h5PkgMap = Transfer.getImpl(IPKModulerData::class.java).h5PkgGameInfoMap
        val homeAutoDownloadGames = Transfer.getImpl(IDownload::class.java).hostPageAutoDownloadGameIds
        if (SLog.isDebug()) logger.info("homeAutoDownloadGames: %s", homeAutoDownloadGames)
        // The method returns early only when both sources are empty; if just one is empty, the
        // other alone decides membership in the next filter.
        if(FP.isEmpty(h5PkgMap) && FP.isEmpty(homeAutoDownloadGames)) {
            logger.info("getRandomGameId empty h5Pkgs, gameId: %s", "-1024")
            return "-1024"
        }

        //h5自动下载游戏
        val autoDownloadGameIds = gameIds.filter {
            (h5PkgMap[it]?.updateType == "auto_download") || homeAutoDownloadGames.contains(it)
        }
        // The pool needs at least three games: two qualifying games give "-1024", while three or
        // more allow a random pick.
        if( FP.size(autoDownloadGameIds) < 3 ) {
            logger.info("getRandomGameId auto download games empty, size: %d, gameId: %s", FP.size(autoDownloadGameIds), "-1024")
            return "-1024"
        }

        logger.info("getRandomGameId size: ${autoDownloadGameIds.size}")
        if (logger.isDebugEnable) logger.info("getRandomGameId, games: $autoDownloadGameIds")
        // Example: a pool of 5 gives an index from 0 to 4, and the id at that position is
        // returned.
        val index = random.nextInt(autoDownloadGameIds.size)
        logger.info("getRandomGameId, randomIndex: %d, gameId: %s", index, autoDownloadGameIds[index])
        return autoDownloadGameIds[index]
    }

    /**
     * Same steps as getRandomGameForRp, but the mode check is wider, so games of modes 2 and 3 can
     * also reach the auto-download pool.
     */
    override fun getRandomGameId(): String {
        //下载的游戏
        val downloadGameIds = Transfer.getImpl(IDownload::class.java).downloadedGameIds
        if( FP.isEmpty(downloadGameIds) ) {
            logger.info("getRandomGameId empty download games, gameId: %s", "-1024")
            return "-1024"
        }

        //过滤游戏
        val gameIds = downloadGameIds.filter {
            val gameInfo = Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(it)
            // The range 1..3 is inclusive, so modes 1, 2 and 3 pass.
            gameInfo != null && gameInfo.gameMode in 1..3 && !gameInfo.fullPeople
        }
        if( FP.isEmpty(gameIds) ) {
            logger.info("getRandomGameId empty filter gameIds, gameId: %s", "-1024")
            return "-1024"
        }

        val h5PkgMap = Transfer.getImpl(IPKModulerData::class.java).h5PkgGameInfoMap
        val homeAutoDownloadGames = Transfer.getImpl(IDownload::class.java).hostPageAutoDownloadGameIds
        if (SLog.isDebug()) logger.info("homeAutoDownloadGames: %s", homeAutoDownloadGames)
        if(FP.isEmpty(h5PkgMap) && FP.isEmpty(homeAutoDownloadGames)) {
            logger.info("getRandomGameId empty h5Pkgs, gameId: %s", "-1024")
            return "-1024"
        }

        //h5自动下载游戏
        val autoDownloadGameIds = gameIds.filter {
           (h5PkgMap[it]?.updateType == "auto_download") || homeAutoDownloadGames.contains(it)
        }
        if( FP.size(autoDownloadGameIds) < 3 ) {
            logger.info("getRandomGameId auto download games empty, size: %d, gameId: %s", FP.size(autoDownloadGameIds), "-1024")
            return "-1024"
        }

        logger.info("getRandomGameId size: ${autoDownloadGameIds.size}")
        if (logger.isDebugEnable) logger.info("getRandomGameId, games: $autoDownloadGameIds")
        val index = random.nextInt(autoDownloadGameIds.size)
        logger.info("getRandomGameId, randomIndex: %d, gameId: %s", index, autoDownloadGameIds[index])
        return autoDownloadGameIds[index]
    }
}
