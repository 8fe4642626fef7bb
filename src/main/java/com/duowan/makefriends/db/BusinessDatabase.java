/*
 * Declares the Room database holding IM messages, friend messages, friends, the blacklist and PK
 * game records, with one DAO accessor per entity. Each uid gets its own database file, so data
 * from different accounts stays apart, and BusinessDBApiImpl decides when a new one is opened.
 */
package com.duowan.makefriends.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.duowan.makefriends.common.provider.db.game.PKGamePlayCountDailyRecord;
import com.duowan.makefriends.common.provider.db.game.PKGameResultRecord;
import com.duowan.makefriends.common.provider.db.im.bean.BlackDBBean;
import com.duowan.makefriends.common.provider.db.im.bean.FriendDBBean;
import com.duowan.makefriends.common.provider.db.im.bean.FriendMsgDBBean;
import com.duowan.makefriends.common.provider.db.im.bean.ImMessageDBBean;
import com.duowan.makefriends.db.game.dao.PKGamePlayCountDailyRecordDao;
import com.duowan.makefriends.db.game.dao.PKGameResultRecordDao;
import com.duowan.makefriends.db.im.dao.BlackDao;
import com.duowan.makefriends.db.im.dao.FriendDao;
import com.duowan.makefriends.db.im.dao.FriendMessageDao;
import com.duowan.makefriends.db.im.dao.ImMessageDao;
import com.duowan.makefriends.framework.context.AppContext;

/**
 * The schema is at version 1 with no migrations supplied, so changing an entity requires raising
 * the version and adding a migration, or Room fails on opening an existing file; exportSchema
 * false means no schema file is written.
 */
@Database(entities = {
        ImMessageDBBean.class,
        FriendMsgDBBean.class,
        FriendDBBean.class,
        BlackDBBean.class,

        PKGameResultRecord.class,
        PKGamePlayCountDailyRecord.class

}, version = 1, exportSchema = false)
public abstract class BusinessDatabase extends RoomDatabase {

    public abstract ImMessageDao getImMessageDao();

    public abstract FriendMessageDao getFriendMessageDao();

    public abstract FriendDao getFriendDao();

    public abstract BlackDao getBlackDao();


    public abstract PKGameResultRecordDao getPKGameResultRecordDao();

    public abstract PKGamePlayCountDailyRecordDao getPKGamePlayCountDailyRecordDao();

    public static BusinessDatabase createForUid(long uid) {
        // The file name is the simple class name plus the uid, e.g. uid 42 gives
        // BusinessDatabase_42; build() makes a new instance on every call, so callers cache the
        // result as BusinessDBApiImpl does.
        return Room.databaseBuilder(AppContext.instance.getContext(), BusinessDatabase.class, BusinessDatabase.class.getSimpleName() + "_" + uid).build();
    }

}
