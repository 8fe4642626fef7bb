/*
 * Holds a list of entrance entries and picks out the one for a given type. Each entry decides its
 * own visibility by combining its show flag with a list of app version names for which it stays
 * hidden.
 */
package com.duowan.makefriends.home.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.framework.appinfo.AppInfo;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.StringUtils;

import java.util.List;

/**
 * 动态的入口数据
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class ActEntranceListBean {

    //活动入口类型：1，邀请好友分享入口
    //2,游戏签到入口
    public static final int TYPE_INVITE = 1;
    public static final int TYPE_SIGN = 2;
    /**
     * Values go from 2 straight to 4, so no type constant is defined for 3.
     */
    public static final int TYPE_NEW_HOME_ACT = 4;

    public List<ActEntrance> list;

    /**
     * 返回对应活动类型的入口
     */
    public ActEntrance getEntrance(int type) {
        // Returns the first entry whose type matches, so with types [2, 4, 2] a lookup of 2 yields
        // the entry at index 0. An empty list or a type with no match gives null, which callers
        // must handle.
        if (!FP.isEmpty(list)) {
            for (ActEntrance item : list) {
                if (item.type == type) {
                    return item;
                }
            }
        }
        return null;
    }

    @DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
    public static class ActEntrance {

        public boolean show;       //是否显示

        public String text;         //文字
        public int type;            //活动类型
        public int width;          //入口图片宽
        public int height;         //入口图片高
        public String entrancePic;  //入口图片地址

        public int marginRight;     //边距
        public boolean playAnim;    //是否播放动画
        public String animIcon;     //动画地址
        public boolean jumpWeb;     //是否跳转网页
        public String jumpToWebUrl; //跳转网址
        public String timerBg;      //倒计时icon地址
        public int iconWidth;       //icon宽
        public int iconHeight;      //icon高
        public List<String> invisibleVersions;

        /**
         * Returns false when the running version name equals any listed name, even if show is
         * true. When no names match, or the list is empty, the result is simply show.
         */
        public boolean canShow() {

            if (!FP.isEmpty(invisibleVersions)) {
                String version = AppInfo.INSTANCE.getAppVersionName2();
                for (String versionName : invisibleVersions) {
                    if (StringUtils.equal(versionName, version)) {
                        return false;
                    }
                }
            }
            return show;
        }
    }
}
