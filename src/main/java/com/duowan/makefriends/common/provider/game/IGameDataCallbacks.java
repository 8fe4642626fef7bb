/*
 * Wraps one callback that delivers a GradeInfo to listeners of grade fetches.
 */
package com.duowan.makefriends.common.provider.game;

import com.duowan.makefriends.common.provider.game.bean.GradeInfo;

public interface IGameDataCallbacks {
    interface GameGetGradeCallback {
        void onGameGetGradeCallback(GradeInfo gradeInfo);
    }
}
