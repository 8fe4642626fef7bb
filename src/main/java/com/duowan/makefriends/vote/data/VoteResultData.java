/*
 * Holds one vote result string on top of the shared Data base type.
 */
package com.duowan.makefriends.vote.data;

import com.duowan.makefriends.main.data.Data;

public class VoteResultData extends Data {
    public String voteResult;
}
