package com.garvato.core.channel;

/**
 * One text message of the channel chat.
 */
public class ChannelMessage {
    public String text;

    public ChannelMessage() {
    }

    public ChannelMessage(ChannelMessage other) {
        this.text = other.text;
    }
}
