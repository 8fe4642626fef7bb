/*
 * Describes one room-creation option from config with its role list. It turns that list into
 * compact text made of counts and one-character role labels.
 */
package com.duowan.makefriends.werewolf.data;

import android.support.annotation.Nullable;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;

import java.util.List;

public class CreatRoomConfig {

    public int gameMode;
    public String difficulty;
    public String winCondiction;
    public String title;
    public boolean enabled;
    public List<RoleConfigsBean> roleConfigs;

    public static class RoleConfigsBean {
        public int roleType;
        public int count;
        public String role;
    }

    @Nullable
    public static String getRoleDesc(List<RoleConfigsBean> roleConfigs) {
        String strRoleDesc = null;
        StringBuilder sb;
        if (roleConfigs != null && roleConfigs.size() != 0) {
            sb = new StringBuilder();
            // Read from resources once per call, before the loop.
            String COLOR_TEXT = MakeFriendsApplication.getContext().getResources().getString(R.string.ww_werewolf_comon_html_color_text);
            for (int i = 0,size = roleConfigs.size(); i < size; i++) {
                RoleConfigsBean bean = roleConfigs.get(i);
                String htmlFormat = String.format(COLOR_TEXT, bean.count);
                sb.append(htmlFormat).append(getRoleSimplify(bean));
            }
            strRoleDesc = sb.toString();
        }
        return strRoleDesc;
    }

    /**
     * Short one-character label for a role type.
     */
    @Nullable
    private static String getRoleSimplify(RoleConfigsBean roleConfigsBean) {
        String roleSimplify = null;
        if (roleConfigsBean != null) {
            switch (roleConfigsBean.roleType) {
                case 1:
                    roleSimplify = "狼";
                    break;
                case 2:
                    roleSimplify = "民";
                    break;
                case 3:
                    roleSimplify = "预";
                    break;
                case 4:
                    roleSimplify = "巫";
                    break;
                case 5:
                    roleSimplify = "猎";
                    break;
                case 6:
                    roleSimplify = "守";
                    break;
                default:
                    break;
            }
        }
        return roleSimplify;
    }
}
