/*
 * Implements IChannel as a thin adapter over the shared ChannelApi singleton and turns ChannelApi
 * join callbacks into ChannelCallback dispatches on Transfer. Each query and command forwards
 * straight to ChannelApi, and outgoing chat goes to whichever channel ChannelApi reports as
 * current at send time.
 */
package com.duowan.makefriends.game.gamelogic.provider;

import android.util.SparseArray;

import com.duowan.makefriends.common.provider.channel.api.IChannel;
import com.duowan.makefriends.common.provider.channel.callback.ChannelCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.sdkp.channel.ChannelApi;
import com.duowan.makefriends.sdkp.channel.ChannelApiCallback;
import com.silencedut.hub_annotation.HubInject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@HubInject(api = {IChannel.class})
public class ChannelImpl
        implements IChannel, ChannelApiCallback.JoinChannelFail, ChannelApiCallback.JoinChannelSuccess {

    // Null until onCreate runs, so onCreate must run before any other method here or that method
    // throws NullPointerException.
    private ChannelApi channelApi;

    @Override
    public void onCreate() {
        channelApi = ChannelApi.INSTANCE;
        // Subscribes only after the field is assigned, so the object is fully set up when it is
        // handed to Transfer.
        Transfer.subscribe(this);
    }

    @Override
    public long getSid() {
        return channelApi.getCurrentSid();
    }

    @Override
    public long getSSid() {
        return channelApi.getCurrentSsid();
    }

    @Override
    public long joinChannel(long sid, long channelId) {
        return channelApi.joinChannelDefault(sid, channelId);
    }

    @Override
    public void leaveChannel(long sid, long channelId) {
        // Each leave variant maps to a different ChannelApi call: this one takes both ids, the
        // no-argument one leaves unconditionally, and the single-id one calls leaveIfContext.
        channelApi.leaveChannelIfCurrent(sid, channelId);
    }

    @Override
    public long joinChanelByToken(long sid, @NotNull byte[] token) {
        return channelApi.joinChannelWithToken(sid, token);
    }

    @Override
    public void leaveChannel() {
        channelApi.leaveChannel();
    }

    @Override
    public void leaveChannel(long channelId) {
        channelApi.leaveIfContext(channelId);
    }

    @Override
    public void sendChatMessage(@NotNull String message) {
        // Passes null configs, so the two-argument overload is the single send path.
        sendChatMessage(message, null);
    }

    @Override
    public void sendChatMessage(@NotNull String message, @Nullable SparseArray<byte[]> configs) {
        // The target ids are read from ChannelApi on every call rather than passed in, so a
        // message sent right after switching channels goes to the new one.
        channelApi.sendChatMessage(getSid(), getSSid(), message, configs);
    }

    @Override
    public void onJoinChannelSuccess(long topSid, long subSid, long beginSeq, long endSeq) {
        // Translates the sdk-level callback into the common ChannelCallback interface, passing all
        // four values unchanged.
        Transfer.getDispatcher(ChannelCallback.JoinChannelSuccess.class).onSuccess(topSid, subSid, beginSeq, endSeq);
    }

    @Override
    public void onJoinChannelFail(long topSid, long subSid, long beginSeq, long endSeq, int errCode) {
        // Same translation for failures, with errCode forwarded as received.
        Transfer.getDispatcher(ChannelCallback.JoinChannelFail.class)
                .onJoinChannelFail(topSid, subSid, beginSeq, endSeq, errCode);
    }
}
