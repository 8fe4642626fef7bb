/*
 * Listener interfaces that KxdAppWebSvcDispatcher notifies through Transfer.tell when key-value
 * responses, key-value notifications and messages forwarded to the web arrive.
 */
package com.duowan.makefriends.game.dispather;

import com.duowan.makefriends.common.protocol.nano.KxdAppweb;

public interface KxdAppWebCallback {

    interface PKxdNewGameKVNotifyCallback {
        /**
         * 游戏配置信息通知
         */
        void onPKxdNewGameKVNotify(KxdAppweb.PKxdNewGameKVNotify pKxdNewGameKVNotify);

    }

    interface PKxdGetGameKVResCallback {
        /**
         * 获取游戏配置信息返回
         */
        void onPKxdGetGameKVRes(KxdAppweb.PKxdGetGameKVRes pKxdGetGameKVRes);

    }

    interface PKxdTransMsgToWebNotifyCallback {
        /**
         * payload and tag are passed straight from the notify message's getPayload and getTag.
         */
        void onPKxdTransMsgToWebNotify(String payload, String tag);

    }

}
