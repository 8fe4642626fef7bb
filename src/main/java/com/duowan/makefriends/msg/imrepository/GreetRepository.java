/*
 * Stores greeting records in the current user's MsgGreet table. init must run first to bind
 * greetDao to that table; every method catches all errors, logs them, and then returns null or
 * does nothing.
 */
package com.duowan.makefriends.msg.imrepository;

import com.duowan.makefriends.home.HomeModel;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

public class GreetRepository extends DbRepository{
    private static final String TAG = "GreetRepository";
    Dao<MsgGreet, Long> greetDao;

    public GreetRepository(ConnectionSource connectionSource) {
        super(connectionSource);
    }

    /**
     * An error here leaves greetDao as it was, so later calls fail and log.
     */
    public void init(long uid){
        LogFacade.info(this,"init ,uid:%d", uid);
        try {
            initUid(uid);
            greetDao = initTable(greetDao, MsgGreet.class);
        } catch (Throwable e) {
            LogFacade.error(this,"init error " + e);
        }
    }

    public void saveGreet(MsgGreet msgGreet) {
        if (msgGreet == null) {
            LogFacade.error(this,"saveGreet greet null");
            return ;
        }
        try {
            // A row that already exists with the same id is kept, not overwritten.
            greetDao.createIfNotExists(msgGreet);
            LogFacade.debug(this,"saveGreet success");
        } catch (Throwable e) {
            LogFacade.error(this,"saveGreet error :" + e);
        }
    }

    public MsgGreet getGreetByUid(long uid) {
        MsgGreet msgGreet = null;
        try {
            msgGreet = greetDao.queryForId(uid);
        } catch (Throwable e) {
            e.printStackTrace();
            LogFacade.error(this,"error " + e);
        }
        return msgGreet;
    }


    public List<MsgGreet> getAllGreet() {
        List<MsgGreet> list = null;
        try {
           list = greetDao.queryForAll();
           // The loaded list is handed to HomeModel before it is returned; on error the method
           // returns null.
           HomeModel.instance.initChatUids(list);
        } catch (Throwable e) {
            e.printStackTrace();
            LogFacade.error(this,"error " + e);
        }
        return list;

    }
}
