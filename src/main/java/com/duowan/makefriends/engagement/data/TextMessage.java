/*
 * One chat line: its type, the sender nickname and the text, stored as a CharSequence but set from
 * a String.
 */
package com.duowan.makefriends.engagement.data;

import nativemap.java.Types;

public class TextMessage {
    public Types.TChannelTextType type;
    public String nickname;
    public CharSequence text;

    public TextMessage(Types.TChannelTextType type, String nickname, String text) {
        this.type = type;
        this.nickname = nickname;
        this.text = text;
    }
}
