/*
 * Caches person base info rows locally, keyed by their uid column, on top of the inherited
 * DbRepository. init must run first: it sets the inherited uid and assigns personBaseInfoDao
 * through initTable, which every other method that reads or writes person info depends on.
 * saveData and saveDatas work with any DAO. Lookups fetch one uid or a list of uids.
 * deletePersonBaseInfoCache trims the table once it grows large. Failures are logged instead of
 * thrown, and lookups return null on error.
 */
package com.duowan.makefriends.person.database;

import com.duowan.makefriends.msg.imrepository.DbRepository;
import com.duowan.makefriends.person.data.PersonBaseInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public class PersonRepository extends DbRepository {

    public PersonRepository(ConnectionSource connectionSource) {
        super(connectionSource);
    }

    private Dao<PersonBaseInfo, Long> personBaseInfoDao;

    public void init(long uid) {
        LogFacade.info(this, "init,uid:%d", uid);
        try {
            initUid(uid);
            personBaseInfoDao = initTable(personBaseInfoDao, PersonBaseInfo.class);
        } catch (Exception e) {
            LogFacade.error(this, "create person dao failed,msg:%s", e.getMessage());
        }
    }

    public <T> void saveData(final Dao<T, ?> dao, T data) {
        // The uid logged here is the inherited repository uid set by init, not a key of the saved
        // record.
        LogFacade.info(this, "saveData,%d", uid);
        try {
            dao.createOrUpdate(data);
        }
        catch (Exception e) {
            LogFacade.error(this, "saveData error,%s", e.getMessage());
        }
    }

    /**
     * datas must be non-null, because its size is read before the try. Each row goes through
     * saveData, which swallows its own errors, so one bad row neither stops the batch nor makes
     * this return false. False means only that the batch itself, or the delete-all step that
     * replaces the table contents, threw.
     */
    public <T> boolean saveDatas(final Dao<T, ?> dao, final Collection<T> datas) {
        boolean result = true;
        LogFacade.info(this, "datas,size:%d", datas.size());
        try {
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    dao.deleteBuilder().delete();
                    for (final T data : datas) {
                        saveData(dao, data);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            LogFacade.error(this, "saveBlacks fail size:%d, msg: %s", datas.size(), e.getMessage());
            result = false;
        }
        return result;
    }

    public void savePersonBaseInfo(PersonBaseInfo personBaseInfo) {
        saveData(personBaseInfoDao, personBaseInfo);
    }
    public PersonBaseInfo getPersonBaseInfo(long uid) {
        LogFacade.info(this, "getPersonBaseInfo %d", uid);
        PersonBaseInfo result = null;
        try {
            // Returns the first row whose uid column matches, or null if none matches or the query
            // fails.
            result = personBaseInfoDao.queryBuilder()
                    .where()
                    .eq("uid", uid)
                    .queryForFirst();
        } catch (Exception e) {
            LogFacade.error(this, "getPersonBaseInfo fail " + e.getMessage());
        }
        return result;
    }

    public void deletePersonBaseInfoCache() {
        LogFacade.info(this, "deletePersonBaseInfoCache");
        try {
            long count = personBaseInfoDao.countOf();
            LogFacade.info(this, "deletePersonBaseInfoCache count:%d", count);
            List<Long> baseinfoUids = new ArrayList<>();
            // Pruning starts only above 4000 rows. For example, with 5000 rows, the 2500 with the
            // oldest updateTime are chosen by uid and deleted. At 4000 or fewer, nothing is
            // removed.
            if (count > 4000) {
                QueryBuilder<PersonBaseInfo, Long> queryBuilder = personBaseInfoDao.queryBuilder();
                queryBuilder.selectColumns("uid");
                queryBuilder.orderBy("updateTime", true);
                queryBuilder.limit(count / 2);
                // A raw query returns each row as strings, so the single selected uid column is
                // parsed back with Long.valueOf.
                GenericRawResults<String[]> results = queryBuilder.queryRaw();
                for (String[] columns : results.getResults()) {
                    baseinfoUids.add(Long.valueOf(columns[0]));
                }
                DeleteBuilder<PersonBaseInfo, Long> deleteBuilder = personBaseInfoDao.deleteBuilder();
                deleteBuilder.where().in("uid", baseinfoUids);
                LogFacade.info(this, "deletePersonBaseInfoCache size:%d ", deleteBuilder.delete());
            }
        }catch (Exception e) {
            LogFacade.error(this, "devmark deletePersonBaseInfoCache fail " + e.getMessage());
        }
    }

    /**
     * uids must be non-null, because its size is read before the try. The result is null on
     * failure and an empty list when nothing matches.
     */
    public List<PersonBaseInfo> getPersonBaseInfo(List<Long> uids) {
        LogFacade.info(this, "getPersonBaseInfo size:%d", uids.size());
        List<PersonBaseInfo> result = null;
        try {
            result = personBaseInfoDao.queryBuilder().where().in("uid", uids).query();
        }catch (Exception e){
            LogFacade.error(this, "getPersonBaseInfo fail size:%d " + e.getMessage(), uids.size());
        }
        return result;
    }

}
