/*
 * Extends the base subscribe core so that a successful follow also sends a chat message to the
 * followed anchor, from the logged-in user. onReceive first lets the base class handle every
 * EntEvent. It then picks out follow results for the subscribe module with the follow action, and
 * hands the outcome and anchor id to sendSubscribeMsg. That method sends only when the result is
 * OK and the anchor id is non-zero.
 */
package com.yy.mobile.core.subscribe;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.yy.mobile.bizmodel.login.LoginManager;
import com.yy.mobile.util.log.LogUtil;
import com.garvato.core.CoreEvent;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntEvent;
import com.garvato.core.subscribe.SubscribeConstants;
import com.garvato.core.subscribe.SubscribeCoreBase;

public class MFSubscribeCoreImpl extends SubscribeCoreBase{
    private static final String TAG = "MFSubscribeCoreImpl";
    @Override
    public void onUidChanged(long uid) {
        super.onUidChanged(uid);
    }

    @CoreEvent(client = IEntClient.class)
    @Override
    public void onReceive(EntEvent event) {
        // The base handler runs for every event, including the ones this class ignores below.
        super.onReceive(event);

        if(event.getModule().equals(SubscribeConstants.SubscribeModule.SUBSCRIBE_MODULE)
        && event.getType().equals(SubscribeConstants.SubscribeEvent.TYPE_FOLLOW_RESULT)) {
            // The cast assumes every event with this module and type is a SubscribeEvent.
            SubscribeConstants.SubscribeEvent subscribeEvent = (SubscribeConstants.SubscribeEvent)event;
            if(subscribeEvent.action.equals(SubscribeConstants.SubscribeAction.ACTION_FOLLOW)) {
                sendSubscribeMsg(
                        subscribeEvent.result.equals(SubscribeConstants.SubscribeEvent.RESULT_OK),
                        subscribeEvent.anchorId.longValue()
                );
                // Logged whether or not a message was actually sent.
                LogUtil.info(TAG, "anchorId:" + subscribeEvent.anchorId.longValue()+", result:"+subscribeEvent.result.equals(SubscribeConstants.SubscribeEvent.RESULT_OK));
            }
        }
    }

    private void sendSubscribeMsg(boolean result, long anchorId) {
        // A failed follow or an anchor id of 0 sends nothing.
        if(anchorId != 0 && result) {
            MakeFriendsApplication.instance().getModel(MsgModel.class).sendSubscribeMessage(anchorId, MsgUtil.createSubscribeMsg(LoginManager.getLoginUid(), "关注了你"));
        }
    }

}
