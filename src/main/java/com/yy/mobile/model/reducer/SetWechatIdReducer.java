/*
 * Stores the action's WeChat app id in a freshly built host state. Unlike the presence or
 * login-state reducers, it never hands back the incoming state, even when the id is unchanged.
 */
package com.yy.mobile.model.reducer;

import android.support.annotation.NonNull;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.action.SetWechatAppIdAction;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.HostState.HostStateBuilder;

/**
 * Handle the {@link SetWechatAppIdAction} and set the WeChat app id in {@link HostState}.
 */
public class SetWechatIdReducer implements Reducer<HostState, SetWechatAppIdAction> {

    @NonNull
    @Override
    public Class<SetWechatAppIdAction> getActionClass() {
        return SetWechatAppIdAction.class;
    }

    @NonNull
    @Override
    public HostState reduce(SetWechatAppIdAction action, HostState state) {
        HostStateBuilder hostStateBuilder = new HostStateBuilder(state);
        // The id is passed to the builder unchecked, so a null or empty value goes through as
        // given.
        hostStateBuilder.setWechatAppId(action.getWechatAppId());
        return hostStateBuilder.buildHostState();
    }

}
