/*
 * Holds a list of comments, along with the fields inherited from Data.
 */
package com.duowan.makefriends.topic.data;

import com.duowan.makefriends.main.data.Data;

import java.util.List;

public class CommentListData extends Data {
    
    public List<CommentInfo> commentList;
    
}
