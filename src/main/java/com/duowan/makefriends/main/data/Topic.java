package com.duowan.makefriends.main.data;

import java.io.Serializable;

/**
 * A topic of the square (v1 posts) as the topic server returns it: id, name, tag colour, icon,
 * number of feeds, the comma-separated feed limits, and for operation topics the position in the
 * feed list where the card is inserted.
 */
public class Topic implements Serializable {

    public long topicId;
    public String topicName;
    public int color;
    public String topicIcon;
    public int feedCount;
    public String feedLimit;
    public int position;
}
