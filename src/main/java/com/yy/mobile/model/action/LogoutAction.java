/*
 * Action with no data; only its type name, the fully qualified class name, tells it apart.
 */
package com.yy.mobile.model.action;

import com.yy.mobile.model.Action;

/**
 * 注销(登出)事件。
 */
public class LogoutAction implements Action {

    private static final String TAG = "LogoutAction";

    @Override
    public String getActionTypeName() {
        return LogoutAction.class.getName();
    }
}
