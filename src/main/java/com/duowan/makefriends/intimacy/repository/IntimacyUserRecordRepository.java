/*
 * Keeps a table of user ids through an ORMLite dao. init must run first to create the dao, and
 * then save, delete and the two queries use it. Each method catches dao failures and logs them
 * rather than passing them on.
 */
package com.duowan.makefriends.intimacy.repository;

import com.duowan.makefriends.msg.imrepository.DbRepository;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

public class IntimacyUserRecordRepository extends DbRepository {
    Dao<IntimacyUserRecord, Long> dao;

    public IntimacyUserRecordRepository(ConnectionSource connectionSource) {
        super(connectionSource);
    }

    public void init(long uid) {
        LogFacade.info(this,"init ,uid:%d", uid);
        try {
            // If initUid or initTable throws, dao keeps its old value, which is null on first use.
            initUid(uid);
            dao = initTable(dao, IntimacyUserRecord.class);
        } catch (Throwable t) {
            LogFacade.error(this,"init error " + t);
        }
    }

    public void save(long uid) {
        IntimacyUserRecord intimacyRecord = new IntimacyUserRecord(uid);
        if (null == intimacyRecord) {
            LogFacade.error(this,"saveRecord intimacyRecord null");
            return;
        }

        try {
            // createIfNotExists leaves an existing row with the same uid untouched, so repeated
            // saves keep one row.
            dao.createIfNotExists(intimacyRecord);
            LogFacade.info(this,"saveRecord success %d", uid);
        } catch (Throwable t) {
            LogFacade.error(this,"saveRecord error :" + t);
        }
    }

    public void delete(long uid){
        try{
            dao.deleteById(uid);
            // Logged as success whether or not a row had that uid.
            LogFacade.info(this,"delete success %d", uid);
        }catch (Exception e){
            LogFacade.error(this,"delete error " + e);
        }
    }

    public IntimacyUserRecord getIntimacyUserRecordByUid(long uid) {

        IntimacyUserRecord record = null;
        try {
            // Returns null both when no row has the uid and when the query fails, so callers can't
            // tell the two apart.
            record = dao.queryForId(uid);
            LogFacade.info(this,"getIntimacyUserRecordByUid success %d", uid);
        }catch (Throwable t) {
            t.printStackTrace();
            LogFacade.error(this,"error " + t);
        }
        return  record;
    }

    public List<IntimacyUserRecord> getAllUser() {

        List<IntimacyUserRecord> list = null;
        try {
            // Null on failure, unlike an empty list when the table has no rows.
            list = dao.queryForAll();
        } catch (Throwable t) {
            t.printStackTrace();
            LogFacade.error(this,"error " + t);
        }
        return list;

    }


}
