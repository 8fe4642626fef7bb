/*
 * Pairs an item type tag with an untyped payload, so callers cast data according to itemType.
 */
package com.garvato.core.channel.channelartist;

/**
 * 实体封装
 */

public class ChannelArtistLineData {

    public ChannelArtistItemType itemType;
    public Object data;

    public enum ChannelArtistItemType{
        /**Banner*/
        ChannelArtist_Banner,
        /**加入**/
        ChannelArtist_JOIN,
    }
}
