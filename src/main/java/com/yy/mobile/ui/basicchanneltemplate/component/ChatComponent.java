package com.yy.mobile.ui.basicchanneltemplate.component;

/**
 * Marker of the behaviours (chat, mic, gift, private chat ...) a channel template's components
 * offer; each behaviour names the component type it returns.
 */
public interface ChatComponent {
}
