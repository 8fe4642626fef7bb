/*
 * Carries one MessageNotifyControl for the message centre to register; the getter returns the very
 * reference the constructor was given.
 */
package com.yy.mobile.event.ui;

/**
 * Registers another MessageNotifyControl with the message centre (MessageNotifyManager).
 */
public class RegisterControlEvent {
    private final MessageNotifyControl messageNotifyControl;

    public RegisterControlEvent(MessageNotifyControl messageNotifyControl) {
        this.messageNotifyControl = messageNotifyControl;
    }

    public MessageNotifyControl getMessageNotifyControl() {
        return messageNotifyControl;
    }
}
