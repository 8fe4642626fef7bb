/*
 * Base for DAO wrappers that fetch IBusinessDBApi from Transfer on first use and reuse it
 * afterwards.
 */
package com.duowan.makefriends.db;

import com.duowan.makefriends.framework.moduletransfer.Transfer;

public abstract class BaseDaoApiImpl<T> {

    protected IBusinessDBApi businessDBApi;

    protected IBusinessDBApi getBusinessDBApi() {
        if(businessDBApi == null) {
            businessDBApi = Transfer.getImpl(IBusinessDBApi.class);
        }
        return businessDBApi;
    }


}
