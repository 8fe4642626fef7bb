/*
 * Reports share statistics under the current user's id, using the same event id with a different
 * sub-id for share type and share success.
 */
package com.yy.mobile.ui.ylink.bridge;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ylink.bridge.coreapi.BaseShareComponentApi;
import com.garvato.core.CoreManager3;
import com.garvato.core.statistic.StatisticClient;

public class BaseShareComponentApiImpl extends BaseShareComponentApi {

    @Override
    public void shareTypeStatic(String uid, int type) {
        Property pro = new Property();
        // The int type is sent as its decimal string, so type 3 becomes "3". The uid goes under
        // key2.
        pro.putString("key1", type + "");
        pro.putString("key2", uid);
        CoreManager3.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(), "52101", "0001", pro);
    }

    @Override
    public void shareSuccessStatic(String uid, int type) {
        Property pro = new Property();
        pro.putString("key1", type + "");
        pro.putString("key2", uid);
        // This matches shareTypeStatic except for the sub-id, so any change to the property keys
        // should be made in both methods.
        CoreManager3.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(), "52101", "0002", pro);
    }
}
