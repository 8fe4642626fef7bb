/*
 * Declares a chat component contract for sending a message, returning the component, and showing
 * the chat in or out of input mode.
 */
package com.yy.mobile.ui.chatemotion.uicore;

import com.yy.mobile.ui.basicchanneltemplate.component.ChatComponent;

public interface IFairChatBehavior extends ChatComponent {

    public void sendMessageFair(String message);

    public IFairChatBehavior getComponent();

    public void showChatFair(boolean isInputMode);
}
