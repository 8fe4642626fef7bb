package com.yy.mobile.event.ui;

/**
 * Posted on the app's EventBus to say whether entering a channel should go on to the channel
 * screen; the old home screen keeps the latest value.
 */
public class ChangeGotoChannelEvent {
    private final boolean gotoChannel;

    public ChangeGotoChannelEvent(boolean gotoChannel) {
        this.gotoChannel = gotoChannel;
    }

    public boolean isGotoChannel() {
        return gotoChannel;
    }
}
