package com.duowan.makefriends.topic.data;

import android.util.SparseArray;

/** The state of a vote post: the option the user voted for (0: none) and the count per option. */
public class VoteResult {

    public int votedId;
    public SparseArray<Integer> votedResultOption;
}
