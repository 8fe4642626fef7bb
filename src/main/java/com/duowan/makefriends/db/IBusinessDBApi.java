/*
 * Declares a core API exposing the business database and its scheduler for database work.
 */
package com.duowan.makefriends.db;

import com.duowan.makefriends.common.provider.ICoreApi;

import io.reactivex.Scheduler;

public interface IBusinessDBApi extends ICoreApi {
    BusinessDatabase getDatabase();
    Scheduler getDBWorkScheduler();
}
