package com.duowan.makefriends.topic.data;

import com.duowan.makefriends.main.data.Data;

/**
 * Reply to a drift-bottle request (a random feed of the other sex), handed to the message model, which shows it in
 * the chat with the feed's author as a bottle message (feed id and text; tapping it opens the feed).
 */
public class Bottle extends Data {
    /** The feed's author. */
    public long uid;
    public long feedId;
    /** The feed's text. */
    public String content;
}
