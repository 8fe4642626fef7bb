/*
 * Action carrying a map of API methods keyed by name for the data module. The map reference is
 * stored without copying, so later changes by the caller show through. getApiMethods logs at debug
 * level when the map is null and still returns null.
 */
package com.yy.mobile.model.action;

import android.util.Log;

import com.yy.mobile.model.Action;
import com.yy.mobile.util.javascript.apiModule.IApiModule.IApiMethod;

import java.util.Map;

/**
 * 数据模块添加ApiMethod的Action。
 */
public class AddDataModuleApiMethodAction implements Action {

    private static final String TAG = "AddDataModuleApiMethodAction";

    private final Map<String, IApiMethod> mApiMethod;

    public AddDataModuleApiMethodAction(Map<String, IApiMethod> apiMethods) {
        mApiMethod = apiMethods;
    }

    public Map<String, IApiMethod> getApiMethods() {
        if (mApiMethod == null) {
            Log.d(TAG, "getApiMethod will return null.");
        }
        return mApiMethod;
    }

    @Override
    public String getActionTypeName() {
        // The type name is the fully qualified class name, so it is distinct for each action
        // class.
        return AddDataModuleApiMethodAction.class.getName();
    }

}
