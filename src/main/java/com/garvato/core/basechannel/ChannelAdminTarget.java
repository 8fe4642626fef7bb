/*
 * Channel record extended with a target user id and a message, both set by the constructor.
 */
package com.garvato.core.basechannel;

public class ChannelAdminTarget extends ChannelBaseInfo {
    public long userId;
    public String message;

    public ChannelAdminTarget(long uid, String message) {
        this.userId = uid;
        this.message = message;
    }
}
