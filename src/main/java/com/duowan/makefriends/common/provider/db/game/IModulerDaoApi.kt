/*
 * Declares asynchronous storage for ModulerBean records. Each call returns an RxJava Single, and
 * records are queried by type and deleted by game id plus type.
 */
package com.duowan.makefriends.common.provider.db.game

import android.database.sqlite.SQLiteFullException

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.game.bean.ModulerBean

import io.reactivex.Single

interface IModulerDaoApi : ICoreApi {
    /**
     * Java callers see SQLiteFullException declared on the save call.
     */
    @Throws(SQLiteFullException::class)
    fun saveOrReplaceMsg(modulerBean: ModulerBean): Single<Boolean>

    fun getModulersByType(modulerType: String): Single<List<ModulerBean>>

    fun deleteModuler(gameId: String, modulerType: String): Single<Int>
}
