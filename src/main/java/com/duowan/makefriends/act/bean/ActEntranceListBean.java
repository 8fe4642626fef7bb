/*
 * Holds a list of activity entrance configs and finds one by its integer type. Each entry decides
 * its own visibility. The running app version is checked against the entry's block list first, and
 * only then does the show flag apply.
 */
package com.duowan.makefriends.act.bean;

import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.vl.VLApplication;

import java.util.Iterator;
import java.util.List;

public class ActEntranceListBean {
    /**
     * Type codes that getEntrance compares against ActEntrance.type.
     */
    public static final int TYPE_INVITE = 1;
    public static final int TYPE_SIGN = 2;
    public static final int TYPE_NEW_HOME_ACT = 4;
    List<ActEntrance> list;

    /**
     * Scans the list in order and returns the first entry whose type matches, so with duplicate
     * types the earlier entry wins. Returns null when FP.empty reports the list empty or when no
     * entry matches.
     */
    public ActEntrance getEntrance(int type) {
        if (!FP.empty(list)) {
            for (ActEntrance bean : list) {
                if (bean.type == type) {
                    return bean;
                }
            }
        }
        return null;
    }

    public static class ActEntrance {
        public boolean show;
        public String entrancePic;
        public String animIcon;
        public boolean playAnim;
        public int type;
        public boolean jumpWeb;
        public String jumpToWebUrl;
        public int width;
        public int height;
        public String timerBg;
        public String text;
        public int iconWidth;
        public int iconHeight;
        public int marginRight;
        public List<String> invisibleVersions;

        /**
         * A match in invisibleVersions hides the entry even when show is true. For example, the
         * list ["1.2.0"] on app version "1.2.0" returns false. Otherwise the result is show.
         */
        public boolean canShow() {
            if (!FP.empty(invisibleVersions)) {
                String appVersion = VersionUtils.getAppVersion(VLApplication.getApplication());
                for (String invisibleVersion : invisibleVersions) {
                    if (StringUtils.equal(invisibleVersion, appVersion)) {
                        return false;
                    }
                }
            }
            return show;
        }
    }
}
