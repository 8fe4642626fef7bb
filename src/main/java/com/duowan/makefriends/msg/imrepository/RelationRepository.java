/*
 * Stores the current user's friends, blacklist, followed uids and followed rooms through four
 * ORMLite DAOs. init must run first with the user's uid; it records the uid and creates each DAO
 * through initTable. A failure there is only logged. The public methods delegate to four generic
 * helpers that log exceptions and swallow them: reads fall back to an empty list, single saves and
 * removes fail silently, and bulk saves replace the whole table and report success as a boolean.
 */
package com.duowan.makefriends.msg.imrepository;

import com.duowan.makefriends.room.model.RoomInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.support.ConnectionSource;
import com.yy.mobile.util.log.LogFacade;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import nativemap.java.NativeMapModel;

public class RelationRepository extends DbRepository {

    /**
     * The four DAOs are keyed by Long ids and assigned only in init, so every other method depends
     * on init having run.
     */
    private Dao<Friend, Long> friendDao;
    private Dao<Black, Long> blackDao;
    private Dao<RoomInfo, Long> followedRoomDao;
    private Dao<FollowedUid, Long> followedDao;

    public RelationRepository(ConnectionSource cs) {
        super(cs);
    }

    public void init(long uid) {
        LogFacade.info(this, "init,uid:%d", uid);
        try {
            initUid(uid);
            friendDao = initTable(friendDao, Friend.class);
            blackDao = initTable(blackDao, Black.class);
            followedRoomDao = initTable(followedRoomDao, RoomInfo.class);
            followedDao = initTable(followedDao, FollowedUid.class);
        } catch (Exception e) {
            // An exception stops the remaining assignments, so DAOs not yet reached keep their
            // previous values.
            LogFacade.error(this, "create relation dao failed,msg:%s", e.getMessage());
        }
    }

    public void saveFollowedUid(FollowedUid followedUid) {
        saveData(followedDao, followedUid);
    }

    public void removeFollowedUid(long uid) {
        removeData(followedDao, uid);
    }

    /**
     * Replaces all stored followed uids with the given ones through saveDatas.
     */
    public boolean saveFollowedUids(final Collection<FollowedUid> list) {
        return saveDatas(followedDao, list);
    }

    public List<FollowedUid> getFollowedUids() {
        return getDatas(followedDao);
    }

    public void saveFollowedRoom(RoomInfo roomInfo) {
        saveData(followedRoomDao, roomInfo);
    }

    public void removeFollowedRoom(long roomId) {
        removeData(followedRoomDao, roomId);
    }

    public boolean saveFollowedRooms(final Collection<RoomInfo> list) {
        return saveDatas(followedRoomDao, list);
    }

    public List<RoomInfo> getFollowedRoomList() {
        return getDatas(followedRoomDao);
    }

    public void saveBlack(Black black) {
        LogFacade.info(this, "saveBlack,%d", uid);
        saveData(blackDao, black);
    }

    public void removeBlack(long uid) {
        LogFacade.info(this, "removeBlack,%d", uid);
        removeData(blackDao, uid);
    }

    public void saveFriend(Friend friend) {
        saveData(friendDao, friend);
    }

    public void removeFriend(long uid) {
        LogFacade.info(this, "removeFriend,%d", uid);
        removeData(friendDao, uid);
    }

    public List<Black> getBlackList() {
        LogFacade.info(this, "getBlackList");
        return getDatas(blackDao);
    }

    public List<Friend> getFriendList() {
        LogFacade.info(this, "getFriendList");
        return getDatas(friendDao);
    }

    public List<Friend> getFriendList(String mWord) {
        List<Friend> datas = new ArrayList<>();
        LogFacade.info(this, "getFriendList by like");
        long uid = NativeMapModel.myUid();
        // Queries the per-user table directly, named from the Friend class and a uid, e.g.
        // Friend_123; the uid comes from NativeMapModel, not from the one passed to init.
        String tableName = Friend.class.getSimpleName() + "_" + uid;
        String sql = "SELECT  * FROM " + tableName + " where nickName like ?";
        try {
            // The word is bound to the placeholder wrapped for a substring match: "ab" becomes
            // "%ab%".
            GenericRawResults<Friend> genericRawResults = friendDao.queryRaw(sql, new RawRowMapper<Friend>() {
                @Override
                public Friend mapRow(String[] strings, String[] strings1) throws SQLException {
                    // Each raw row is mapped by reading column 6 as the friend id and loading the
                    // full entity with queryForId, so each match costs one extra query.
                    return friendDao.queryForId(Long.parseLong(strings1[6]));
                }
            }, "%" + mWord + "%");
            datas = genericRawResults.getResults();
            LogFacade.info(this, "getFriendList by like result:" + datas.size() + " ");
            return datas;
        } catch (Exception e) {
            LogFacade.error(this, "getFriendList error,%s", e.getMessage());
        }
        // Reached only after a failure; it returns the empty list created at the start.
        return datas;
    }

    public boolean saveFriends(final Collection<Friend> list) {
        return saveDatas(friendDao, list);
    }

    public boolean saveBlacks(final Collection<Black> list) {
        return saveDatas(blackDao, list);
    }

    /**
     * Returns all rows, or an empty list when the query throws.
     */
    public <T> List<T> getDatas(Dao<T, ?> dao) {
        LogFacade.info(this, "getFriendList");
        List<T> datas = new ArrayList<>();
        try {
            datas = dao.queryForAll();
        } catch (Exception e) {
            LogFacade.error(this, "getFriendList error,%s", e.getMessage());
        }
        return datas;
    }

    /**
     * Deletes by primary key; a missing id or a failure is only logged.
     */
    public <T> void removeData(Dao<T, Long> dao, long id) {
        LogFacade.info(this, "saveBlack,%d", uid);
        try {
            dao.deleteById(id);
        } catch (Exception e) {
            LogFacade.error(this, "saveblack error,%s", e.getMessage());
        }
    }

    /**
     * createOrUpdate inserts a new row or updates the row that has the same id.
     */
    public <T> void saveData(Dao<T, ?> dao, T data) {
        LogFacade.info(this, "saveBlack,%d", uid);
        try {
            dao.createOrUpdate(data);
        } catch (Exception e) {
            LogFacade.error(this, "saveblack error,%s", e.getMessage());
        }
    }

    /**
     * Replaces the whole table in one batch: all rows are deleted, then each item is written. An
     * empty collection simply clears the table. A per-item failure throws out of the batch and
     * makes the result false.
     */
    public <T> boolean saveDatas(final Dao<T, ?> dao, final Collection<T> datas) {
        boolean success = true;
        // datas must be non-null, since its size is read outside the try.
        LogFacade.info(this, "datas,size:%d", datas.size());
        try {
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // All rows are cleared before writing, so rows not in datas are removed from
                    // the table.
                    dao.deleteBuilder().delete();
                    for (T data : datas) {
                        dao.createOrUpdate(data);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            LogFacade.error(this, "saveBlacks fail size:%d, msg: %s", datas.size(), e.getMessage());
            success = false;
        }

        return success;
    }
}
