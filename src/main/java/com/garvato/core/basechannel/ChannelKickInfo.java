/*
 * Channel record that carries a raw byte payload for a kick.
 */
package com.garvato.core.basechannel;

public class ChannelKickInfo extends ChannelBaseInfo {
    public byte[] data;
}
