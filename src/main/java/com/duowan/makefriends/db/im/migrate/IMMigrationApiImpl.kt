/*
 * Copies one user's messages from the old per-uid table in the legacy database into the message
 * DAO, once. needMigrate() reads a preference flag; startIMMigrate() copies all rows in pages on a
 * computation thread, then reads the latest message per uid from the new store and hands that list
 * to the session provider on the main thread. The flag is set in a finally block, so a failed run
 * also counts as done until clearMigrateFlag() resets it. insertTestMsg() fills the old table with
 * generated rows.
 */
package com.duowan.makefriends.db.im.migrate

import android.support.annotation.WorkerThread
import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.common.provider.db.im.api.IIMMigrateApi
import com.duowan.makefriends.common.provider.db.im.api.IImMessageDaoApi
import com.duowan.makefriends.common.provider.db.im.bean.ImMessageDBBean
import com.duowan.makefriends.common.provider.im.api.IImProvider
import com.duowan.makefriends.common.provider.im.api.ISessionProvider
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.silencedut.hub_annotation.HubInject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 全量迁移旧库中按uid分表存储的消息
 */
@HubInject(api = [IIMMigrateApi::class])
class IMMigrationApiImpl : IIMMigrateApi {

    private val logger: SLogger = SLoggerFactory.getLogger("IMMigrationApiImpl")

    /**
     * Resolved on first use, so the login uid at that moment fixes which old table every later
     * call reads.
     */
    private val uid by lazy {
        Transfer.getImpl(ILogin::class.java).getMyUid()
    }

    private val migratePref by lazy {
        SharedPreferenceHelper.getPreference(MigrationPref::class.java)
    }

    override fun onCreate() {
    }

    override fun needMigrate(): Boolean {
        // The stored flag defaults to false here, so a fresh install or cleared preference counts
        // as needing migration.
        val needMigrate = !migratePref.isIMMigrated(false)
        logger.info("[needMigrate] $needMigrate")
        return needMigrate
    }

    override fun startIMMigrate() {
        logger.info("[startIMMigrate] uid: $uid")

        Single.create<List<ImMessageDBBean>> { emitter ->
            try {
                migrateMessages()

                with(Transfer.getImpl(IImMessageDaoApi::class.java).getLatestMsgGroupByUid()) {
                    logger.info("[startIMMigrate] size: $size")
                    emitter.onSuccess(this)
                    logger.info("[startIMMigrate] suc")
                }
            } catch (e: Throwable) {
                logger.error("[startIMMigrate] something wrong", e)
                emitter.onError(e)
            } finally {
                // Runs after success and failure alike, so the migration is not retried on the
                // next start.
                migratePref.markIMMigrated(true)
            }
        }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result, throwable ->
                    // 全量迁移数据库完成之后，将每个uid的最新一条消息交给会话层
                    with(Transfer.getImpl(ISessionProvider::class.java)) {
                        sessionMigrationByDbBean(result)
                    }
                }
    }

    @WorkerThread
    private fun migrateMessages() {
        val sqlDb = MigrateUtil.openMakeFriendsDb(AppContext.instance.getContext())
        sqlDb?.let { db ->
            val c = db.rawQuery("SELECT COUNT(id) FROM ${MigrateUtil.getImTableName(uid)}", null)
            c.moveToFirst()
            val rowCount = c.getLong(0)
            c.close()

            logger.info("[migrate] rowCount: $rowCount")
            if (rowCount > 0) {
                // Pages of 500 rows: with rowCount 1200, queries use offsets 0, 500 and 1000, the
                // last returns 200 rows and start reaches 1200, ending the loop.
                var start = 0
                val limit = 500
                while (start < rowCount) {
                    val cursor = db.rawQuery("SELECT * FROM ${MigrateUtil.getImTableName(uid)} LIMIT $start, $limit", null)

                    val beans = mutableListOf<ImMessageDBBean>()
                    while (cursor.moveToNext()) {
                        MigrateUtil.readMessageBean(cursor).takeIf { !shouldDrop(it) }?.let { beans.add(it) }
                    }
                    // Each page is saved as one batch after filtering, so a page whose rows are
                    // all dropped still calls the DAO with an empty list.
                    Transfer.getImpl(IImMessageDaoApi::class.java).saveOrReplaceMsgSync(beans)
                    // start advances by the rows actually read, not by limit, so a short final
                    // page ends the loop exactly at rowCount.
                    if (cursor.count >= 0) start += cursor.count
                    cursor.close()
                }
            }

            db.close()
            logger.info("[migrate] end")
        } ?: logger.error("[migrate] can not get db, mark migrate complete")
    }

    override fun insertTestMsg(): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            val sqlDb = MigrateUtil.openMakeFriendsDb(AppContext.instance.getContext())
            sqlDb?.let { db ->
                db.beginTransaction()
                try {
                    // Writes 10000 rows in one transaction; uid is index % 100, giving uids 0 to
                    // 99, and the other three columns all get the index.
                    for (index in 1..10000) {
                        db.execSQL("INSERT INTO ${MigrateUtil.getImTableName(uid)}(uid, msgText, " +
                                "content, msgId) VALUES (${index % 100}, ${index}, ${index}, ${index})")
                    }
                    db.setTransactionSuccessful()
                    emitter.onSuccess(true)
                } catch (e: Throwable) {
                    emitter.onError(e)
                } finally {
                    db.endTransaction()
                    db.close()
                }
            }
        }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Drops rows with a non-positive uid, uid 10, a non-positive send time, or a status the IM
     * provider marks to abandon.
     */
    private fun shouldDrop(bean: ImMessageDBBean): Boolean {
        return bean.uid <= 0
                || bean.uid == 10L
                || bean.sendTime <= 0
                || Transfer.getImpl(IImProvider::class.java).needAbandon(bean.status)
    }

    override fun clearMigrateFlag() {
        migratePref.markIMMigrated(false)
    }
}
