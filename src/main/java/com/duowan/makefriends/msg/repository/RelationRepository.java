/*
 * Keeps a user's friend list and black list in two ORMLite tables through DAOs that init creates.
 * The other methods use those DAO fields directly, so init must run first. DAO errors are logged
 * rather than thrown: single saves and removals just log them, reads fall back to an empty list,
 * and the bulk replace methods return false. The bulk methods run inside callBatchTasks, clearing
 * a table before writing the given items.
 */
package com.duowan.makefriends.msg.repository;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.yy.androidlib.util.logging.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public class RelationRepository extends DbRepository {

    /**
     * Both DAOs use a Long id; the remove methods pass a contact uid as that id.
     */
    private Dao<Black, Long> blackDao;
    private Dao<Friend, Long> friendDao;


    public RelationRepository(ConnectionSource connectionSource) {
        super(connectionSource);
    }


    /**
     * initUid runs before the tables are set up. If any step throws, the DAO fields not yet
     * assigned keep their previous values, which are null on a first call.
     */
    public void init(long uid) {

        Logger.info(this, "init,uid:%d", uid);
        try {
            initUid(uid);
            friendDao = initTable(friendDao, Friend.class);
            blackDao = initTable(blackDao, Black.class);
        } catch (Exception e) {
            Logger.error(this, "create relation dao failed,msg:%s", e.getMessage());
        }
    }


    /**
     * createOrUpdate inserts the row, or overwrites the stored row that has the same id.
     */
    public void saveBlack(Black item) {
        Logger.info(this, "saveBlack,%d", uid);
        try {
            blackDao.createOrUpdate(item);
        } catch (Exception e) {
            Logger.error(this, "saveblack error,%s", e.getMessage());
        }
    }


    /**
     * The parameter hides the inherited uid field, so this logs and deletes the given contact, not
     * the current user.
     */
    public void removeBlack(long uid) {
        Logger.info(this, "removeBlack,%d", uid);
        try {
            blackDao.deleteById(uid);
        } catch (Exception e) {
            Logger.error(this, "removeBlack error,%s", e.getMessage());
        }
    }


    public void removeFriend(long uid) {
        Logger.info(this, "removeFriend,%d", uid);
        try {
            friendDao.deleteById(uid);
        } catch (Exception e) {

            Logger.error(this, "removeFriend error,%s", e.getMessage());
        }
    }


    /**
     * Only SQLException is caught here, unlike the other methods, which catch any Exception.
     */
    public void saveFriend(Friend item) {
        try {
            friendDao.createOrUpdate(item);
        } catch (SQLException e) {
            Logger.error(this, "saveFriend error,%s", e.getMessage());
        }
    }


    /**
     * An empty result can mean an empty table or a failed query.
     */
    public List<Black> getBlackList() {
        Logger.info(this, "getBlackList");
        try {
            return blackDao.queryForAll();
        } catch (Exception e) {
            Logger.error(this, "getBlackList error,%s", e.getMessage());
        }
        return new ArrayList<>();
    }


    public List<Friend> getFriendList() {
        Logger.info(this, "getFriendList");
        try {
            return friendDao.queryForAll();
        } catch (Exception e) {
            Logger.error(this, "getFriendList error,%s", e.getMessage());

        }
        return new ArrayList<>();
    }


    /**
     * Rebuilds the friend table so that it holds exactly the given uids, each as a Friend with
     * only uid set. For example, stored rows 3 and 5 and an input of {1, 2} leave rows 1 and 2.
     * Duplicate uids collapse into one row through createOrUpdate.
     */
    public boolean saveFriends(final Collection<Long> friends) {
        Logger.info(this, "saveFriends,size:%d", friends.size());
        boolean isSuccessfull = true;
        try {
            friendDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // Clearing first removes friends missing from the new set; an empty collection
                    // leaves the table empty.
                    friendDao.deleteBuilder().delete();
                    for (Long friendsUid : friends) {
                        Friend friend = new Friend();
                        friend.uid = friendsUid;
                        // A failed insert throws out of the batch and makes the result false.
                        friendDao.createOrUpdate(friend);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            // The logged size is the requested count, not how many rows were written.
            Logger.error(this, "saveFriends fail size:%d, msg: %s", friends.size(), e.getMessage());
            isSuccessfull = false;
        }
        return isSuccessfull;
    }

    /**
     * Same replace-all pattern as saveFriends; a per-item failure throws out of the batch and
     * makes the result false.
     */
    public boolean saveBlacks(final Collection<Black> blacks) {
        Logger.info(this, "saveBlacks,size:%d", blacks.size());
        boolean isSuccessfull = true;
        try{
            blackDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // Wiping first makes this a full replacement, not a merge with the stored
                    // black list.
                    blackDao.deleteBuilder().delete();
                    for(Black black : blacks) {
                        blackDao.createOrUpdate(black);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            Logger.error(this, "saveBlacks fail size:%d, msg: %s", blacks.size(), e.getMessage());
            isSuccessfull = false;
        }
        return isSuccessfull;
    }
}
