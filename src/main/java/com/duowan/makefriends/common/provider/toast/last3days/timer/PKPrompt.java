/*
 * Data holder for a PK prompt with public mutable fields and no validation, so any field may be
 * null.
 */
package com.duowan.makefriends.common.provider.toast.last3days.timer;

import com.duowan.makefriends.framework.util.json.JsonHelper;

public class PKPrompt {

    public boolean ablePrompt;
    public String[] gameIds;
    public String avatar;
    public String label;
    public String promptText;
    public long jumpPath;

    @Override
    public String toString() {
        return "PKPrompt{" +
                "ablePrompt=" + ablePrompt +
                ", gameids=" + JsonHelper.toJson(gameIds) +
                ", avatar='" + avatar + '\'' +
                ", label='" + label + '\'' +
                ", promptText='" + promptText + '\'' +
                ", jumpPath=" + jumpPath +
                '}';
    }
}
