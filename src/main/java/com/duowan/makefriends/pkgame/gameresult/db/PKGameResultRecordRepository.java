/*
 * Keeps today's per-opponent PK tallies in the local database and notifies observers after each
 * change. init must run first so that recordDao exists. updateRecord then queues work on the I/O
 * handler, where one batch does four things in order. It purges rows from earlier days, loads or
 * creates the row for this opponent and today, and applies the result. It then saves the row and
 * broadcasts it.
 */
package com.duowan.makefriends.pkgame.gameresult.db;

import android.os.Handler;

import com.duowan.makefriends.msg.imrepository.DbRepository;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.pkgame.gameresult.IPKGameResultCallback;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.concurrent.Callable;

public class PKGameResultRecordRepository extends DbRepository {
	private static final String TAG = "PKGameResultRecordRepos";

	private Dao<PKGameResultRecord, Integer> recordDao;

	private Handler ioHandler;

	public PKGameResultRecordRepository(ConnectionSource cs, Handler ioHandler) {
		super(cs);
		this.ioHandler = ioHandler;
	}

	/**
	 * Must be called before updateRecord, which relies on recordDao; failures here are only
	 * logged.
	 */
	public void init(long myUid) {
		LogFacade.info(TAG, "[init] uid: %d", myUid);
		try {
			initUid(myUid);
			recordDao = initTable(recordDao, PKGameResultRecord.class);
		} catch (Exception e) {
			LogFacade.exception(TAG, "[init]", e);
		}
	}

	public void updateRecord(final long targetUid, final int result) {
		LogFacade.info(TAG, "[updateRecord] targetUid: %d, result: %d" , targetUid, result);
		// Uids of zero or below are dropped before any work is queued.
		if (targetUid <= 0) return;
		ioHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					// Runs delete, query, save and notify together as one ORMLite batch on the I/O
					// thread.
					recordDao.callBatchTasks(new Callable<Void>() {
						@Override
						public Void call() throws Exception {
							long timeStamp = TimeUtil.getDayStartTimeStamp();
							//清空非今天的数据
							DeleteBuilder<PKGameResultRecord, Integer> deleteBuilder = recordDao.deleteBuilder();
							// Removes every row stamped before today's start, so only the current
							// day's tallies remain; a row from yesterday has a smaller stamp and
							// goes.
							deleteBuilder.where().lt("timeStamp", timeStamp);
							int deleted = deleteBuilder.delete();
							LogFacade.info(TAG, "[updateRecord] delete count: %d", deleted);
							//查询是否有此人的记录
							QueryBuilder<PKGameResultRecord, Integer> queryBuilder = recordDao.queryBuilder();
							// Matches both uid and today's stamp; queryForFirst returns the first
							// such row or null.
							queryBuilder.where().eq("targetUid", targetUid).and().eq("timeStamp", timeStamp);
							PKGameResultRecord record = queryBuilder.queryForFirst();
							if (record == null) {
								// A fresh row starts at 0–0 with today's stamp, so a first win
								// saves 1–0.
								record = new PKGameResultRecord(targetUid, 0 ,0);
							}
							//更新游戏结果
							record.updateResult(result);
							// Inserts the new row or updates the existing one.
							recordDao.createOrUpdate(record);
							//通知数据库变更
							NotificationCenter.INSTANCE.getObserver(IPKGameResultCallback.IPKGameResultRecordUpdateCallback.class).onPKGameResultRecordUpdate(record);
							return null;
						}
					});

				} catch (Exception e) {
					// Any exception from the batch ends up here and is only logged.
					LogFacade.exception(TAG, "[updateRecord]", e);
				}
			}
		});
	}

}
