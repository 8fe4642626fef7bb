/*
 * Exposes the module table through RxJava Singles. Reads return the DAO's own Single, while delete
 * and save wrap the blocking DAO call in Single.create. Every returned Single subscribes on the IO
 * scheduler and delivers on the Android main thread, so callers observe rather than block. The
 * database is not built in onCreate but lazily, on the first access to dao.
 */
package com.duowan.makefriends.db.game

import com.duowan.makefriends.common.provider.db.game.IModulerDaoApi
import com.duowan.makefriends.common.provider.game.bean.ModulerBean
import com.duowan.makefriends.db.game.dao.ModulerDataDao
import com.duowan.makefriends.framework.rx.SafeSingleOnSubscribe
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.silencedut.hub_annotation.HubInject
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@HubInject(api = [IModulerDaoApi::class])
class ModulerDaoImpl : IModulerDaoApi {

    private val logger: SLogger = SLoggerFactory.getLogger("ModulerDaoImpl")

    /**
     * Built on the first use of dao; getModulersByType touches dao while building its Single, on
     * the caller's thread, while deleteModuler and saveOrReplaceMsg touch it only inside
     * subscribe, on the IO thread.
     */
    private val modulerDatabaseLazy = lazy { ModulerDatabase.createDatabase() }
    private val modulerDatabase: ModulerDatabase
        get() = modulerDatabaseLazy.value

    private val dao: ModulerDataDao
        get() = modulerDatabase.modulerDataDao

    private val ioScheduler: Scheduler
        get() = Schedulers.io()

    override fun onCreate() {
        logger.info("onCreate")
    }

    override fun getModulersByType(modulerType: String): Single<List<ModulerBean>> {
        return dao.getModulersByType(modulerType)
                .subscribeOn(ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteModuler(gameId: String, modulerType: String): Single<Int> {
        return Single.create(object : SafeSingleOnSubscribe<Int>() {
            override fun safeSubscribe(emitter: SingleEmitter<Int>) {
                return try {
                    // Emits the DAO's returned count as is; the info log runs only after the
                    // delete has returned.
                    val result = dao.deleteModuler(gameId, modulerType)
                    logger.info("[deleteModuler] gameId: $gameId, modulerType: $modulerType")
                    emitter.onSuccess(result)
                } catch (e: Throwable) {
                    logger.error("[deleteModuler]", e)
                    emitter.onError(e)
                }
            }
        }).subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread())
    }

    override fun saveOrReplaceMsg(bean: ModulerBean): Single<Boolean> {
        return Single.create(object : SafeSingleOnSubscribe<Boolean>() {
            override fun safeSubscribe(emitter: SingleEmitter<Boolean>) {
                try {
                    dao.saveOrReplaceMsg(bean)
                    logger.info("[saveOrReplaceMsg] gameId: ${bean.gameId}")
                    // Success is always true; any DAO failure takes the catch path and never emits
                    // false.
                    emitter.onSuccess(true)
                } catch (e: Throwable) {
                    logger.error("[saveOrReplaceMsg]", e)
                    emitter.onError(e)
                }
            }
        }).subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread())
    }
}
