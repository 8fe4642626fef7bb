package com.garvato.core.channel.slipchannel;

/**
 * The environment a slip list is filtered in (the list type string that keys the channel lists
 * of ISlipChannelCore).
 */
public class ChannelFilter {
    public String type;

    public ChannelFilter(String type) {
        this.type = type;
    }
}
