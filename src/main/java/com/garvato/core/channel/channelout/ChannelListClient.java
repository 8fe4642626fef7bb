package com.garvato.core.channel.channelout;

import com.garvato.core.CoreApi;

import java.util.List;

/**
 * Channel lists of the ym profile/search screens: the user's own channels, a user's
 * channels, the favourite channels, channel infos and live states by id; answers arrive through
 * IChannelOutClient.
 */
public interface ChannelListClient extends CoreApi {

    void reqMyChannelList();

    void reqChannelListById(long uid);

    void requestFavorChannelList(boolean manuallyRefresh);

    void reqChannelInfoList(List<ChannelIdInfo> channels);

    void queryChannelLivingStatus(List<ChannelIdInfo> channels);
}
