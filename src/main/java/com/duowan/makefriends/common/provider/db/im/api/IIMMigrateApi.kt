/*
 * Declares calls to start IM migration, query or clear its need flag, and insert a test message
 * through a Single.
 */
package com.duowan.makefriends.common.provider.db.im.api

import com.duowan.makefriends.common.provider.ICoreApi

import io.reactivex.Single

interface IIMMigrateApi : ICoreApi {
    fun startIMMigrate()

    fun needMigrate(): Boolean
    fun clearMigrateFlag()

    fun insertTestMsg(): Single<Boolean>
}
