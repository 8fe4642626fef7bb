/*
 * Dispatches uris to rules. Each rule is registered with the matcher for its authority and path,
 * and filed as a task under its match code. handleUri looks up the task for a uri's code, hands it
 * the parameter and runs it on the caller's thread.
 */
package com.yy.mobile.ui.utils.rest;

import android.net.Uri;

import com.yy.mobile.ui.utils.js.exception.RestAPINotSupportException;
import com.yy.mobile.ui.utils.rest.base.AbsRestHandler;
import com.yy.mobile.ui.utils.rest.base.MatchListProvider;
import com.yy.mobile.ui.utils.rest.base.RestMatchRule;
import com.yy.mobile.ui.utils.rest.base.RestMatcher;
import com.yy.mobile.ui.utils.rest.base.RestParam;
import com.yy.mobile.ui.utils.rest.base.RestTask;

import java.util.List;

/**
 * Dispatches a uri to the rule registered for its authority and path: the rule gets the
 * parameter and runs. A uri no rule matches throws RestAPINotSupportException.
 */
public class RestHandler extends AbsRestHandler {
    /**
     * Maps a uri to the code of its rule; negative rule codes are filed under NO_MATCHER_CODE.
     */
    private final RestMatcher mMatcher = new RestMatcher();

    /**
     * A null provider, list or rule is skipped, so registration never fails on null input.
     */
    @Override
    public synchronized void addMatchList(MatchListProvider list) {
        if (list != null) {
            addMatchList(list.getMatchList());
        }
    }

    @Override
    public synchronized void addMatchList(List<RestMatchRule> list) {
        if (list != null) {
            for (RestMatchRule rule : list) {
                addMatched(rule);
            }
        }
    }

    @Override
    public synchronized void addMatched(RestMatchRule rule) {
        if (rule != null) {
            mMatcher.addMatch(rule);
            // the matcher files a negative code under NO_MATCHER_CODE; the task goes there too
            addRunnable(rule.getCode() < 0 ? RestMatcher.NO_MATCHER_CODE : rule.getCode(), rule);
        }
    }

    @Override
    public void handleUri(Uri uri) throws RestAPINotSupportException {
        handleUri(uri, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleUri(Uri uri, RestParam param) throws RestAPINotSupportException {
        RestTask task;
        synchronized (this) {
            // Only the lookup holds the lock; the task runs outside it, so a long-running rule
            // does not block registration or other dispatches.
            task = mRunnables.get(mMatcher.matchCode(uri));
        }
        if (task == null) {
            throw new RestAPINotSupportException("no rule for " + uri);
        }
        // The parameter is set on the registered rule itself; the one-argument forms pass null.
        task.setParam(param);
        task.run();
    }

    @Override
    public void handleUriString(String uri) throws RestAPINotSupportException {
        handleUriString(uri, null);
    }

    @Override
    public void handleUriString(String uri, RestParam param) throws RestAPINotSupportException {
        // A null string becomes a null Uri, which is then matched.
        handleUri(uri == null ? null : Uri.parse(uri), param);
    }

    @Override
    public int matchCode(String uri) {
        // Gives the code the uri matches without running any task.
        return mMatcher.matchCode(uri == null ? null : Uri.parse(uri));
    }
}
