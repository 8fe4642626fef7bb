/*
 * Core API for registering a single match rule or a whole list of them.
 */
package com.yy.mobile.ui.utils.rest.base;

import com.garvato.core.CoreApi;

import java.util.List;

public interface NavRestCore extends CoreApi {
    void addMatched2(RestMatchRule ev);

    void addMatchList2(List<RestMatchRule> list);
}
