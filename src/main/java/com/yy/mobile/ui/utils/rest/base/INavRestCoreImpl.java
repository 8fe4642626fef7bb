/*
 * Implements NavRestCore by forwarding each rule or rule list to the NavRestHandler singleton,
 * which is created on first use.
 */
package com.yy.mobile.ui.utils.rest.base;

import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.garvato.core.AbstractBaseCore;

import java.util.List;

public class INavRestCoreImpl extends AbstractBaseCore implements NavRestCore{
    @Override
    public void addMatched2(RestMatchRule ev) {
        NavRestHandler.getInstance().addMatched(ev);
    }

    @Override
    public void addMatchList2(List<RestMatchRule> list) {
        NavRestHandler.getInstance().addMatchList(list);
    }
}
