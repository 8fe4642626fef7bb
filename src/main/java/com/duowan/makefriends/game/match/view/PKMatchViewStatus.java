/*
 * Carries one match-view update: a status code, tips rendered as HTML, the opponent uid and a
 * detail string. createDefault gives status 1, uid 0 and empty strings; the portrait view acts
 * only on status 2.
 */
package com.duowan.makefriends.game.match.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PKMatchViewStatus {

    public int status;
    public String tips;
    public long targetUid;
    public String detail;

    public static PKMatchViewStatus createDefault() {
        PKMatchViewStatus status = new PKMatchViewStatus();
        status.status = 1;
        status.tips = "";
        status.targetUid = 0;
        status.detail = "";
        return status;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface EPKMatchViewStatus {
        int MatchSuccess = 2;
    }
}
