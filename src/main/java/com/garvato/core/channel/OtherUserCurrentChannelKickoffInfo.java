package com.garvato.core.channel;

/**
 * The kick of another user out of the current channel, as IChannelLinkClient hears it.
 */
public class OtherUserCurrentChannelKickoffInfo {
}
