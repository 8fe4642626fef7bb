/*
 * Wires service app IDs to their handlers in one pass: registerDispatchers builds one dispatcher
 * object per ID and hands each pair to the shared SvcDispatcher.INSTANCE registry. Registrations
 * happen in the listed order, and nothing is returned or kept here, so the registry singleton
 * holds every dispatcher after the call.
 */
package com.duowan.makefriends.svc;

import com.duowan.makefriends.emotion.dispatcher.PluginDispatcher;
import com.duowan.makefriends.friend.dispatcher.RelationDispatcher;
import com.duowan.makefriends.game.dispather.KxdAppWebSvcDispatcher;
import com.duowan.makefriends.game.dispather.PKInfoDispatcher;
import com.duowan.makefriends.game.dispather.XhGameDispatcher;
import com.duowan.makefriends.gift.dispatcher.GiftDispatcher;
import com.duowan.makefriends.home.dispatcher.KxdActivityDispatcher;
import com.duowan.makefriends.im.ChatDispatcher;
import com.duowan.makefriends.personaldata.dispather.KxdAppDispatcher;
import com.duowan.makefriends.personaldata.dispather.WerewolfUserDispatcher;
import com.duowan.makefriends.push.dispatcher.PushDispatcher;
import com.duowan.makefriends.relation.dispatcher.NearbyDispatcher;
import com.duowan.makefriends.relation.dispatcher.UserDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.duowan.makefriends.settings.svc.SvcDataNotify;

public class SvcDispatcherManager {
    /**
     * Each call creates fresh dispatcher instances, so calling it again hands new objects to the
     * registry for the same IDs; how a repeated ID is treated is decided inside
     * SvcDispatcher.register.
     */
    public static void registerDispatchers() {
        // The SvcDataNotify instance is not kept; only its construction takes effect here, before
        // any dispatcher is registered.
        new SvcDataNotify();
        SvcDispatcher.INSTANCE.register(SvcApp.XhGameAppId, new XhGameDispatcher());
        SvcDispatcher.INSTANCE.register(SvcApp.PKInfoAppId, new PKInfoDispatcher());
        SvcDispatcher.INSTANCE.register(SvcApp.FtsUserAppId, new UserDispatcher());
        SvcDispatcher.INSTANCE.register(SvcApp.RelationAppId, new RelationDispatcher());
        SvcDispatcher.INSTANCE.register(SvcApp.ChatImAppId, new ChatDispatcher());
        SvcDispatcher.INSTANCE.register(SvcApp.NearbyAppId, new NearbyDispatcher());
        SvcDispatcher.INSTANCE.register(SvcApp.WerewolfUserAppId, new WerewolfUserDispatcher());
        SvcDispatcher.INSTANCE.register(SvcApp.GiftAppId, new GiftDispatcher());
        //插件
        SvcDispatcher.INSTANCE.register(SvcApp.WerewolfPluginAppId, new PluginDispatcher());
        SvcDispatcher.INSTANCE.register(SvcApp.KxdAppWebAppId, new KxdAppWebSvcDispatcher());
        // ChatImAppId is passed here a second time, first with ChatDispatcher and now with
        // PushDispatcher; whether both stay registered depends on SvcDispatcher.register.
        SvcDispatcher.INSTANCE.register(SvcApp.ChatImAppId, new PushDispatcher());
        SvcDispatcher.INSTANCE.register(SvcApp.KxdActivityAppId, new KxdActivityDispatcher());
        SvcDispatcher.INSTANCE.register(SvcApp.KxdFreezeAppId, new KxdAppDispatcher());
    }
}
