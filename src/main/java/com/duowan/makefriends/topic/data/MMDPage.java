package com.duowan.makefriends.topic.data;

import com.duowan.makefriends.main.data.Data;
import com.duowan.makefriends.main.data.Topic;

import java.util.List;

/**
 * The square's home page reply: the ids of all feeds (fetched ten at a time later), the
 * operation topics inserted into the feed list and the hot topics shown on top.
 */
public class MMDPage extends Data {

    public List<Long> feedIdList;
    public List<Topic> topicList;
    public List<Topic> hotTopicList;
}
