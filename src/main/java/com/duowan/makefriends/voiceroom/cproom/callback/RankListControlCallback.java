/*
 * Callback for opening and closing a rank list chosen by an int type, which the Type IntDef limits
 * to RANK_USER_LIST.
 */
package com.duowan.makefriends.voiceroom.cproom.callback;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface RankListControlCallback{
    void closeRankList(@RankListControlCallback.Type int type);

    /**
     * Source retention means the limit is only a lint check and is absent at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(RANK_USER_LIST)
    @interface Type {
    }

    int RANK_USER_LIST = 1;
    void openRankList(@RankListControlCallback.Type int type);
}
