/*
 * Runs reads and writes of user info and follow relations against the local database as tasks
 * passed to runTask. Each task has execute for the database work and onSuccess/onFailure
 * callbacks. The query methods report through notifyClients on IUserDbClient, passing back the
 * request arguments plus either the result or the error; the save and update methods only log. All
 * methods except updateUserFlowerNum return before queuing a task when given null, empty or
 * non-positive input, so no client callback fires for those calls. queryUserInfosByIds is the
 * shared lookup used by the basic-info query and by both follow-list queries, which first collect
 * ids from FollowInfo rows.
 */
package com.garvato.core.user;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.CoreError;
import com.garvato.core.db.BaseDbCore;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class UserCoreImpl2 extends BaseDbCore implements UserCore {
    private static final String LOG_TAG = "UserDb";

    /**
     * Loads the UserInfo rows whose userId is in the list, reading only the name, signature,
     * gender and icon columns. Other fields, such as flowerNum and the sized icon URLs, keep their
     * defaults in the returned objects. Ids with no row are simply absent, so the result can be
     * shorter than the input.
     */
    private List<UserInfo> queryUserInfosByIds(Dao<UserInfo, Long> dao, List<Long> userIds) throws SQLException {
        QueryBuilder<UserInfo, Long> qb = dao.queryBuilder();
        qb.where().in("userId", userIds);
        qb.selectColumns("nickName", "signature",
                "gender", "iconIndex",
                "iconUrl");
        List<UserInfo> userInfos = qb.query();
        return userInfos;
    }

    @Override
    public void queryBasicUserInfo(final List<Long> userIds, final String category) {
        // A null or empty list queues nothing, so clients get no onQueryBasicUserInfo call at all
        // rather than an empty result.
        if (userIds == null || userIds.size() <= 0) {
            return;
        }

        runTask(new DbTask() {
            @Override
            public void execute() throws Exception {
                Dao<UserInfo, Long> dao = getDao(UserInfo.class);
                LogFacade.info(LOG_TAG, "queryBasicUserInfo number " + userIds.size());
                // Whatever is stored in result.value here is what onSuccess casts and reports.
                result.value = queryUserInfosByIds(dao, userIds);
            }

            @Override
            public void onSuccess(Object data) {
                List<UserInfo> userInfos = (List<UserInfo>)data;
                LogFacade.info(LOG_TAG, "queryBasicUserInfo number " + (userInfos == null ? 0 : userInfos.size()) + " succeeded");
                // Clients get the category and the original id list back so they can match the
                // reply to their request. The last argument is null on success and carries the
                // error on failure.
                notifyClients(IUserDbClient.class, "onQueryBasicUserInfo", category, userIds, userInfos, null);
            }

            @Override
            public void onFailure(CoreError e) {
                LogFacade.exception(LOG_TAG, "queryBasicUserInfo number " + userIds.size() + " failed: " + e.message, e.cause);
                notifyClients(IUserDbClient.class, "onQueryBasicUserInfo", category, userIds, null, e);
            }
        });
    }

    @Override
    public void saveDetailUserInfo(final UserInfo userInfo) {
        // A null info, or an id of zero or less, is dropped without logging and without a task.
        if (userInfo == null || userInfo.userId <= 0) {
            return;
        }

        runTask(new DbTask() {
            // The outcome of a save is only logged; no client is notified on success or on
            // failure.
            @Override
            public void onSuccess(Object data) {
                LogFacade.debug(LOG_TAG, "saveDetailUserInfo uid" + userInfo.userId + " nickName " + userInfo.nickName +
                        " icon=" + userInfo.iconUrl + " succeeded");
            }

            @Override
            public void onFailure(CoreError e) {
                LogFacade.exception(LOG_TAG, "saveDetailUserInfo uid" + userInfo.userId + " nickName " + userInfo.nickName +
                        " failed: " + e.message, e.cause);
            }

            @Override
            public void execute() throws Exception {
                Dao<UserInfo, Long> dao = getDao(UserInfo.class);

                //更新的时候要保留之前的flower num以及 iconUrl
                UserInfo oldUserInfo = dao.queryForId(userInfo.userId);
                if (oldUserInfo != null) {
                    // flowerNum always comes from the stored row, so for an existing user this
                    // save keeps the stored count; updateUserFlowerNum is the path that changes
                    // it.
                    userInfo.flowerNum = oldUserInfo.flowerNum;
                    // Each icon URL is carried over only when the incoming one is null or empty.
                    // For example, an incoming "" with a stored "a.jpg" saves "a.jpg", while any
                    // non-empty incoming URL replaces the stored one. All other fields are written
                    // exactly as given.
                    if (TextUtils.isEmpty(userInfo.iconUrl)) {
                        userInfo.iconUrl = oldUserInfo.iconUrl;
                    }
                    if (TextUtils.isEmpty(userInfo.iconUrl_100_100)) {
                        userInfo.iconUrl_100_100 = oldUserInfo.iconUrl_100_100;
                    }
                    if (TextUtils.isEmpty(userInfo.iconUrl_144_144)) {
                        userInfo.iconUrl_144_144 = oldUserInfo.iconUrl_144_144;
                    }
                    if (TextUtils.isEmpty(userInfo.iconUrl_640_640)) {
                        userInfo.iconUrl_640_640 = oldUserInfo.iconUrl_640_640;
                    }
                }

                // Inserts when no row has this userId, otherwise overwrites the whole row with the
                // merged object. The caller's UserInfo is modified in place by the merge above.
                dao.createOrUpdate(userInfo);
            }
        });
    }

    @Override
    public void queryDetailUserInfo(final long userId, final String category) {
        if (userId <= 0) {
            return;
        }
        runTask(new DbTask() {
            @Override
            public void execute() throws Exception {
                Dao<UserInfo, Long> dao = getDao(UserInfo.class);
                LogFacade.info(LOG_TAG, "queryDetailUserInfo userId " + userId);
                // queryForId yields null when no row exists. Clients then receive a null info
                // together with a null error, which differs from the failure case.
                UserInfo userInfo = dao.queryForId(userId);
                result.value = userInfo;
            }

            @Override
            public void onSuccess(Object data) {
                UserInfo userInfo = (UserInfo)data;
                LogFacade.info(LOG_TAG, "queryDetailUserInfo userId " + userId + " succeeded: nickName = " + (userInfo != null ? userInfo.nickName : null));
                notifyClients(IUserDbClient.class, "onQueryDetailUserInfo", category, userId, userInfo, null);
            }

            @Override
            public void onFailure(CoreError e) {
                LogFacade.exception(LOG_TAG, "queryDetailUserInfo userId " + userId + " failed: " + e.message, e.cause);
                notifyClients(IUserDbClient.class, "onQueryDetailUserInfo", category, userId, null, e);
            }
        });
    }

    @Override
    public void updateUserFlowerNum(final long userId, final int flowerNum) {
        // There is no id check here: a non-positive or unknown id updates zero rows rather than
        // creating one.
        runTask(new DbTask() {
            @Override
            public void onSuccess(Object data) {
                LogFacade.info(LOG_TAG, "updateUserFlowerNum userId " + userId + " flowerNum " + flowerNum + " succeeded");
            }

            @Override
            public void onFailure(CoreError e) {
                // A failure is logged without its cause, and no client is notified.
                LogFacade.error(LOG_TAG, "updateUserFlowerNum userId " + userId + " flowerNum " + flowerNum + " failed");
            }

            @Override
            public void execute() throws Exception {
                Dao<UserInfo, Long> dao = getDao(UserInfo.class);
                LogFacade.info(LOG_TAG, "updateUserFlowerNum userId " + userId + " flowerNum " + flowerNum);
                UpdateBuilder<UserInfo, Long> ub;
                ub = dao.updateBuilder();
                // Only the flowerNum column of the matching row changes; other columns are
                // untouched, unlike the full-row write in saveDetailUserInfo.
                ub.where().idEq(userId);
                ub.updateColumnValue("flowerNum", flowerNum);
                ub.update();
            }
        });
    }

    @Override
    public void saveFollowInfo(final List<FollowInfo> followInfos) {
        if (followInfos == null || followInfos.size() <= 0) {
            return;
        }

        runTask(new DbTask() {
            @Override
            public void onSuccess(Object data) {
                LogFacade.info(LOG_TAG, "saveFollowInfo number " + followInfos.size() + " succeeded");
            }

            @Override
            public void onFailure(CoreError e) {
                LogFacade.error(LOG_TAG, "saveFollowInfo number " + followInfos.size() + " failed: " + e.message + e.cause);
            }

            @Override
            public void execute() throws Exception {
                final Dao<FollowInfo, String> dao = getDao(FollowInfo.class);
                // A single item is written directly. Larger lists go through callBatchTasks so
                // that all of their writes run as one batch instead of separately.
                if (followInfos.size() == 1) {
                    FollowInfo followInfo = followInfos.get(0);
                    // In both branches, items with a non-positive follower or following id are
                    // skipped silently, while the success log still counts the whole list.
                    if (followInfo.followerId > 0 && followInfo.followingId > 0) {
                        // createOrUpdate keys on pairKey, so saving the same follower and
                        // following pair again replaces the earlier row, for example refreshing
                        // the names, rather than adding a duplicate.
                        dao.createOrUpdate(followInfo);
                    }
                } else {
                    dao.callBatchTasks(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            LogFacade.info(LOG_TAG, "saveFollowInfo number " + followInfos.size());
                            for (FollowInfo followInfo : followInfos) {
                                if (followInfo.followerId > 0 && followInfo.followingId > 0) {
                                    dao.createOrUpdate(followInfo);
                                }
                            }
                            return null;
                        }
                    });
                }
            }
        });

    }

    @Override
    public void queryFollowInfo(final long followerId, final long followingId) {
        if (followerId <= 0 || followingId <= 0) {
            return;
        }

        runTask(new DbTask() {
            @Override
            public void onSuccess(Object data) {
                FollowInfo followInfo = (FollowInfo)data;
                LogFacade.info(LOG_TAG, "queryFollowInfo follower " + followerId + " following " + followingId + " succeeded: " + followInfo);
                notifyClients(IUserDbClient.class, "onQueryFollowInfo", followerId, followingId, followInfo, null);
            }

            @Override
            public void onFailure(CoreError e) {
                LogFacade.exception(LOG_TAG, "queryFollowInfo follower " + followerId + " following " + followingId + " failed: " + e.message, e.cause);
                notifyClients(IUserDbClient.class, "onQueryFollowInfo", followerId, followingId, null, e);
            }

            @Override
            public void execute() throws Exception {
                final Dao<FollowInfo, String> dao = getDao(FollowInfo.class);
                LogFacade.info(LOG_TAG, "queryFollowInfo follower " + followerId + " following " + followingId);
                // A throwaway FollowInfo is built only to produce the key, in the same format used
                // when saving; follower 7 and following 9 look up "7 9". Order matters: (9, 7) is
                // a different relation.
                FollowInfo follow = new FollowInfo();
                follow.followerId = followerId;
                follow.followingId = followingId;
                // The result is null when the pair was never saved, and clients receive that as a
                // null info with no error.
                FollowInfo result1 = dao.queryForId(follow.getPairKey());
                result.value = result1;
            }
        });
    }

    @Override
    public void queryFollowers(final long followingId) {
        if (followingId <= 0) {
            return;
        }
        runTask(new DbTask() {
            @Override
            public void onSuccess(Object data) {
                List<UserInfo> userInfos = (List<UserInfo>)data;
                LogFacade.info(LOG_TAG, "queryFollowers userId " + followingId +
                        " succeeded num " + (userInfos != null ? userInfos.size() : 0));
                // The reply carries only the id and the list, and the list holds just the partial
                // columns that queryUserInfosByIds loads.
                notifyClients(IUserDbClient.class, "onQueryFollowers", followingId, userInfos, null);
            }

            @Override
            public void onFailure(CoreError e) {
                LogFacade.exception(LOG_TAG, "queryFollowers userId " + followingId +
                        " failed: " + e.message, e.cause);
                notifyClients(IUserDbClient.class, "onQueryFollowers", followingId, null, e);
            }

            @Override
            public void execute() throws Exception {
                // This is a two-step lookup: first the FollowInfo rows whose followingId matches,
                // then the UserInfo rows for their follower ids. A follower with no UserInfo row
                // drops out, so the list can be shorter than the number of followers.
                Dao<FollowInfo, String> followDao = getDao(FollowInfo.class);
                LogFacade.info(LOG_TAG, "queryFollowers userId " + followingId);
                QueryBuilder<FollowInfo, String> qb0 = followDao.queryBuilder();
                qb0.where().eq(FollowInfo.FOLLOWING_ID_COLUMN, followingId);
                List<FollowInfo> followInfos = qb0.query();
                // With no follow rows, result.value is not set here. onSuccess logs a null list as
                // zero.
                if (followInfos != null && followInfos.size() > 0) {
                    // pairKey is the primary key, so each follower appears at most once for a
                    // given followingId and this id list has no repeats.
                    List<Long> followerIds = new ArrayList<Long>();
                    for (FollowInfo fi : followInfos) {
                        followerIds.add(fi.followerId);
                    }
                    Dao<UserInfo, Long> userDao = getDao(UserInfo.class);
                    result.value = queryUserInfosByIds(userDao, followerIds);
                }
            }
        });
    }

    @Override
    public void queryFollowings(final long followerId) {
        if (followerId <= 0) {
            return;
        }
        runTask(new DbTask() {
            @Override
            public void onSuccess(Object data) {
                List<UserInfo> userInfos = (List<UserInfo>)data;
                LogFacade.info(LOG_TAG, "queryFollowings userId " + followerId +
                        " succeeded num " + (userInfos != null ? userInfos.size() : 0));
                notifyClients(IUserDbClient.class, "onQueryFollowings", followerId, userInfos, null);
            }

            @Override
            public void onFailure(CoreError e) {
                LogFacade.exception(LOG_TAG, "queryFollowings userId " + followerId +
                        " failed: " + e.message, e.cause);
                notifyClients(IUserDbClient.class, "onQueryFollowings", followerId, null, e);
            }

            @Override
            public void execute() throws Exception {
                // Mirrors queryFollowers with the roles swapped: it matches on followerId and
                // collects the followingIds.
                Dao<FollowInfo, String> followDao = getDao(FollowInfo.class);
                LogFacade.info(LOG_TAG, "queryFollowings userId " + followerId);
                QueryBuilder<FollowInfo, String> qb0 = followDao.queryBuilder();
                qb0.where().eq(FollowInfo.FOLLOWER_ID_COLUMN, followerId);
                List<FollowInfo> followInfos = qb0.query();
                // This has the same empty case as queryFollowers: with no follow rows,
                // result.value stays unset.
                if (followInfos != null && followInfos.size() > 0) {
                    List<Long> followingIds = new ArrayList<Long>();
                    for (FollowInfo fi : followInfos) {
                        followingIds.add(fi.followingId);
                    }
                    Dao<UserInfo, Long> userDao = getDao(UserInfo.class);
                    result.value = queryUserInfosByIds(userDao, followingIds);
                }
            }
        });
    }
}
