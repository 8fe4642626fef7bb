package com.garvato.core.ent;

/**
 * The retry policy of a request sent without one.
 */
public class DefaultEntRetryPolicy extends EntRetryPolicy {
}
