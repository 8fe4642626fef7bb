/*
 * Stores tribe notifications in a per-user ORMLite table and serves them to the UI. init(uid) must
 * run first, because it creates the DAO that every other method uses. The async methods post their
 * work to the io Handler passed to the constructor. Reads report results by calling
 * NotificationCenter observers from inside that posted runnable. saveNotification,
 * deleteAllNotification and deleteNotification run on the caller's thread instead. Every database
 * error is caught and logged; none is thrown back to the caller.
 */
package com.duowan.makefriends.tribe.bean;

import android.os.Handler;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.msg.imrepository.DbRepository;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.tribe.ITribeGroupCallback;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class TribeRepository extends DbRepository {

    final String TAG = "TribeRepository";

    /**
     * Assigned only in init. Before init succeeds, any call that touches it fails inside its try
     * block and is logged.
     */
    Dao<TribeNotification, Long> tribeNotificationDao;

    /**
     * All work posted by the async methods runs on this handler, in the order it was posted.
     */
    Handler ioHandler;
    Handler uiHandler;

    public TribeRepository(ConnectionSource connectionSource, Handler handler) {
        super(connectionSource);
        ioHandler = handler;
        uiHandler = MakeFriendsApplication.instance().getMainHandler();
    }

    /**
     * Sets the user scope and then opens the table. If either step throws, the DAO keeps its
     * previous value and only an error is logged.
     */
    public void init(long uid) {
        LogFacade.info(TAG, "init,uid:%d", uid);
        try {
            initUid(uid);
            tribeNotificationDao = initTable(tribeNotificationDao, TribeNotification.class);
        } catch (Exception e) {
            LogFacade.error(TAG, "create message dao failed,msg:%s", e.getMessage());
        }
    }

    /**
     * The observer is called from the io runnable, and hasMore is always passed as false here. A
     * failed query still delivers an empty list.
     */
    public void getTribeNotificationsAsync(final int offset, final int count) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                LogFacade.info(TAG, "getTribeNotification,offset:%d, count%d", offset, count);
                List<TribeNotification> notifications = getTribeNotifications(offset, count);
                NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeNotificationLoadCallback.class)
                        .onLoadNotifications(notifications, false);
            }
        });
    }

    /**
     * Rows come ordered by timestamp, descending. For example, offset 20 and count 20 returns the
     * 21st to 40th newest rows. On any exception the method returns an empty list.
     */
    private List<TribeNotification> getTribeNotifications(int offset, int count) {
        LogFacade.info(TAG, "getTribeNotification,offset:%d, count%d", offset, count);
        List<TribeNotification> notifications;
        try {
            QueryBuilder<TribeNotification, Long> notificationBuilder = tribeNotificationDao.queryBuilder();
            notificationBuilder.limit(count);
            notificationBuilder.offset(offset);
            notificationBuilder.orderBy("timestamp", false);
            notifications = notificationBuilder.query();
        } catch (Exception e) {
            LogFacade.error(TAG, "getTribeNotification failed error:%s", e.getMessage());
            notifications = new ArrayList<>();
        }
        return notifications;
    }

    /**
     * Duplicate check by msgId: the method returns false if a row with that id already exists, if
     * create does not report exactly 1 row, or if anything throws. It returns true only for a new
     * insert.
     */
    public boolean saveNotification(TribeNotification notification){
        try {

            QueryBuilder<TribeNotification, Long> builder = tribeNotificationDao.queryBuilder();
            builder.where().eq("msgId", notification.msgId);
            TribeNotification existNotification = builder.queryForFirst();
            if (existNotification != null) {
                return false;
            }
            int count = tribeNotificationDao.create(notification);
            if (count == 1){
                return true;
            }
        } catch (Exception e) {
            LogFacade.error(TAG, "saveImMessage error %s", e.toString());
        }
        return false;
    }

    /**
     * createOrUpdate matches on the id field msgId, so it inserts a new row or overwrites the
     * stored one.
     */
    public void updateNotification(final TribeNotification notification) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    tribeNotificationDao.createOrUpdate(notification);

                } catch (Exception e) {
                    LogFacade.error(TAG, "updateNotification error %s", e.toString());
                }
            }
        });
    }

    /**
     * This mutates the caller's list on the io thread after the call has returned. Entries that
     * already exist or fail to save are removed from it.
     */
    public void saveNotifications(final List<TribeNotification> notifications) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                LogFacade.info(TAG, "saveNotifications,size:%d", notifications.size());
                try {
                    // The per-item saves run inside one batch call on the DAO.
                    tribeNotificationDao.callBatchTasks(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            // 已存在或保存失败的通知从列表中移除
                            for (int i = 0; i < notifications.size(); i++) {
                                TribeNotification notification = notifications.get(i);
                                // i-- after a removal keeps the next element from being skipped.
                                // For [a, b, c] with b already stored: at i=1, b is removed and i
                                // becomes 0, then the loop moves it to 1, which now holds c.
                                if (!saveNotification(notification)) {
                                    notifications.remove(i);
                                    i--;
                                }
                            }
                            return null;
                        }
                    });

                } catch (Exception e) {
                    LogFacade.error(TAG, "saveNotifications fail size:%d, msg: %s", notifications.size(), e.getMessage());
                }
            }
        });
    }

    /**
     * Runs on the caller's thread. The isNotNull("msgId") condition matches every row that has a
     * key.
     */
    public void deleteAllNotification() {
        LogFacade.info(TAG, "deleteAllNotification");
        try {
            DeleteBuilder<TribeNotification, Long> deleteBuilder = tribeNotificationDao.deleteBuilder();
            Where<TribeNotification, Long> where = deleteBuilder.where();
            where.isNotNull("msgId");
            int count = deleteBuilder.delete();
            LogFacade.debug(TAG, "delete all,count: %d", count);
        } catch (Exception e) {
            LogFacade.error(TAG, "deleteAllNotification error:%s", e.getMessage());
        }
    }

    /**
     * Synchronous; deletes the rows whose msgId equals the given value and logs how many were
     * removed.
     */
    public void deleteNotification(long msgId) {
        LogFacade.info(TAG, "deleteNotification");
        try {
            DeleteBuilder<TribeNotification, Long> deleteBuilder = tribeNotificationDao.deleteBuilder();
            Where<TribeNotification, Long> where = deleteBuilder.where();
            where.eq("msgId", msgId);
            int count = deleteBuilder.delete();
            LogFacade.debug(TAG, "deleteNotification: %d, count: %d", msgId, count);
        } catch (Exception e) {
            LogFacade.error(TAG, "deleteNotification failed:%s", e.getMessage());
        }
    }

    /**
     * Counts rows with isRead false using a count-of query. It returns 0 when the query fails.
     */
    private int getUnreadNotificationCount() {
        int count = 0;
        LogFacade.info(TAG, "getUnreadNotificationCount");
        try {
            QueryBuilder<TribeNotification, Long> queryBuilder = tribeNotificationDao.queryBuilder();
            Where<TribeNotification, Long> where = queryBuilder.where();
            where.eq("isRead", false);
            queryBuilder.selectColumns("msgId");
            queryBuilder.setWhere(where);
            PreparedQuery<TribeNotification> query = queryBuilder.setCountOf(true).prepare();
            count = (int) tribeNotificationDao.countOf(query);
        } catch (Exception e) {
            LogFacade.error(TAG, "getUnreadNotificationCount failed error:%s", e.getMessage());
        }
        return count;
    }


    /**
     * Builds the session summary on the io thread: the unread count plus the newest row as JSON.
     * With 3 unread rows and newest row N, the observer gets (3, json(N), isUpdateUI). An empty
     * table gives (0, "", isUpdateUI).
     */
    public void getTribeNotificationSessionDataAsync(final boolean isUpdateUI) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                int unreadCount = getUnreadNotificationCount();
                List<TribeNotification> notifications = getTribeNotifications(0, 1);
                String msg;
                if (notifications.size() > 0) {
                    msg = JsonHelper.toJson(notifications.get(0));
                } else {
                    msg = "";
                }
                NotificationCenter.INSTANCE.getObserver(ITribeGroupCallback.ITribeNotificationSessionLoadCallback.class)
                        .onTribeNotificationSessionLoad(unreadCount, msg, isUpdateUI);
            }
        });

    }

    //清理所有未读消息状态
    public void markAllNotificationRead() {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                LogFacade.info(TAG, "markAllNotificationRead");
                try {
                    UpdateBuilder<TribeNotification, Long> updateBuilder = tribeNotificationDao.updateBuilder();
                    updateBuilder.updateColumnValue("isRead", true);
                    int ret = updateBuilder.update();
                    LogFacade.debug(TAG, "markAllNotificationRead, count: %d", ret);
                } catch (Exception e) {
                    LogFacade.error(TAG, "markAllNotificationRead error:%s", e.getMessage());
                }
            }
        });

    }
}
