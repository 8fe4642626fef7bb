package com.duowan.makefriends.main.data;

import java.util.List;

/** Reply listing the hot topics of the square. */
public class TopicListData extends Data {

    public List<Topic> topicList;
}
