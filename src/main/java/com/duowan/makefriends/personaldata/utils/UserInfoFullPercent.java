/*
 * Scores how filled in a profile is by adding fixed points for each part that is present; all
 * parts together give exactly 100. The portrait counts only when the IPersonal implementation
 * found through Transfer says it is not the default one.
 */
package com.duowan.makefriends.personaldata.utils;

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.TSex;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;

/**
 * How complete a profile is, in percent (0 to 100): a non-default portrait 10, a motto 15, a
 * birthday 15, a sex 10, photos 10/20/30 (1+, 3+, 6+) and any label 20.
 */
public class UserInfoFullPercent {

    public static int calculate(UserInfo userInfo, int photoNum) {
        if (userInfo == null) {
            return 0;
        }
        int percent = 0;
        // The empty checks come first, so the IPersonal lookup runs only for a set portrait url.
        if (userInfo.portrait != null && !userInfo.portrait.isEmpty()
                && !Transfer.getImpl(IPersonal.class).isDefaultPortrait(userInfo.portrait)) {
            percent += 10;
        }
        if (userInfo.motto != null && !userInfo.motto.isEmpty()) {
            percent += 15;
        }
        if (userInfo.birthday != null && !userInfo.birthday.isEmpty()) {
            percent += 15;
        }
        // A sex of ENoDefine counts as unset.
        if (userInfo.sex != null && userInfo.sex != TSex.ENoDefine) {
            percent += 10;
        }
        // Photo tiers: 6 or more give 30, 3 to 5 give 20, 1 to 2 give 10, 0 or less nothing; e.g.
        // 4 photos give 20.
        if (photoNum > 5) {
            percent += 30;
        } else if (photoNum >= 3) {
            percent += 20;
        } else if (photoNum >= 1) {
            percent += 10;
        }
        if (userInfo.tags != null && !userInfo.tags.isEmpty()) {
            percent += 20;
        }
        return percent;
    }

    /**
     * Same result as calculate.
     */
    public static int getFullPercent(UserInfo userInfo, int photoNum) {
        return calculate(userInfo, photoNum);
    }
}
