/*
 * Registers the ILast3Days hub implementation, which keeps no state. onCreate does nothing, and
 * the prompt request is forwarded with all its arguments and its callback to the PluginDispatcher
 * obtained from SvcDispatcher.
 */
package com.duowan.makefriends.invite.provider;

import com.duowan.makefriends.common.provider.toast.last3days.api.ILast3Days;
import com.duowan.makefriends.common.provider.toast.last3days.timer.callback.PluginGetPKPromptCallback;
import com.duowan.makefriends.emotion.dispatcher.PluginDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.silencedut.hub_annotation.HubInject;

@HubInject(api = ILast3Days.class)
public class Last3DaysImpl implements ILast3Days {
	@Override
	public void onCreate() {
	}

	@Override
	public void sendPluginGetPKPromptReq(long uid, long ticket, int type, int subtype, int startDays, int days, PluginGetPKPromptCallback callback) {
        SvcDispatcher.INSTANCE.getDispatcher(PluginDispatcher.class)
                .sendPluginGetPKPromptReq2(uid, ticket, type, subtype, startDays, days, callback);
	}
}
