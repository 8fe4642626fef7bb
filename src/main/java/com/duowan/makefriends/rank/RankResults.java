/*
 * Value holder that pairs a board and a period with a list of rank entries. Its factories wrap a
 * whole list, a single entry, or each entry of a list separately.
 */
package com.duowan.makefriends.rank;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types.SBoardUserInfo;
import nativemap.java.Types.TBoardType;
import nativemap.java.Types.TTimeType;

public class RankResults {
    public TBoardType rankType;
    public TTimeType timeType;
    public List<SBoardUserInfo> result;

    /**
     * Empty when the board or the list is missing or the list has no entries; timeType is not
     * checked.
     */
    public boolean isEmpty() {
        return rankType == null || result == null || result.size() == 0;
    }

    public static RankResults create(TBoardType rankType, TTimeType timeType, List<SBoardUserInfo> result) {
        RankResults results = new RankResults();
        results.rankType = rankType;
        results.timeType = timeType;
        results.result = result;
        return results;
    }

    /**
     * Wraps one entry in a new single-element list, so even a null entry counts as non-empty.
     */
    public static RankResults create(TBoardType rankType, TTimeType timeType, SBoardUserInfo result) {
        RankResults results = new RankResults();
        results.rankType = rankType;
        results.timeType = timeType;
        List<SBoardUserInfo> list = new ArrayList<SBoardUserInfo>();
        list.add(result);
        results.result = list;
        return results;
    }

    /**
     * Produces one RankResults per entry rather than one for the whole list; a null list throws
     * NullPointerException.
     */
    public static List<RankResults> createList(TBoardType rankType, TTimeType timeType, List<SBoardUserInfo> result) {
        List<RankResults> results = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            results.add(RankResults.create(rankType, timeType, result.get(i)));
        }
        return results;
    }

}
