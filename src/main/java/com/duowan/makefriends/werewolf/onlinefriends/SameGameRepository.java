/*
 * Stores users who played the same game as the current user in a local ORMLite table keyed by uid,
 * and reads them back for lists. init must run first: it sets the uid through the base class and
 * creates the DAO that every other method uses. Each method catches and logs its own exceptions,
 * so a failure, including a call before init, ends in a log line and a null, false or void return.
 * saveUsers hands a batch to TaskScheduler, which writes each row with createOrUpdate and skips
 * the current user's own uid. The queries filter on totalCount against RelationModel.minSameGames
 * and sort by totalCount and lastTime, while deleteByDaysCount removes old rows and then excess
 * rows.
 */
package com.duowan.makefriends.werewolf.onlinefriends;

import android.util.Log;

import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.msg.imrepository.DbRepository;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.werewolf.onlinefriends.data.SameGameUser;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nativemap.java.NativeMapModel;

public class SameGameRepository extends DbRepository {


    private static final String TAG = "SameGameRepository";
    /**
     * DAO for the SameGameUser table with a Long uid primary key; it stays null until init
     * succeeds.
     */
    Dao<SameGameUser, Long> sameGameUserDao;

    public SameGameRepository(ConnectionSource connectionSource) {
        super(connectionSource);
    }

    public void init(final long uid) {
        LogFacade.info(this, "init,uid:%d", uid);
        try {
            initUid(uid);
            // The field takes the result of initTable; if initUid or initTable throws, the field
            // keeps its earlier value and the error is only logged.
            sameGameUserDao = initTable(sameGameUserDao, SameGameUser.class);
        } catch (Exception e) {
            LogFacade.error(TAG, "init error " + e);
        }
    }

    /*save一个相同游戏的用户*/
    public void saveUser(SameGameUser user) {
        try {
            // uid is the id field of SameGameUser, so a user already stored has its row
            // overwritten rather than duplicated.
            sameGameUserDao.createOrUpdate(user);
        } catch (Exception e) {
            LogFacade.error(TAG, "saveUser ERROR " + e);
        }
    }


    public void saveUsers(final Collection<SameGameUser> users) {
        // When StringUtils2.isEmpty reports the batch as empty, nothing is scheduled.
        if (StringUtils2.isEmpty(users)) {
            LogFacade.error(TAG, "saveUsers null");
            return;
        }
        try {
            // The uid is read on the calling thread before scheduling, and the runnable captures
            // it.
            final long myuid = NativeMapModel.myUid();
            // The rows are written later on the TaskScheduler task, so this method returns before
            // they are stored; the try block only covers reading the uid and scheduling.
            TaskScheduler.execute(new Runnable() {
                @Override
                public void run() {
                    for (SameGameUser user : users) {
                        // Skipping the current user's own record keeps them out of their own
                        // same-game list.
                        if (user.uid != myuid) {
                            saveUser(user);
                            Log.d(TAG, "save1 " + user.toString());
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogFacade.error(TAG, "saveUser ERROR " + e);
        }
    }

    public void delete(long uid) {
        try {
            sameGameUserDao.deleteById(uid);
        } catch (Exception e) {
            LogFacade.error(TAG, "delete error " + e);
        }
    }

    /*获取相同游戏的用户， 排除好友*/
    public List<SameGameUser> getSameUsersExcludeFriends(final long offset, final long limit, final List<Long> excludeUids) {
        QueryBuilder<SameGameUser, Long> query = null;
        try {
            Log.d(TAG, "all size = " + sameGameUserDao.queryBuilder().query().size());

            query = sameGameUserDao.queryBuilder();
            query.limit(limit);
            // offset is a page index, not a row count: offset 2 with limit 20 skips 40 rows and
            // returns rows 41 to 60.
            query.offset((offset * limit));
            // The highest totalCount comes first, and ties go to the most recent lastTime.
            query.orderBy("totalCount", false);
            query.orderBy("lastTime", false);
            // Leaves out every uid in excludeUids and keeps only users with at least
            // RelationModel.minSameGames shared games.
            query.where().notIn("uid", excludeUids).and().ge("totalCount", RelationModel.minSameGames);
            return query.query();
        } catch (Throwable throwable) {
            LogFacade.error(TAG, "getSameUsersExcludeFriends  " + throwable);
        }
        // Returns null on any error, which callers can tell apart from an empty page.
        return null;
    }


    /**
     * Returns true when at least CommonGameMinSize users reach minSameGames, and on that path also
     * sets the ShowSameGameUserSP preference to true. This method never clears that flag. It
     * returns false when there are too few users or the query fails.
     */
    public boolean setIsShowSameGameFragment(int CommonGameMinSize) {
        try {
            List<SameGameUser> sameGameUsers = sameGameUserDao.queryBuilder().where().ge("totalCount", RelationModel.minSameGames).query();
            if (sameGameUsers.size() >= CommonGameMinSize) {
                boolean isShowSameGameFragment = CommonModel.getCommonPreference().getBoolean("ShowSameGameUserSP", false);
                if (!isShowSameGameFragment) {
                    CommonModel.getCommonPreference().edit().putBoolean("ShowSameGameUserSP", true).apply();
                }
                return true;
            }
        } catch (Throwable throwable) {
            LogFacade.error(TAG, "setIsShowSameGameFragment, error: " + throwable);
        }
        return false;
    }

    /*根据uid获取用户相关信息*/
    public SameGameUser getSameUserByUid(long uid) {
        QueryBuilder<SameGameUser, Long> query = null;
        try {
            query = sameGameUserDao.queryBuilder();
            Where<SameGameUser, Long> where = query.where();
            where.eq("uid", uid);
            query.setWhere(where);
            // queryForFirst yields null when no row has this uid.
            return query.queryForFirst();
        } catch (Throwable throwable) {
            LogFacade.error(TAG, "getSameUserByUid  " + throwable);
        }
        return null;
    }

    public List<SameGameUser> getSameUserByUidList(List<Long> uids) {
        QueryBuilder<SameGameUser, Long> query = null;
        try {
            query = sameGameUserDao.queryBuilder();
            Where<SameGameUser, Long> where = query.where();
            where.in("uid", uids);
            query.setWhere(where);
            return query.query();
        } catch (Throwable throwable) {
            LogFacade.error(TAG, "getSameUserByUidList  " + throwable);
        }
        return null;
    }

    /**
     * 删除 totalDays 天未上线的相同游戏用户
     * 超过 RelationModel.maxPlayers 人时,只保留最近的 RelationModel.maxPlayers 个
     * @param totalDays
     */
    public void deleteByDaysCount(int totalDays) {
        try {
            DeleteBuilder<SameGameUser, Long> deleteBuilder = sameGameUserDao.deleteBuilder();
            Where<SameGameUser, Long> where = deleteBuilder.where();
            // The 24L factors make the product long, so a large totalDays does not overflow int.
            // For example, 7 days subtracts 604,800,000 ms from now.
            long deleteTime = System.currentTimeMillis() - (totalDays * 24L * 60L * 60L * 1000L);
            where.lt("lastTime", deleteTime);
            deleteBuilder.setWhere(where);

            // The first pass removes every row whose lastTime is older than the cutoff.
            int daysDeleteRows = deleteBuilder.delete();


            QueryBuilder<SameGameUser, Long> query = sameGameUserDao.queryBuilder();
            query.orderBy("lastTime", false);
            // The remaining rows are sorted newest lastTime first, so the rows from index
            // maxPlayers onward are the oldest.
            List<SameGameUser> allSameGamUser = query.query();
            List<Long> deleteUids = new ArrayList<>();
            int MaxDeleteRows;
            if(allSameGamUser.size() > RelationModel.maxPlayers){
                // For example, with maxPlayers 100 and 130 rows left, indices 100 to 129 give 30
                // uids, which are deleted in a single IN query.
                for (int i=RelationModel.maxPlayers;i<allSameGamUser.size();i++) {
                    SameGameUser sameGameUser = allSameGamUser.get(i);
                    deleteUids.add(sameGameUser.uid);
                }
                DeleteBuilder<SameGameUser, Long> deleteAllProBuilder = sameGameUserDao.deleteBuilder();
                deleteAllProBuilder.where().in("uid",deleteUids);
                MaxDeleteRows = deleteAllProBuilder.delete();
            }else{
                MaxDeleteRows = 0;
            }

            // The logged size is the count after the age-based delete and before the cap delete.
            Log.d(TAG, String.format("daysDeleteRows :%d  删除过去数据后剩下的数据size:%d MaxDeleteRows :%d",daysDeleteRows,allSameGamUser.size(),MaxDeleteRows));
        } catch (Throwable throwable) {
            LogFacade.error(TAG, "deleteByDaysCount  " + throwable);
        }
    }


}
