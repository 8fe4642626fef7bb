/*
 * Builds chat statistics events from IM state and sends them through ChatReport. The single
 * instance comes from PortTransformerBuilder. Each report method first reads the chat source from
 * IStaticsProviderData and the friend flag from IFriend. It then calls the eight-argument
 * ChatReport.report, with the fields that do not apply set to null.
 */
package com.duowan.makefriends.im.statics;

import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.im.api.IStaticsProviderData;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.im.msg.ImMessage;

import java.io.Serializable;

import net.evnetra.transformer.PortTransformerBuilder;
import net.evnetra.transformer.annotation.PortTransformer;

@PortTransformer
public abstract class ImStatics implements Serializable {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static ImStatics sInstance;

    /**
     * The fast path returns without locking; the second null check under the class lock stops two
     * racing threads from building two instances.
     */
    public static ImStatics getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (ImStatics.class) {
            if (sInstance == null) {
                sInstance = PortTransformerBuilder.newBuilder(AppContext.instance.getContext(), ImStatics.class).build();
            }
            return sInstance;
        }
    }

    public abstract ChatReport getChatReport();

    /**
     * Overwritten by each report call before use, so it only holds the chat source of the latest
     * report.
     */
    private String chatFrom;

    public void reportMessage(String functionId, ImMessage message) {
        reportMessageWithExtra(functionId, message, null);
    }

    public void reportMessageWithExtra(String functionId, ImMessage message, String emoji) {
        chatFrom = Transfer.getImpl(IStaticsProviderData.class).getChatFromForStatics();
        boolean isFriend = Transfer.getImpl(IFriend.class).isFriend(message.uid);
        // Friend status is sent as the string "13" for a friend and "14" otherwise; both report
        // methods use the same mapping.
        String isFriendStr = isFriend ? "13" : "14";
        getChatReport().report(functionId, chatFrom, String.valueOf(message.uid), isFriendStr, emoji, null, null, null);
    }

    public void reportGame(String functionId, long uid, String gameId, String isFrequently) {
        chatFrom = Transfer.getImpl(IStaticsProviderData.class).getChatFromForStatics();
        boolean isFriend = Transfer.getImpl(IFriend.class).isFriend(uid);
        String isFriendStr = isFriend ? "13" : "14";
        int gameMode = Transfer.getImpl(IPKGameData.class).getGameModeById(gameId);
        getChatReport().report(functionId, chatFrom, String.valueOf(uid), isFriendStr, null, String.valueOf(gameMode), gameId, isFrequently);

    }

}
