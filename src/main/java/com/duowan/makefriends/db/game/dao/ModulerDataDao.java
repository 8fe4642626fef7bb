/*
 * Declares Room access to the ModulerData table: batch upserts of ModulerBean rows, deletion keyed
 * on gameId together with type, and an asynchronous lookup of every row sharing one type.
 */
package com.duowan.makefriends.db.game.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.database.sqlite.SQLiteFullException;

import com.duowan.makefriends.common.provider.game.bean.ModulerBean;

import io.reactivex.Single;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface ModulerDataDao {

    @Insert(onConflict = REPLACE)
    void saveOrReplaceMsg(ModulerBean... msg) throws SQLiteFullException;

    /**
     * Returns how many rows were removed; a row goes only when both columns match.
     */
    @Query("DELETE FROM ModulerData WHERE gameId = :gameId AND type = :modulerType")
    int deleteModuler(String gameId, String modulerType);

    @Query("SELECT * FROM ModulerData WHERE type = :modulerType")
    Single<List<ModulerBean>> getModulersByType(String modulerType);
}
