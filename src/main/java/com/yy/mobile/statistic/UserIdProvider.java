package com.yy.mobile.statistic;

/** Gives the statistics reports the id of the user logged in at the moment (0 when none). */
public interface UserIdProvider {
    long getUserId();
}
