/*
 * Base for handlers that keep RestTask instances in two maps filled by addRunnable, while
 * subclasses decide how match rules are added.
 */
package com.yy.mobile.ui.utils.rest.base;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsRestHandler implements IRestHandler{
    protected Map<Integer, RestTask> mRunnables = new HashMap<>();
    protected Map<String, RestTask> mNoMatcherRunnables = new HashMap<>();

    /**
     * Null tasks are ignored; tasks with NO_MATCHER_CODE are keyed by class name, so a second task
     * of the same class replaces the first, and others replace any earlier task with the same
     * code.
     */
    protected void addRunnable(int code, RestTask runnable) {
        if (runnable != null) {
            if(code == RestMatcher.NO_MATCHER_CODE){
                mNoMatcherRunnables.put(runnable.getClass().getName(), runnable);
            } else {
                mRunnables.put(code, runnable);
            }
        }
    }

    public abstract void addMatchList(MatchListProvider list);

    public abstract void addMatchList(List<RestMatchRule> list);

    public abstract void addMatched(RestMatchRule ev);
}
