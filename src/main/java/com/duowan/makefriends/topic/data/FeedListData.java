/*
 * Holds a list of feed entries, along with the fields inherited from Data.
 */
package com.duowan.makefriends.topic.data;

import com.duowan.makefriends.main.data.Data;

import java.util.List;

public class FeedListData extends Data {
    
    public List<TopicUserInfo> feedList;
    
}
