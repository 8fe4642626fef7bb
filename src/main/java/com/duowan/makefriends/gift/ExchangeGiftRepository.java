/*
 * Stores the user's sent and received gift records in a local table through an ORMLite Dao and
 * reads them back a page at a time. init binds the repository to a uid and creates the Dao, and
 * the other methods rely on it: until init succeeds the Dao is null and each method ends in its
 * catch branch. saveExchangeInfos writes a list inside one batch call, skips duplicates through
 * saveExchangeInfo and trims the oldest usedTime groups once the row count passes 10000. The page
 * queries split rows by isRecved and order them newest first.
 */
package com.duowan.makefriends.gift;

import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.gift.bean.ExchangeGiftInfo;
import com.duowan.makefriends.msg.imrepository.DbRepository;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 赠送/收到礼物信息
 */
public class ExchangeGiftRepository extends DbRepository{

    /**
     * Dao for ExchangeGiftInfo rows keyed by Integer ids; assigned only in init.
     */
    private Dao<ExchangeGiftInfo , Integer> exchangeDao;

    public ExchangeGiftRepository(ConnectionSource connectionSource){
        super(connectionSource);
    }

    public void init(long uid) {
        LogFacade.info(this , "init,uid:%d" , uid);
        try {
            initUid(uid);
            exchangeDao = initTable(exchangeDao , ExchangeGiftInfo.class);
        } catch (Exception e) {
            LogFacade.error(this , "create exchange dao failed,msg:%s" , e.getMessage());
        }
    }

    public boolean saveExchangeInfo(final ExchangeGiftInfo info){
        if (null == info){
            LogFacade.info(this ,"save exchangeInfo fail for null info");
            return false;
        }

        try {

            // A record is a duplicate when isRecved, uid and usedTime all match an existing row; a
            // duplicate returns false without writing, so the batch caller also counts it as a
            // failure.
            QueryBuilder<ExchangeGiftInfo , Integer> ub = exchangeDao.queryBuilder();
            ub.where().eq("isRecved" , info.isRecved).and()
                      .eq("uid" , info.uid).and()
                      .eq("usedTime" , info.usedTime);
            ExchangeGiftInfo exist_info = ub.queryForFirst();
            if (exist_info != null){
                return false;
            }

            // create returns the number of rows inserted, so only 1 counts as success.
            if (1 == exchangeDao.create(info)){
                return true;
            }else{
                LogFacade.info(this ,"saveExchangeInfo fail,info:%s" , info.toString());
            }
        } catch (Exception e) {

            LogFacade.info(this ,"save ExchangeInfo fail for:%s,info:%s" , e.toString() , info.toString());
        }

        return false;
    }

    /**
     * Removes every row holding the smallest usedTime, which is the oldest group rather than one
     * row: if three rows share that time, all three go.
     */
    public void deleteLastInfo(){
        try {

            QueryBuilder<ExchangeGiftInfo , Integer> qb = exchangeDao.queryBuilder();
            // The raw aggregate yields one row of strings, whose first column is parsed as a long
            // below.
            qb.selectRaw("MIN(usedTime)");

            String[] minTime = exchangeDao.queryRaw(qb.prepareStatementString()).getFirstResult();
            if (minTime.length == 0){
                return;
            }

            // A value that is not a number makes parseLong throw, and the catch only logs it.
            long time = Long.parseLong(minTime[0]);

            DeleteBuilder<ExchangeGiftInfo , ? > deleteBuilder = exchangeDao.deleteBuilder();
            deleteBuilder.where().eq("usedTime" ,time);
            deleteBuilder.delete();
            LogFacade.info(this , "deleteLastInfo time:%d" , time);
        } catch (Exception e) {
            LogFacade.info(this ,"deleteLastInfo fail for:%s" ,e.getMessage());
        }
    }

    /**
     * Returns true only when every non-null entry was newly inserted; a null or empty list, a
     * duplicate, a failed insert or an exception gives false.
     */
    public boolean saveExchangeInfos(final List<ExchangeGiftInfo> infos){
        if (FP.empty(infos)){
            LogFacade.info(this ,"saveExchangeInfos fail for empty list");
            return false;
        }

        try {
            // callBatchTasks runs the inserts and deletions as one batch and returns the
            // callable's result.
            return exchangeDao.callBatchTasks(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {

                    // size starts at the stored row count and grows with each successful insert.
                    // It is re-read from the table after deletions. For example, 10000 rows plus one insert
                    // gives 10001, which triggers 1000 oldest-group deletions. Later successes in the
                    // same batch only delete again once the count exceeds 10000 again.
                    long size = exchangeDao.countOf();
                    boolean save_result = true;
                    for (int i = 0; i < infos.size(); ++i){
                        ExchangeGiftInfo info = infos.get(i);
                        // Null entries are logged and skipped without changing save_result, and
                        // the loop carries on.
                        if (info != null){
                            if (!saveExchangeInfo(info)){
                                LogFacade.info(ExchangeGiftRepository.this , "saveExchangeInfos fail index:%d" ,i);
                                save_result = false;
                            }else{
                                ++size;
                                if (size > 10000 ){
                                    // Each pass deletes whichever usedTime group is oldest at that
                                    // moment, so one overflow can remove far more than 1000 rows
                                    // when groups hold several rows.
                                    for (int k = 0; k < 1000; ++k){
                                        deleteLastInfo();
                                    }
                                    size = exchangeDao.countOf();
                                }
                            }
                        }else{
                            LogFacade.info(ExchangeGiftRepository.this ,"saveExchangeInfos stop index:%d" ,i);
                        }
                    }
                    return save_result;
                }
            });
        } catch (Exception e) {
            // Any exception from the batch ends here, and the method returns false.
            LogFacade.exception(this ,"saveExchangeInfos fail exception:%s" ,e);
        }

        return false;
    }

    /**
     * start is a row offset, not a page number: start 20 with size 10 returns the 21st to 30th
     * sent records, newest first; null means the query failed.
     */
    public List<ExchangeGiftInfo> getSendInfoByPage(int start , int size){
        try {
            QueryBuilder<ExchangeGiftInfo, Integer> qb = exchangeDao.queryBuilder();
            qb.where().eq("isRecved", false);
            qb.orderBy("usedTime", false);
            qb.offset(start);
            qb.limit(size);
            return qb.query();
        } catch (Exception e) {
           LogFacade.info(this ,"getSendInfoByPage fail for message:%s" , e.getMessage());
        }

        return null;
    }

    /**
     * Mirrors getSendInfoByPage for received records, with the same offset, newest-first order and
     * null on error.
     */
    public List<ExchangeGiftInfo> getRecvInfoByPage(int start , int size){

        try {
            QueryBuilder<ExchangeGiftInfo, Integer> qb = exchangeDao.queryBuilder();
            qb.where().eq("isRecved", true);
            qb.orderBy("usedTime", false);
            qb.offset(start);
            qb.limit(size);
            return qb.query();
        } catch (Exception e) {
            LogFacade.info(this ,"getRecvInfoByPage fail for message:%s" , e.getMessage());
        }

        return null;
    }

}
