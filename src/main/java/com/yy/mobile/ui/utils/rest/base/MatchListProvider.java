/*
 * Supplies a list of match rules to AbsRestHandler.addMatchList.
 */
package com.yy.mobile.ui.utils.rest.base;

import java.util.List;

public interface MatchListProvider {
    List<RestMatchRule> getMatchList();
}
